package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes: status bar height and dp to pixels.
 */
public class ScreenUtils {
    private static final ScreenUtils INSTANCE = new ScreenUtils();

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 0 when the system declares no status bar height.
     */
    public int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
