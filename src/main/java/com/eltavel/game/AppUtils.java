/*
 * Static helpers that read the app's own package: the version code (0 when the package info can't
 * be found) and the application label as a string.
 */
package com.eltavel.game;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
