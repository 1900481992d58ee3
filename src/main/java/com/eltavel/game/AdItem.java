/*
 * Wraps one loaded MMFeedAd so that layout code can read its text and image URLs and register the
 * view that shows it. The ad's shown, clicked, error and video events are routed into the
 * NativeAdListener it was built with. NativeAd creates one AdItem per loaded ad and gives the same
 * listener to each. Expected use is bindViews once the layout is inflated, then onViewAttached for
 * a view from createMediaView, then onClosed, which destroys the wrapped ad.
 */
package com.eltavel.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Collections;
import java.util.List;

/**
 * One loaded native ad: its material, and its events passed to the listener.
 */
public class AdItem {
    private MMFeedAd feedAd;
    private NativeAdListener listener;

    public AdItem(MMFeedAd feedAd, NativeAdListener listener) {
        this.feedAd = feedAd;
        this.listener = listener;
    }

    /**
     * 10 small image, 20 large image, 30 several images, 40 video; 0 for any other pattern.
     */
    public int getAdType() {
        // The pattern constant picks the code: a large-image ad gives 20, and any pattern outside
        // the four gives 0.
        switch (feedAd.getPatternType()) {
            case MMFeedAd.PATTERN_SMALL_IMAGE:
                return 10;
            case MMFeedAd.PATTERN_LARGE_IMAGE:
                return 20;
            case MMFeedAd.PATTERN_MULTIPLE_IMAGES:
                return 30;
            case MMFeedAd.PATTERN_VIDEO:
                return 40;
            default:
                return 0;
        }
    }

    public String getTitle() {
        return feedAd.getTitle();
    }

    public String getDescription() {
        return feedAd.getDescription();
    }

    public String getActionText() {
        return feedAd.getCTAText();
    }

    public List<String> getIconUrls() {
        // The single icon URL is wrapped as a one-element list to match getImageUrls; a null icon
        // gives null, not an empty list.
        return feedAd.getIconUrl() == null ? null : Collections.singletonList(feedAd.getIconUrl());
    }

    public List<String> getImageUrls() {
        return feedAd.getImageUrls();
    }

    public String getMediaUrl() {
        // Always null; no media URL is taken from the ad.
        return null;
    }

    public Bitmap getMediaBitmap() {
        // The ad's logo bitmap is what is returned as the media bitmap.
        return feedAd.getAdLogo();
    }

    /**
     * Both drawable getters return null, so images are available only as URLs.
     */
    public List<Drawable> getIconDrawables() {
        return null;
    }

    public List<Drawable> getImageDrawables() {
        return null;
    }

    public ViewGroup createContainer(Context context) {
        return new FrameLayout(context);
    }

    /**
     * Registers the shown view with the ad; the action button is its click view.
     */
    public void bindViews(Context context, ViewGroup container, View view, AdViewConfig config) {
        // The view found by config.actionButtonId is the only click view registered. A layout
        // without that id puts null in the list. Shown and clicked events go to onAdShow and
        // onAdClick, and an error goes to onAdError with its message.
        feedAd.registerView(context, container, view, Collections.singletonList(view.findViewById(config.actionButtonId)), new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd ad) {
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(MMFeedAd ad) {
                listener.onAdClick();
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError error) {
                listener.onAdError(error.errorMessage);
            }
        });
    }

    public View createMediaView(Context context) {
        return feedAd.getVideoView(context);
    }

    public void onViewAttached(Context context, View view) {
        // Video completion and skip are forwarded unchanged as onVideoComplete and onVideoSkipped.
        feedAd.bindMediaView(view, new MMFeedAd.FeedAdVideoListener() {
            @Override
            public void onVideoCompleted() {
                listener.onVideoComplete();
            }

            @Override
            public void onVideoSkipped() {
                listener.onVideoSkipped();
            }
        });
    }

    public void onClosed() {
        // NativeAd keeps its own list of the same ads and destroys all of them in its destroy.
        feedAd.destroy();
    }
}
