package com.pelvitec.chuanhuxiong;

import android.app.Application;

import com.pelvitec.chuanhuxiong.utils.Utils;

/**
 * The app's Application: keeps the instance for code without a Context and tracks started
 * activities.
 */
public class MyApplication extends Application {
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.initAppLifecycleTracker(this);
    }

    public static MyApplication getApplication() {
        return application;
    }
}
