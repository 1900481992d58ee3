/*
 * Tests the reward video path: AdSdk.showRewardVideoAd loads through the stub network, whose
 * answer is posted to the main looper, and the stub then plays the video through at once. The
 * error test covers the cooldown, an empty pos id and a show with no load.
 */
package com.eltavel.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ue.ad.lib.api.AdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
    }

    @Test
    public void rewardVideoPlaysThrough() {
        Activity activity = TestSdk.initAndStart();
        AdSdk.showRewardVideoAd(activity, TestSdk.recordTo(results));
        shadowOf(Looper.getMainLooper()).idle();
        // The stub reports shown, complete, reward and closed in one go, and they reach the
        // callback in that order.
        assertEquals(Arrays.asList("OPEN onAdShow", "COMPLETE onVideoPlayComplete", "REWARD onReward", "CLOSE onAdClose"), results);
    }

    @Test
    public void rewardVideoErrors() {
        Activity activity = TestSdk.initAndStart();
        // A reward show stamped now puts the next show inside the 30-second cooldown.
        CooldownGuard.getInstance().rewardLastMs = System.currentTimeMillis();
        AdSdk.showRewardVideoAd(activity, TestSdk.recordTo(results));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ERROR Unable to Show,RewardVideo Ad is show less than 30 seconds."), results);

        CooldownGuard.getInstance().rewardLastMs = 0;
        results.clear();
        // A dynamic proxy records every RewardAdListener call as its method name and arguments, so
        // no listener class is needed.
        RewardAdListener listener = (RewardAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardAdListener.class}, (proxy, method, args) -> results.add(method.getName() + " " + Arrays.toString(args)));
        // An empty pos id fails in the stub's posted answer, hence the idle; the second adapter is
        // shown without a load, so it has no ad.
        new RewardVideoAdapter(activity, "", listener).load();
        shadowOf(Looper.getMainLooper()).idle();
        new RewardVideoAdapter(activity, "reward_demo_pos", listener).show();
        assertEquals(Arrays.asList("onAdError [pos id is empty, no ad to load.]",
                "onAdError [Unable to Show,RewardVideo Ad is null.]"), results);
    }
}
