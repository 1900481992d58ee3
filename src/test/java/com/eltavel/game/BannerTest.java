/*
 * Drives the banner through AdSdk under Robolectric. It shows a banner and checks its container's
 * size, position and loaded child. It then replaces it with a second banner and checks that the
 * first is detached and emptied. Finally it hides the banner, then hides again with nothing on
 * screen.
 */
package com.eltavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.ue.ad.lib.api.AdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
    }

    @Test
    public void bannerShowsReplacesAndHides() {
        Activity activity = TestSdk.initAndStart();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdSdk.showBannerAd(activity, 600, 100, 10f, 20f);
        // Runs the posted main-looper work so the banner load callback has been delivered before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup first = (ViewGroup) content.getChildAt(0);
        assertEquals(600, first.getLayoutParams().width);
        assertEquals(100, first.getLayoutParams().height);
        assertEquals(10f, first.getX(), 0);
        assertEquals(20f, first.getY(), 0);
        assertEquals(1, first.getChildCount());
        // This log line shows that the banner's show listener fired.
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(log -> log.msg.equals("banner shown")));

        AdSdk.showBannerAd(activity, 300, 50, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        // Replacing detaches the first container and empties it, leaving the second as the content
        // view's only child.
        assertNull(first.getParent());
        assertEquals(0, first.getChildCount());
        assertEquals(1, content.getChildCount());
        ViewGroup second = (ViewGroup) content.getChildAt(0);
        assertEquals(1, second.getChildCount());

        AdSdk.hideBannerAd();
        assertNull(second.getParent());
        assertEquals(0, second.getChildCount());
        // A second hide with no banner shown must complete without error.
        AdSdk.hideBannerAd();
    }
}
