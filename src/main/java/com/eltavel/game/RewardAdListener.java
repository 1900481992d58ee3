/*
 * Ad life events from ready to close or error, plus reward and video end.
 */
package com.eltavel.game;

public interface RewardAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String message);

    void onAdReward();

    void onVideoComplete();

    void onVideoSkipped();
}
