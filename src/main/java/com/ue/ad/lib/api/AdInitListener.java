package com.ue.ad.lib.api;

import android.content.Context;

import com.eltavel.game.NativeAd;
import com.eltavel.game.NativeAdListener;

/**
 * Told when init has finished; the shared instance also creates the native ad loaders.
 */
public class AdInitListener {

    private static AdInitListener instance;
    private static final byte[] lock = new byte[0];

    public static AdInitListener getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AdInitListener();
            }
        }
        return instance;
    }

    /**
     * Called once init is done. The game overrides it.
     */
    public void onSuccess() {

    }

    /**
     * Creates a native ad loader for the pos id and starts its load.
     */
    public NativeAd createNativeAd(Context context, String posId, NativeAdListener listener) {
        NativeAd nativeAd = new NativeAd(context, posId, listener);
        nativeAd.load();
        return nativeAd;
    }
}
