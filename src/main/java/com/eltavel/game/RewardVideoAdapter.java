/*
 * Wraps a mediation reward video loader. The constructor creates the loader for a position id and
 * calls onCreate on it. load requests an ad and keeps the returned ad object, and show plays it on
 * the top activity once three checks pass. Each SDK event is forwarded to the RewardAdListener,
 * and isReady reflects only whether an ad object has been kept.
 */
package com.eltavel.game;

import android.content.Context;

import com.ue.ad.lib.api.AdSdk;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdapter extends RewardAdapter {
    private MMRewardVideoAd rewardAd;
    private MMAdRewardVideo rewardVideo;
    private Context context;
    private MMAdConfig adConfig;
    private RewardAdListener listener;

    public RewardVideoAdapter(Context context, String posId, RewardAdListener listener) {
        super(context, posId, listener);
        this.context = context;
        this.listener = listener;
        rewardVideo = new MMAdRewardVideo(context, posId);
        // onCreate runs once, right after construction and before any load.
        rewardVideo.onCreate();
    }

    @Override
    public void load() {
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image and view sizes are both requested at 1080 by 1920 portrait.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        /** 激励视频相关 */
        // 设置激励视频的奖励个数
        adConfig.rewardCount = 5;
        // 设置激励视频奖励的名称
        adConfig.rewardName = "金币";
        // 设置服务端验证的 userID
        adConfig.userId = "test1234";
        // The top activity is read when load runs, so it may differ from the one used later in
        // show.
        adConfig.setRewardVideoActivity(AdSdk.getTopActivity());
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            /**
             * 激励视频广告加载完成，代表广告资源加载完毕，可以展示广告
             */
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A null ad is reported as an error and leaves rewardAd unchanged, so an earlier
                // loaded ad is kept.
                if (ad != null) {
                    rewardAd = ad;
                    listener.onAdReady();
                } else {
                    listener.onAdError("RewardVideo Ad is Empty.");
                }
            }

            /**
             * 激励视频广告加载失败，返回错误信息
             */
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                listener.onAdError(error.errorMessage);
            }
        });
    }


    @Override
    public void show() {
        // The checks run in order: missing ad, missing top activity, cooldown. The cooldown check
        // comes last because a passing check stamps the time, so the earlier failures do not use
        // up the 30-second window.
        if (rewardAd == null) {
            this.listener.onAdError("Unable to Show,RewardVideo Ad is null.");
            return;
        }
        if (AdSdk.getTopActivity() == null) {
            this.listener.onAdError("Sdk InitAd not ready.");
            return;
        }
        if (CooldownGuard.getInstance().isRewardVideoCooldown()) {
            this.listener.onAdError("Unable to Show,RewardVideo Ad is show less than " + CooldownGuard.getInstance().rewardIntervalMs / 1000 + " seconds.");
            return;
        }

        // A fresh interaction listener is attached on each show before showAd is called.
        rewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            /**
             * 激励视频广告被展示
             */
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                listener.onAdShow();
            }

            /**
             * 激励视频广告被点击
             */
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                listener.onAdClick();
            }

            /**
             * 激励视频广告展示失败
             */
            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                listener.onAdError(error.errorMessage);
            }

            /**
             * 激励视频被播放完成
             */
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                listener.onVideoComplete();
            }

            /**
             * 激励视频广告被关闭
             */
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                listener.onAdClose();
                // The stamp is set again on close, so the next 30-second window counts from when
                // the video closed rather than from when show passed the check.
                CooldownGuard.getInstance().rewardLastMs = System.currentTimeMillis();
            }

            /**
             * 用户达到激励视频的条件，标记此事件后用户可得到奖励
             */
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                listener.onAdReward();
            }

            /**
             * 激励视频被用户跳过
             */
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                listener.onVideoSkipped();
            }
        });
        rewardAd.showAd(AdSdk.getTopActivity());
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // show and the callbacks never clear rewardAd, so this stays true after the ad has been
        // played.
        return rewardAd != null;
    }

}
