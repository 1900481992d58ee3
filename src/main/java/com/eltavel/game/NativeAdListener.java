/*
 * Adds, to the reward ad events, the delivery of a loaded batch of native ads.
 */
package com.eltavel.game;

import java.util.List;

public interface NativeAdListener extends RewardAdListener {
    void onAdLoaded(List<AdItem> adList);
}
