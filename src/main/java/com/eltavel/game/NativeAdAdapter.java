/*
 * Adapts a native ad loader to the base adapter's result reporting. The constructor creates the
 * loader for the configured position id. onAdLoaded builds a view from the first returned item and
 * marks the adapter ready, and show wraps that view in a dialog over the activity. A show
 * requested before loading finishes sets showPending, which onAdLoaded clears and replays. Loader
 * callbacks are each forwarded to notifyResult with a matching result code, and the view's own
 * close button dismisses the dialog and notifies both loader and item.
 */
package com.eltavel.game;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ue.ad.lib.api.AdInitListener;
import com.ue.ad.lib.api.AdResult;

import java.util.List;

public class NativeAdAdapter extends BaseAdAdapter implements NativeAdListener {
    private NativeAd adLoader;
    private Context context;
    private AdDialog adDialog = null;
    private View adView;

    public NativeAdAdapter(Context context, AdParams data) {
        super(context, data);
        this.context = context;
        String posId = ConfigManager.getInstance().getNativePosId();
        // An empty id is reported as an ERROR result, but construction still continues and creates
        // the loader with that id.
        if (TextUtils.isEmpty(posId)) {
            logError("NativeAd PosId is Empty.");
            notifyResult(AdResult.ERROR, "NativeAd PosId is Empty.");
        }
        adLoader = AdInitListener.getInstance().createNativeAd(context, posId, this);
    }


    @Override
    public boolean isReady() {
        // ready is set only in onAdLoaded, after a view has been built from a non-empty list.
        return adLoader != null && ready;
    }

    @Override
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void show() {
        // This check runs first, so a show requested while the app is in the background is neither
        // displayed nor left pending.
        if (AppState.getInstance().isBackground()) {
            notifyResult(AdResult.ERROR, "unable to show ad in background.");
            return;
        }
        if (adLoader != null) {
            if (ready) {
                if (activity instanceof Activity) {
                    if (adView != null) {
                        // The dialog is created only when the loader calls onReady. Each show
                        // stores a new AdDialog in adDialog, and the close button later dismisses
                        // that dialog.
                        adLoader.show(new NativeAd.ShowCallback() {
                            @Override
                            public void onReady() {
                                adDialog = new AdDialog(activity);
                                adDialog.show(adView);
                            }
                        });
                    } else {
                        logError("ad view is null.");
                        notifyResult(AdResult.ERROR, "ad view is null.");
                    }
                } else {
                    notifyResult(AdResult.ERROR, "native ad show needs a activity.");
                }
            } else {
                // Loading has not finished, so the request is remembered. onAdLoaded calls show
                // once after it sets ready.
                this.showPending = true;
            }
        }
    }

