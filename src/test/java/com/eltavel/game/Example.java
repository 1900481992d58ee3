/*
 * Runs the SDK calls in the order a game makes them and prints what each reports instead of
 * asserting. The steps are init with a listener that prints readiness, the privacy dialog answered
 * through its enter button, a reward video, an interstitial closed through its close view, and a
 * banner shown and hidden. Each ad call is followed by idling the main looper so its posted
 * callbacks run before the next step.
 */
package com.eltavel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.ad.lib.api.AdInitListener;
import com.ue.ad.lib.api.AdSdk;
import com.ue.hipermission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game's use of the SDK, run with `mvn test -Dtest=Example`: init, privacy consent, a reward
 * video, an interstitial and a banner. Robolectric is the game's host.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void play() {
        AdSdk.init(RuntimeEnvironment.getApplication(), new UeCallback() {
        }, new AdInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("init: ready " + AdSdk.isSdkReady());
            }
        });
        // Created after init, so AppState sees it start and resume.
        Activity game = Robolectric.setupActivity(Activity.class);

        new PrivacyDialogHelper(game, new PrivacyDialogHelper.PrivacyCallback() {
            @Override
            public void onAgree() {
                System.out.println("privacy: agreed");
            }

            @Override
            public void onRefuse() {
                System.out.println("privacy: refused");
            }
        }).check();
        // The latest dialog is taken to be the one check opened, and clicking btn_enter answers
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();

        AdSdk.showRewardVideoAd(game, (result, message) -> System.out.println("reward: " + result + " " + message));
        shadowOf(Looper.getMainLooper()).idle();

        AdSdk.showInterstitialAd(game, (result, message) -> System.out.println("interstitial: " + result + " " + message));
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is read back as the latest dialog, and its title is read from the ad
        // layout's tv_ad_title.
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println("interstitial: shows " + ((TextView) ad.findViewById(R.id.tv_ad_title)).getText());
        ad.findViewById(R.id.iv_ad_close).performClick();

        AdSdk.showBannerAd(game, 600, 100, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner's view is taken as the first child of the first container in the content
        // view, so nothing else may have been added there before.
        TextView banner = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        System.out.println("banner: shows " + banner.getText());
        AdSdk.hideBannerAd();
        System.out.println("banner: hidden, views left " + content.getChildCount());
    }
}
