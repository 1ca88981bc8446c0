package com.byazt.gt;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the security SDK's storage helper (not served): the app's files directory.
 */
public class z {
    public static File t(Context context) {
        return context.getFilesDir();
    }
}
