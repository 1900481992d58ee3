// Stand-in for the ad network's SDK: a plain replacement with only the members this project calls.
package com.xiaomi.ad.mediation.banner;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One loaded banner: a plain view in its container.
 */
public class MMBannerAd {
    private final String posId;
    private final ViewGroup container;
    private TextView bannerView;

    MMBannerAd(String posId, ViewGroup container) {
        this.posId = posId;
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        bannerView = new TextView(container.getContext());
        bannerView.setText("广告 " + posId);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public void destroy() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
        }
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();
    }
}
