/*
 * AdManager.init registers this as the activity lifecycle callbacks. It counts started activities
 * to tell foreground from background, and it remembers the last resumed activity for ad calls that
 * get no activity passed in. The count rises on start and falls on stop, so it is zero only once
 * every started activity has stopped. The top activity is cleared when that same activity is
 * destroyed.
 */
package com.eltavel.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the application's activities: how many are started, and the last resumed one.
 */
public class AppState implements Application.ActivityLifecycleCallbacks {

    private static AppState instance;
    private static final byte[] lock = new byte[0];

    public static AppState getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AppState();
            }
        }
        return instance;
    }

    /**
     * Example: start A, start B, stop A leaves 1, so isBackground stays false.
     */
    private int startedCount = 0;
    private Activity topActivity;

    public boolean isBackground() {
        return startedCount == 0;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
