package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, or "" when the package can't be read.
 */
public class VersionUtil {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
