/*
 * Carries out the AdSdk ad calls and keeps the state they share: the debug flag read by the
 * adapters' logging, and the single banner and its container. init must run before any ad call
 * that needs a pos id or the top activity. Interstitials pass a cooldown check and then show
 * through a NativeAdAdapter. Reward videos load through a RewardVideoAdapter that is shown once it
 * reports ready. Banners load into a container added over the activity.
 */
package com.ue.ad.lib.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltavel.game.AdParams;
import com.eltavel.game.AppState;
import com.eltavel.game.ConfigManager;
import com.eltavel.game.CooldownGuard;
import com.eltavel.game.NativeAdAdapter;
import com.eltavel.game.RewardAdListener;
import com.eltavel.game.RewardAdapter;
import com.eltavel.game.RewardVideoAdapter;
import com.eltavel.game.SdkStatus;
import com.eltavel.game.UeCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;

import java.util.List;

/**
 * Holds the ad state behind AdSdk: debug mode and the banner on screen.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    private static AdManager instance;
    private static final byte[] lock = new byte[0];

    public static AdManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdManager();
            }
        }
        return instance;
    }

    private boolean debugMode = false;
    private FrameLayout bannerContainer;
    private MMBannerAd bannerAd;

    public void init(Application application, UeCallback ueCallback, AdInitListener initListener) {
        // Registered first so the top activity is known to showDelayedAd and resumeAd; activities
        // started before init are not counted.
        application.registerActivityLifecycleCallbacks(AppState.getInstance());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ConfigManager.getInstance().load(application);
        // Ready is set after the config loads, so onSuccess below sees isSdkReady true and the pos
        // ids filled in.
        SdkStatus.setReady(true);
        if (initListener != null) {
            initListener.onSuccess();
        }
    }

    public void setDebugMode(Context context, boolean isDebug) {
        // BaseAdAdapter.logError reads this flag, so adapter errors are logged only while it is
        // true.
        debugMode = isDebug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void showInterstitialAd(Activity activity, AdResultCallback callback) {
        showInterstitialAd(activity, callback, null);
    }

    public void showInterstitialAd(Activity activity, AdResultCallback callback, AdParams params) {
        // Without params, the callback is wrapped so that the adapter reports to it. When params
        // are given, the callback argument is used only for the cooldown error below.
        if (params == null) {
            params = new AdParams(callback);
        }
        // During the interstitial cooldown the call reports ERROR at once and nothing is shown;
        // the message converts the interval from milliseconds to seconds.
        if (CooldownGuard.getInstance().isInterstitialCooldown()) {
            callback.result(AdResult.ERROR, "Unable to Show,Interstitial Ad is show less than " + CooldownGuard.getInstance().interstitialIntervalMs / 1000 + " seconds.");
            return;
        }
        new NativeAdAdapter(activity, params).show();
    }

    public void showRewardVideoAd(Activity activity, final AdResultCallback callback) {
        // A one-element array lets the listener, built before the adapter exists, reach the
        // adapter in order to show it.
        final RewardAdapter[] adapter = new RewardAdapter[1];
        adapter[0] = new RewardVideoAdapter(activity, ConfigManager.getInstance().getRewardPosId(), new RewardAdListener() {
            @Override
            public void onAdReady() {
                // Showing waits until the ad reports ready, so the load call below starts the
                // whole flow.
                adapter[0].show();
            }

            @Override
            public void onAdShow() {
                callback.result(AdResult.OPEN, "onAdShow");
            }

            @Override
            public void onAdClick() {
                callback.result(AdResult.CLICK, "onAdClick");
            }

            @Override
            public void onAdClose() {
                callback.result(AdResult.CLOSE, "onAdClose");
            }

            @Override
            public void onAdError(String message) {
                callback.result(AdResult.ERROR, message);
            }

            @Override
            public void onAdReward() {
                callback.result(AdResult.REWARD, "onReward");
            }

            @Override
            public void onVideoComplete() {
                callback.result(AdResult.COMPLETE, "onVideoPlayComplete");
            }

            @Override
            public void onVideoSkipped() {
                // A skip is also reported as COMPLETE; only the message tells it apart from a
                // finished video.
                callback.result(AdResult.COMPLETE, "onVideoSkipped");
            }
        });
        adapter[0].load();
    }

    /**
     * One banner at a time: a container of width x height px at (x, y) over the activity, which the
     * loaded banner fills.
     */
    public void showBannerAd(Activity activity, int width, int height, float x, float y) {
        // Any earlier banner and its container are removed first, so at most one banner is on
        // screen.
        hideBannerAd();
        final FrameLayout container = new FrameLayout(activity);
        container.setX(x);
        container.setY(y);
        // The container is sized width by height in pixels and placed at x, y over the activity's
        // content; the banner loads into it through the config.
        activity.addContentView(container, new FrameLayout.LayoutParams(width, height));
        bannerContainer = container;
        MMAdBanner banner = new MMAdBanner(activity, ConfigManager.getInstance().getBannerPosId());
        banner.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.setBannerContainer(container);
        banner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // A banner that arrives after its container was hidden or replaced is not shown.
                if (ads == null || ads.isEmpty() || container != bannerContainer) {
                    return;
                }
                // Only the first ad of the batch is shown.
                bannerAd = ads.get(0);
                bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "banner clicked");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "banner shown");
                    }
                });
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A load error is only logged; the empty container stays until the next show or
                // hide.
                Log.e(TAG, "banner load error: " + error.errorMessage);
            }
        });
    }

    public void hideBannerAd() {
        // The banner is destroyed before its container is taken off the activity; with nothing
        // shown, both checks skip.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (bannerContainer != null) {
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            bannerContainer = null;
        }
    }

    public void showDelayedAd(long time, final AdResultCallback callback) {
        // The delay is in milliseconds and runs on the main thread. The ad goes to whatever
        // activity is on top when it fires, which is null if none is resumed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitialAd(getTopActivity(), callback);
            }
        }, time);
    }

    /**
     * Shows the ad for a game coming back, unless the splash cooldown holds. Its results are
     * dropped.
     */
    public void resumeAd() {
        // Nothing is shown when no activity is resumed or the splash cooldown holds.
        Activity activity = getTopActivity();
        if (activity != null && !CooldownGuard.getInstance().isSplashCooldown()) {
            new NativeAdAdapter(activity, new AdParams(null)).show();
        }
    }

    public Activity getTopActivity() {
        // AppState's last resumed activity: null before any resume and after that activity is
        // destroyed.
        return AppState.getInstance().getTopActivity();
    }
}
