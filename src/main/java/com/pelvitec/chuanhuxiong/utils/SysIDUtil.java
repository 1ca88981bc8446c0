/*
 * Reads the ANDROID_ID setting and joins brand and model with one space, e.g. brand "B" and model
 * "M" give "B M".
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity sent with logins.
 */
public class SysIDUtil {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
