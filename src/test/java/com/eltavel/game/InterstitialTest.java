/*
 * Exercises the interstitial path under Robolectric: AdSdk.showInterstitialAd, NativeAdAdapter and
 * CooldownGuard, checking the order of AdResultCallback reports and the AdDialog that shows the
 * native ad. Each test starts from TestSdk.reset and most then init the SDK and start an activity.
 * Loads are answered by a task posted to the main looper, so tests idle it before checking
 * results. Cooldown timestamps are set by hand to force or lift the 30-second limit.
 */
package com.eltavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ue.ad.lib.api.AdSdk;
import com.ue.hipermission.R;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * Each callback is recorded as its result and message joined by a space, so order and content
     * are checked together.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Must run before every test, or a cooldown stamp or ready flag from an earlier test would
        // change what these tests see.
        TestSdk.reset();
    }

    /**
     * Runs every task queued on the main looper, which is where load answers arrive; without it no
     * ad callbacks are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * dialog has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void interstitialShowsTheNativeAdInADialog() {
        Activity activity = TestSdk.initAndStart();
        // Nothing is reported synchronously, because the load answer is only posted to the main
        // looper, so results stays empty until idle.
        AdSdk.showInterstitialAd(activity, TestSdk.recordTo(results));
        assertTrue(results.isEmpty());
        idle();
        // The load succeeds first; the show report follows once the dialog opens.
        assertEquals(Arrays.asList("COMPLETE onAdSuccess", "OPEN onAdShow"), results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        // The stub builds title and description from the pos id, so these texts show that the
        // interstitial used native_demo_pos.
        assertEquals("推广 native_demo_pos", text(dialog, R.id.tv_ad_title));
        assertEquals("广告位 native_demo_pos 的推荐内容", text(dialog, R.id.tv_ad_description));
        assertEquals("立即查看", text(dialog, R.id.btn_ad_action));
        assertEquals("广告", text(dialog, R.id.tv_ad_media));

        // Clicking the action and then the close button adds two reports after the first two,
        // hence subList(2, 4).
        dialog.findViewById(R.id.btn_ad_action).performClick();
        dialog.findViewById(R.id.iv_ad_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("CLICK onAdClick", "CLOSE AdClose"), results.subList(2, 4));

        // Lifts the cooldown set by the first show; without this the second call would be refused.
        CooldownGuard.getInstance().interstitialLastMs = 0;
        // Called without a callback: a new dialog still shows, but results stays at four, so
        // nothing reaches the earlier callback.
        AdSdk.showInterstitialAd(activity);
        idle();
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, results.size());
    }

    @Test
    public void interstitialErrors() {
        // An adapter whose AdParams has no pos id reports the error straight from its constructor,
        // without idling.
        NativeAdAdapter withoutPosId = new NativeAdAdapter(RuntimeEnvironment.getApplication(), new AdParams(TestSdk.recordTo(results)));
        assertEquals(Collections.singletonList("ERROR NativeAd PosId is Empty."), results);
        withoutPosId.destroy();

        TestSdk.init();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        results.clear();
        // A show stamped now is inside the cooldown, so the call is refused and no dialog is made.
        CooldownGuard.getInstance().interstitialLastMs = System.currentTimeMillis();
        AdSdk.showInterstitialAd(game.get(), TestSdk.recordTo(results));
        idle();
        assertEquals(Collections.singletonList("ERROR Unable to Show,Interstitial Ad is show less than 30 seconds."), results);
        assertNull(ShadowDialog.getLatestDialog());

        results.clear();
        NativeAdAdapter adapter = new NativeAdAdapter(game.get(), new AdParams(TestSdk.recordTo(results)));
        // Feeds a loaded ad by hand with pattern 99, which matches no MMFeedAd pattern constant;
        // the adapter then reports the undefined type, still reports success, and on show reports
        // a null ad view.
        adapter.onAdLoaded(Collections.singletonList(new AdItem(new MMFeedAd("odd_pos", 99), adapter)));
        adapter.show();
        assertEquals(Arrays.asList("ERROR native-error:undefined ad type:0", "COMPLETE onAdSuccess", "ERROR ad view is null."), results);

        results.clear();
        CooldownGuard.getInstance().interstitialLastMs = 0;
        // Pausing and stopping puts the activity in the background; the refusal is then reported
        // at once, with no idle needed.
        game.pause().stop();
        AdSdk.showInterstitialAd(game.get(), TestSdk.recordTo(results));
        assertEquals(Collections.singletonList("ERROR unable to show ad in background."), results);
    }

    @Test
    public void videoTakesTheIconsPlaceAndTheMediaViewsGoBelowIt() {
        Activity activity = TestSdk.initAndStart();
        NativeAdAdapter adapter = new NativeAdAdapter(activity, new AdParams(TestSdk.recordTo(results)));
        // The video ad goes straight to onAdLoaded, bypassing the network load.
        adapter.onAdLoaded(Collections.singletonList(new AdItem(new MMFeedAd("video_pos", MMFeedAd.PATTERN_VIDEO), adapter)));
        adapter.show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View icon = dialog.findViewById(R.id.iv_ad_icon);
        // The icon is hidden and the video takes its slot: each media view sits below a view that
        // is not the icon but shares the icon's parent.
        assertEquals(View.GONE, icon.getVisibility());
        for (int mediaId : new int[]{R.id.tv_ad_media, R.id.iv_ad_media}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.findViewById(mediaId).getLayoutParams();
            int below = params.getRules()[RelativeLayout.BELOW];
            assertNotEquals(R.id.iv_ad_icon, below);
            assertSame(icon.getParent(), dialog.findViewById(below).getParent());
        }
        // No tap reaches the video, so the stub's posted completion runs during idle and is
        // reported.
        assertTrue(results.contains("COMPLETE onVideoPlayComplete"));
    }

    @Test
    public void aTapOnTheVideoSkipsItAndIsNotReportedAsPlayedThrough() {
        Activity activity = TestSdk.initAndStart();
        NativeAdAdapter adapter = new NativeAdAdapter(activity, new AdParams(TestSdk.recordTo(results)));
        adapter.onAdLoaded(Collections.singletonList(new AdItem(new MMFeedAd("video_pos", MMFeedAd.PATTERN_VIDEO), adapter)));
        adapter.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.tv_ad_media).getLayoutParams();
        // The view the media text sits below is the video view; tapping it before idle removes the
        // queued completion, so a skip is reported instead of a completion.
        dialog.findViewById(params.getRules()[RelativeLayout.BELOW]).performClick();
        idle();
        assertTrue(results.contains("COMPLETE onVideoSkipped"));
        assertFalse(results.contains("COMPLETE onVideoPlayComplete"));
    }

    @Test
    public void delayedAdShowsOnTheTopActivityWhenItsTimeComes() {
        Activity activity = TestSdk.initAndStart();
        // With a 5000 ms delay, nothing shows after 4999 ms; the last millisecond starts the show,
        // and idle then runs the posted load answer.
        AdSdk.showDelayedAd(5000, TestSdk.recordTo(results));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(results.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        idle();
        assertEquals(Arrays.asList("COMPLETE onAdSuccess", "OPEN onAdShow"), results);
        // The dialog's context wraps the activity started last, which is the top one.
        assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void resumeAdShowsOnceAndThenCoolsDown() {
        TestSdk.initAndStart();
        AdSdk.resumeAd();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog && dialog.isShowing());
        // A second resumeAd right after the first shows no new dialog, so the latest dialog is
        // still the first.
        AdSdk.resumeAd();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
