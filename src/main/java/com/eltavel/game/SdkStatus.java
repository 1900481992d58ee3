/*
 * AdManager.init sets this true, and it stays so until setReady changes it.
 */
package com.eltavel.game;

/**
 * Whether AdSdk.init has finished.
 */
public class SdkStatus {
    private static boolean ready = false;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean value) {
        ready = value;
    }
}
