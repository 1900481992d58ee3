package com.eltavel.game;

import android.content.Context;

/**
 * Base of the reward ad adapters: load, then show once the listener hears onAdReady.
 */
public abstract class RewardAdapter {

    public RewardAdapter(Context context, String posId, RewardAdListener listener) {
    }

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public abstract boolean isReady();
}
