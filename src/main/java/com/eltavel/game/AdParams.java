/*
 * Carries the callback an ad adapter reports results to; it may be null, which
 * BaseAdAdapter.notifyResult checks.
 */
package com.eltavel.game;

import com.ue.ad.lib.api.AdResultCallback;

/**
 * What an ad adapter reports to.
 */
public class AdParams {
    private final AdResultCallback callback;

    public AdParams(AdResultCallback callback) {
        this.callback = callback;
    }

    public AdResultCallback getCallback() {
        return callback;
    }
}
