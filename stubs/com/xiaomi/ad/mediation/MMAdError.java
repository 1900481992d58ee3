// Stand-in for the ad network's SDK: a plain replacement with only the members this project calls.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * An ad request's failure.
 */
public class MMAdError {
    public String errorMessage;

    public MMAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Answers a load later on the main looper, as the network would: the error for an empty pos id,
     * else the loaded ad.
     */
    public static void answer(final String posId, final Runnable loaded, final Answer failed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    failed.onError(new MMAdError("pos id is empty, no ad to load."));
                } else {
                    loaded.run();
                }
            }
        });
    }

    public interface Answer {
        void onError(MMAdError error);
    }
}
