/*
 * Loads the pos ids from the ad_config.properties asset into a Properties object held by the
 * shared instance, and the native, reward and banner getters read from it. load must run first, as
 * AdManager.init does. Before that, or if the file can't be read, each getter returns the empty
 * string.
 */
package com.eltavel.game;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The pos ids, read from assets/ad_config.properties.
 */
public class ConfigManager {

    private static ConfigManager instance;
    private static final byte[] lock = new byte[0];

    public static ConfigManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ConfigManager();
            }
        }
        return instance;
    }

    private final Properties config = new Properties();

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("ad_config.properties")) {
            config.load(in);
        } catch (IOException e) {
            Log.e("ConfigManager", "ad_config.properties not read: " + e.getMessage());
        }
    }

    public String getNativePosId() {
        return config.getProperty("native_pos_id", "");
    }

    public String getRewardPosId() {
        return config.getProperty("reward_pos_id", "");
    }

    public String getBannerPosId() {
        return config.getProperty("banner_pos_id", "");
    }
}
