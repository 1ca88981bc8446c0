/*
 * Assembles, once when the class loads, a user-agent string from the device's Android build
 * fields, dropping each part whose value is empty and dropping the model unless the codename is
 * "REL".
 */
package com.quadelor.useragent;

import android.os.Build;
import android.text.TextUtils;

/**
 * Pattern of QuadeLor
 * "QuadeLor/5.1.1 (Linux; U; Android 5.1.1; Nexus 6 Build/LMY48J)"
 */
public class UserAgent {
    public final static String USER_AGENT;

    static {
        StringBuilder builder = new StringBuilder();

        boolean validRelease = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        boolean validIncrDate = !TextUtils.isEmpty(Build.ID);
        // The model is kept only on release builds, so a build whose codename is not "REL" omits
        // it.
        boolean validModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);

        // Product name followed by the Android release, example: "QuadeLor/5.1.1"
        builder.append("QuadeLor");
        if (validRelease) {
            builder.append("/").append(Build.VERSION.RELEASE);
        }

        // System Info
        builder.append(" (");
        builder.append("Linux; U; Android");

        // Android version
        if (validRelease) {
            builder.append(" ").append(Build.VERSION.RELEASE);
        }
        // The semicolon appears only when a model or build ID follows, so a device with neither
        // ends as "... Android 5.1.1)".
        if (validModel || validIncrDate) {
            builder.append(";");
            if (validModel) {
                builder.append(" ").append(Build.MODEL);
            }
            if (validIncrDate) {
                builder.append(" Build/").append(Build.ID);
            }
        }
        builder.append(")");

        USER_AGENT = builder.toString();
    }

}
