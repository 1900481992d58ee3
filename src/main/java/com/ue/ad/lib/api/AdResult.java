package com.ue.ad.lib.api;

/**
 * What an ad call reports to its AdResultCallback.
 */
public enum AdResult {
    OPEN, CLICK, CLOSE, COMPLETE, REWARD, ERROR
}
