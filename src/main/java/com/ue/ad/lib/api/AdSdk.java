/*
 * Static facade that forwards each ad call to the AdManager singleton, so callers never hold an
 * AdManager themselves. The init method hands the application, UeCallback and init listener to
 * that singleton, and the show, hide, delay and resume calls then act on whatever state it keeps.
 * Web pages and the readiness check go to WebPageHelper and SdkStatus instead.
 */
package com.ue.ad.lib.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.eltavel.game.SdkStatus;
import com.eltavel.game.UeCallback;
import com.eltavel.game.WebPageHelper;

public class AdSdk {

    /**
     * Callback whose result method does nothing, so an outcome reported to it is discarded.
     */
    private static AdResultCallback defaultCallback = new AdResultCallback() {
        @Override
        public void result(AdResult result, String message) {

        }
    };

    public static void init(final Application application, final UeCallback ueCallback, AdInitListener initListener) {
        AdManager.getInstance().init(application, ueCallback, initListener);
    }

    public static void showBannerAd(Activity activity, int width, int height, float x, float y) {
        AdManager.getInstance().showBannerAd(activity, width, height, x, y);
    }

    public static void setDebugMode(Context context, boolean isDebug) {
        AdManager.getInstance().setDebugMode(context, isDebug);
    }

    public static void showInterstitialAd(Activity activity) {
        // Caller gets no result here: the three-argument AdManager overload receives the no-op
        // callback and null.
        AdManager.getInstance().showInterstitialAd(activity, defaultCallback, null);
    }


    public static void showInterstitialAd(Activity activity, AdResultCallback adResultCallback) {
        AdManager.getInstance().showInterstitialAd(activity, adResultCallback);
    }

    public static void showRewardVideoAd(Activity activity, AdResultCallback adResultCallback) {
        AdManager.getInstance().showRewardVideoAd(activity, adResultCallback);
    }

    public static void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    public static void showDelayedAd(long time, AdResultCallback adResultCallback) {
        AdManager.getInstance().showDelayedAd(time, adResultCallback);
    }

    public static void resumeAd() {
        AdManager.getInstance().resumeAd();
    }

    public static void showWebPage(Context context, String url) {
        WebPageHelper.open(context, url);
    }

    /**
     * Readiness comes from SdkStatus rather than the AdManager singleton.
     */
    public static boolean isSdkReady() {
        return SdkStatus.isReady();
    }


    public static Activity getTopActivity() {
        return AdManager.getInstance().getTopActivity();
    }
}
