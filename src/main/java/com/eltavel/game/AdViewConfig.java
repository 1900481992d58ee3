package com.eltavel.game;

import android.content.Context;

import com.ue.hipermission.R;

/**
 * The ids of the native ad layout's views, and the layout's width.
 */
public class AdViewConfig {
    public int titleId = R.id.tv_ad_title;
    public int descriptionId = R.id.tv_ad_description;
    public int iconId = R.id.iv_ad_icon;
    public int actionButtonId = R.id.btn_ad_action;
    public int closeId = R.id.iv_ad_close;
    public int mediaTextId = R.id.tv_ad_media;
    public int mediaImageId = R.id.iv_ad_media;
    public int widthDp;

    public AdViewConfig(Context context) {
    }
}
