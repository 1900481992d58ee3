package com.eltavel.game;

import android.content.Context;
import android.util.Log;

import com.ue.ad.lib.api.AdManager;
import com.ue.ad.lib.api.AdResult;

/**
 * Base of the ad adapters: the context an ad shows in, and its results passed to the callback.
 */
public abstract class BaseAdAdapter {
    protected Context activity;
    protected AdParams data;
    protected boolean ready = false;
    protected boolean showPending = false;

    public BaseAdAdapter(Context context, AdParams data) {
        this.activity = context;
        this.data = data;
    }

    protected void notifyResult(AdResult result, String message) {
        if (data != null && data.getCallback() != null) {
            data.getCallback().result(result, message);
        }
    }

    /**
     * Logs only while the debug mode is on.
     */
    protected void logError(String message) {
        if (AdManager.getInstance().isDebugMode()) {
            Log.e(getClass().getSimpleName(), message);
        }
    }

    public abstract boolean isReady();

    public abstract void show();

    public abstract void destroy();
}
