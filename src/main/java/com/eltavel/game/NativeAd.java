/*
 * Creates a feed-ad loader for one pos id. Each load turns every delivered MMFeedAd into an AdItem
 * sharing this listener, and keeps the raw ads so destroy can release them all. A load error goes
 * to the listener's onAdError instead. show does not wait for a load and calls the callback's
 * onReady at once, and close just destroys.
 */
package com.eltavel.game;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads for one pos id and hands them to the listener as AdItems.
 */
public class NativeAd {
    private MMAdFeed adFeed;
    private NativeAdListener listener;
    private List<MMFeedAd> feedAds = new ArrayList<>();

    public NativeAd(Context context, String posId, NativeAdListener listener) {
        this.listener = listener;
        adFeed = new MMAdFeed(context, posId);
        adFeed.onCreate();
    }

    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requests 640 by 320 images, a 2:1 ratio.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                List<AdItem> items = new ArrayList<>();
                for (MMFeedAd ad : ads) {
                    // Ads from every load accumulate here until destroy clears the list.
                    feedAds.add(ad);
                    items.add(new AdItem(ad, listener));
                }
                listener.onAdLoaded(items);
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                listener.onAdError(error.errorMessage);
            }
        });
    }

    public void show(ShowCallback callback) {
        callback.onReady();
    }

    public void close() {
        destroy();
    }

    public void destroy() {
        for (MMFeedAd ad : feedAds) {
            ad.destroy();
        }
        feedAds.clear();
    }

    public interface ShowCallback {
        void onReady();
    }
}
