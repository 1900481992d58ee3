/*
 * Receives each ad outcome with a short message, such as ERROR with its reason.
 */
package com.ue.ad.lib.api;

public interface AdResultCallback {
    void result(AdResult result, String message);
}
