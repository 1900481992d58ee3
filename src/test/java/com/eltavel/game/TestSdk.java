package com.eltavel.game;

import android.app.Activity;

import com.ue.ad.lib.api.AdInitListener;
import com.ue.ad.lib.api.AdManager;
import com.ue.ad.lib.api.AdResultCallback;
import com.ue.ad.lib.api.AdSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The SDK as a game starts it. Robolectric keeps static state between tests, so the singletons of
 * earlier tests are dropped first.
 */
final class TestSdk {

    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{AppState.class, AdManager.class, ConfigManager.class, CooldownGuard.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SdkStatus.setReady(false);
    }

    static void init() {
        AdSdk.init(RuntimeEnvironment.getApplication(), new UeCallback() {
        }, new AdInitListener());
    }

    /** Inits the SDK and starts an activity, which is then the top one. */
    static Activity initAndStart() {
        init();
        return Robolectric.setupActivity(Activity.class);
    }

    static AdResultCallback recordTo(final List<String> results) {
        return (result, message) -> results.add(result + " " + message);
    }
}
