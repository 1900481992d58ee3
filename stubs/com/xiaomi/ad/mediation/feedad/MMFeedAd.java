// Stand-in for the ad network's SDK: a plain replacement with only the members this project calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/**
 * One loaded native ad: its material, made from the pos id, and the views it is shown in.
 */
public class MMFeedAd {
    public static final int PATTERN_SMALL_IMAGE = 1;
    public static final int PATTERN_LARGE_IMAGE = 2;
    public static final int PATTERN_MULTIPLE_IMAGES = 3;
    public static final int PATTERN_VIDEO = 4;

    private final String posId;
    private final int pattern;
    private boolean destroyed;

    public MMFeedAd(String posId, int pattern) {
        this.posId = posId;
        this.pattern = pattern;
    }

    public int getPatternType() {
        return pattern;
    }

    public String getTitle() {
        return "推广 " + posId;
    }

    public String getDescription() {
        return "广告位 " + posId + " 的推荐内容";
    }

    public String getCTAText() {
        return "立即查看";
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * Reports shown once the container is attached to a window; a tap on a click view reports a
     * click.
     */
    public void registerView(Context context, ViewGroup container, View view, List<View> clickViews, final FeedAdInteractionListener listener) {
        if (destroyed) {
            listener.onAdError(this, new MMAdError("ad is destroyed."));
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShown(MMFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
    }

    public View getVideoView(Context context) {
        FrameLayout videoView = new FrameLayout(context);
        videoView.setBackgroundColor(Color.BLACK);
        return videoView;
    }

    /**
     * Plays the video once the view is attached to a window; a tap on it skips the video.
     */
    public void bindMediaView(final View videoView, final FeedAdVideoListener listener) {
        final Runnable complete = new Runnable() {
            @Override
            public void run() {
                listener.onVideoCompleted();
            }
        };
        videoView.post(complete);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.removeCallbacks(complete)) {
                    listener.onVideoSkipped();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoCompleted();

        void onVideoSkipped();
    }
}
