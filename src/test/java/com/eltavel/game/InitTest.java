/*
 * Checks init and the helpers behind it under Robolectric, with each test starting from
 * TestSdk.reset. init must mark the SDK ready, call onSuccess exactly once and load the pos ids.
 * AppState must follow an activity's lifecycle. showWebPage must add the new-task flag only for a
 * non-activity context. Adapter errors must be logged only while debug mode is on.
 */
package com.eltavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ue.ad.lib.api.AdInitListener;
import com.eltavel.game.AdParams;
import com.ue.ad.lib.api.AdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
    }

    @Test
    public void initMakesTheSdkReadyAndFollowsTheTopActivity() {
        // Before init, the ready flag must read false.
        assertFalse(AdSdk.isSdkReady());
        final int[] successes = {0};
        AdSdk.init(RuntimeEnvironment.getApplication(), new UeCallback() {
        }, new AdInitListener() {
            @Override
            public void onSuccess() {
                successes[0]++;
            }
        });
        assertTrue(AdSdk.isSdkReady());
        assertEquals(1, successes[0]);
        // The reward pos id is the value read from the ad_config.properties asset.
        assertEquals("reward_demo_pos", ConfigManager.getInstance().getRewardPosId());

        // setup runs create, start and resume, so the activity becomes the top activity and the
        // started count reaches 1.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        assertSame(game.get(), AdSdk.getTopActivity());
        assertFalse(AppState.getInstance().isBackground());
        // Stopping brings the count back to 0, which is what isBackground reports.
        game.pause().stop();
        assertTrue(AppState.getInstance().isBackground());
        game.destroy();
        // Destroying the top activity clears it.
        assertNull(AdSdk.getTopActivity());
    }

    @Test
    public void webPageOpensTheUrlInANewTaskOnlyOutsideAnActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdSdk.showWebPage(activity, "https://example.com/a");
        Intent fromActivity = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fromActivity.getAction());
        assertEquals("https://example.com/a", fromActivity.getDataString());
        // Started from an activity, the intent carries no new-task flag; masking with the flag
        // checks only that bit.
        assertEquals(0, fromActivity.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Application application = RuntimeEnvironment.getApplication();
        AdSdk.showWebPage(application, "https://example.com/b");
        Intent fromApplication = shadowOf(application).getNextStartedActivity();
        assertEquals("https://example.com/b", fromApplication.getDataString());
        // An application context gets the flag, because starting an activity from outside an
        // activity requires a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fromApplication.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void errorsAreLoggedOnlyInDebugMode() {
        Activity activity = TestSdk.initAndStart();
        // An AdParams with a null callback is enough here, because only the logging path is
        // checked.
        NativeAdAdapter adapter = new NativeAdAdapter(activity, new AdParams(null));
        AdSdk.setDebugMode(activity, true);
        // The log tag checked is the adapter's simple class name, which logError uses.
        adapter.onAdError("load failed");
        assertEquals("load failed", ShadowLog.getLogsForTag("NativeAdAdapter").get(0).msg);
        // Logs are cleared so that the next check sees only what follows.
        ShadowLog.clear();
        AdSdk.setDebugMode(activity, false);
        adapter.onAdError("load failed");
        // With debug mode off, the same error leaves no log entry.
        assertTrue(ShadowLog.getLogsForTag("NativeAdAdapter").isEmpty());
    }
}
