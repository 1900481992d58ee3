// Stand-in for the ad network's SDK: a plain replacement with only the members this project calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * Loads native (feed) ads for one pos id: one large-image ad a load.
 */
public class MMAdFeed {
    private final String posId;

    public MMAdFeed(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        MMAdError.answer(posId, new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(posId, MMFeedAd.PATTERN_LARGE_IMAGE)));
            }
        }, new MMAdError.Answer() {
            @Override
            public void onError(MMAdError error) {
                listener.onFeedAdLoadError(error);
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