    @Override
    public void onAdLoaded(List<AdItem> adList) {
        // Only the first item is used. A null list, an empty list or a null first entry is
        // reported as an error instead.
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            AdItem ad = adList.get(0);
            // adView is assigned before ready is set, so a replayed show finds the view already
            // built.
            adView = buildView(context, ad);
            ready = true;
            notifyResult(AdResult.COMPLETE, "onAdSuccess");
            // ready is already true at this point, so the replayed show takes the display branch
            // and does not set showPending again.
            if (showPending) {
                showPending = false;
                show();
            }
        } else {
            logError("insert-error:adList is empty");
            notifyResult(AdResult.ERROR, "insert-error:adList is empty");
        }
    }

    private View buildView(Context context, AdItem ad) {

        // ad types that can be rendered by this adapter
        switch (ad.getAdType()) {
            // Only these eight type codes are rendered. Any other code is reported as an error,
            // and buildView returns null.
            case 10:
            case 11:
            case 20:
            case 21:
            case 30:
            case 31:
            case 40:
            case 41:
                AdViewConfig config = new AdViewConfig(context);
                config.widthDp = 180;
                View bannerView = ViewUtils.inflate(context, config);
                // The item's container wraps the inflated banner. The container, not the banner,
                // is what show puts in the dialog.
                ViewGroup adView = ad.createContainer(context);
                adView.addView(bannerView);
                ad.bindViews(context, adView, bannerView, config);
                AQuery aq = new AQuery(bannerView);
                // Closing reports CLOSE before the loader and item are told, and the dialog is
                // dismissed only if one was created.
                aq.id(config.closeId).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        notifyResult(AdResult.CLOSE, "AdClose");
                        if (adLoader != null) {
                            adLoader.close();
                        }
                        if (ad != null) {
                            ad.onClosed();
                        }
                    }
                });
                this.bindTitle(ad, bannerView, config.titleId);
                this.bindDescription(ad, bannerView, config.descriptionId);
                // bindIcon returns 0 only when there is neither an icon URL nor an icon drawable.
                // In that case the large image is placed in the icon slot instead.
                if (this.bindIcon(context, ad, bannerView, config) == 0) {
                    this.bindImage(ad, bannerView, config.iconId);
                }
                this.bindActionButton(ad, bannerView, config.actionButtonId);
                // This must run after bindIcon, because for types 40 and 41 bindIcon replaces
                // config.iconId with the media view's id, and bindMedia anchors below that id.
                this.bindMedia(ad, bannerView, config);
                return adView;
            default:
                notifyResult(AdResult.ERROR, "native-error:undefined ad type:" + ad.getAdType());
                return null;
        }
    }

    private boolean bindImage(AdItem ad, View bannerView, int imageId) {
        ImageView image = bannerView.findViewById(imageId);
        // Only the first URL is used. It is loaded asynchronously after the view is sized to 150
        // and made visible.
        if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0 && !TextUtils.isEmpty(ad.getImageUrls().get(0))) {
            ViewUtils.applyImageSize(image, 150);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ad.getImageUrls().get(0), image);
            return true;
        } else {
            if (ad.getImageDrawables() != null && ad.getImageDrawables().size() > 0 && ad.getImageDrawables().get(0) != null) {
                image.setImageDrawable(ad.getImageDrawables().get(0));
            }
            image.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean bindTitle(AdItem ad, View bannerView, int titleId) {
        TextView tv_ad_title = bannerView.findViewById(titleId);
        if (!TextUtils.isEmpty(ad.getTitle())) {
            tv_ad_title.setVisibility(View.VISIBLE);
            tv_ad_title.setText(ad.getTitle());
            return true;
        } else {
            tv_ad_title.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean bindDescription(AdItem ad, View bannerView, int descriptionId) {
        TextView tv_ad_content = bannerView.findViewById(descriptionId);
        if (!TextUtils.isEmpty(ad.getDescription())) {
            tv_ad_content.setVisibility(View.VISIBLE);
            tv_ad_content.setText(ad.getDescription());
            return true;
        } else {
            tv_ad_content.setVisibility(View.GONE);
            return false;
        }
    }

    private int bindIcon(Context context, AdItem ad, View bannerView, AdViewConfig conf) {
        ImageView iv_ad_logo = bannerView.findViewById(conf.iconId);
        // types 40 and 41 supply their own media view in place of the icon
        if (ad.getAdType() == 40 || ad.getAdType() == 41) {
            // The media view takes the icon's layout params and a freshly generated id, and is
            // added to the icon's parent while the icon is hidden. The new id is written back to
            // conf.iconId. If the icon has no parent, the normal icon handling below runs instead.
            View videoView = ad.createMediaView(context);
            videoView.setId(View.generateViewId());
            videoView.setLayoutParams(iv_ad_logo.getLayoutParams());
            ViewGroup parent = (ViewGroup) iv_ad_logo.getParent();
            if (parent != null) {
                parent.addView(videoView);
                iv_ad_logo.setVisibility(View.GONE);
                ad.onViewAttached(context, videoView);
                conf.iconId = videoView.getId();
                return conf.iconId;
            }
        }
        // A URL takes priority over a drawable. Either one returns the current icon id, which is
        // non-zero.
        if (ad.getIconUrls() != null && ad.getIconUrls().size() > 0 && !TextUtils.isEmpty(ad.getIconUrls().get(0))) {
            iv_ad_logo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ad.getIconUrls().get(0), iv_ad_logo);
            return conf.iconId;
        } else {
            if (ad.getIconDrawables() != null && ad.getIconDrawables().size() > 0 && ad.getIconDrawables().get(0) != null) {
                iv_ad_logo.setImageDrawable(ad.getIconDrawables().get(0));
                return conf.iconId;
            } else {
                iv_ad_logo.setVisibility(View.GONE);
            }
            return 0;
        }
    }

    private void bindActionButton(AdItem ad, View bannerView, int actionButtonId) {
        TextView bt_action = bannerView.findViewById(actionButtonId);
        if (!TextUtils.isEmpty(ad.getActionText())) {
            bt_action.setVisibility(View.VISIBLE);
            bt_action.setText(ad.getActionText());
        } else {
            // When the item has no action text, the button keeps its current visibility and shows
            // a fixed default label.
            bt_action.setText("查看详情");
        }
    }

    private void bindMedia(AdItem ad, View bannerView, AdViewConfig config) {
        TextView tv_media = bannerView.findViewById(config.mediaTextId);
        ImageView iv_media = bannerView.findViewById(config.mediaImageId);
        ViewGroup.LayoutParams mediaTextLayoutParams = tv_media.getLayoutParams();
        // The BELOW rule is added only when the views sit in a RelativeLayout. It places the media
        // text and the media image under the icon, or under the media view that replaced it.
        if (mediaTextLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mediaTextLayoutParams;
            layoutParams.addRule(RelativeLayout.BELOW, config.iconId);
            tv_media.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams mediaImageLayoutParams = iv_media.getLayoutParams();
        if (mediaImageLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mediaImageLayoutParams;
            layoutParams.addRule(RelativeLayout.BELOW, config.iconId);
            iv_media.setLayoutParams(layoutParams);
        }
        // The sources are tried in order: media URL, then bitmap. Only when neither exists is the
        // text label shown instead of the image.
        if (!TextUtils.isEmpty(ad.getMediaUrl())) {
            tv_media.setVisibility(View.GONE); //如果有网络图片,默认隐藏代表广告文本显示
            iv_media.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(ad.getMediaUrl(), iv_media);
        } else if (ad.getMediaBitmap() != null) {
            tv_media.setVisibility(View.GONE);
            iv_media.setVisibility(View.VISIBLE);
            iv_media.setImageBitmap(ad.getMediaBitmap());
        } else {
            tv_media.setVisibility(View.VISIBLE); //如果有网络图片隐藏,默认显示代表广告文本显示
            iv_media.setVisibility(View.GONE);
            tv_media.setText("广告"); // 装饰型广告，填写广告文字，提示用户
        }
    }

    /**
     * Readiness is signalled through onAdLoaded, so this callback reports nothing.
     */
    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClick() {
        notifyResult(AdResult.CLICK, "onAdClick");
    }

    @Override
    public void onAdClose() {
        notifyResult(AdResult.CLOSE, "onAdClose");
    }

    @Override
    public void onAdShow() {
        notifyResult(AdResult.OPEN, "onAdShow");
    }

    @Override
    public void onAdError(String message) {
        logError(message);
        notifyResult(AdResult.ERROR, "onError,msg:" + message);
    }

    @Override
    public void onAdReward() {
        notifyResult(AdResult.REWARD, "onReward");
    }

    @Override
    public void onVideoComplete() {
        notifyResult(AdResult.COMPLETE, "onVideoPlayComplete");
    }

    @Override
    public void onVideoSkipped() {
        // A skipped video is reported as COMPLETE, the same code used for a finished video.
        notifyResult(AdResult.COMPLETE, "onVideoSkipped");
    }

}
