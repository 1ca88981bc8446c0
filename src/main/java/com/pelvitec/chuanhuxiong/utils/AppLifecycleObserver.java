/*
 * Adjusts one shared static counter from activity callbacks: plus one on each start and minus one
 * on each stop; the other five callbacks are empty.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities in Utils.i, so 0 means the app is in the background.
 */
public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        // The next activity starts before the previous one stops, so switching screens goes 1, 2,
        // 1 and never touches 0.
        Utils.i++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Utils.i--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
