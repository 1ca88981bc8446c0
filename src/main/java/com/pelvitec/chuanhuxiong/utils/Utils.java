/*
 * Keeps one app-wide countdown timer for membership time and registers an activity lifecycle
 * observer on the application. Starting a countdown cancels any running one, logs each remaining
 * second, and when the time runs out posts a VipExpireEvent on the default EventBus for
 * subscribers to react to.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.pelvitec.chuanhuxiong.entity.VipExpireEvent;

import org.greenrobot.eventbus.EventBus;

public class Utils {
    /**
     * Shared by every call to startMembershipCountdown, which cancels the old timer before
     * replacing it, so at most one countdown created here runs at a time.
     */
    private static CountDownTimer mCountDownTimer;
    public static int i;


    public static void  initAppLifecycleTracker(Application application){
        application.registerActivityLifecycleCallbacks(new AppLifecycleObserver());
    }



    public static void startMembershipCountdown(Context context, long totalSeconds) {
        // 取消之前的计时器（如果存在）
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            Log.e("Utils", "之前的计时器已被取消");
        }

        // 将剩余时间转换为毫秒
        long remainingTimeInMillis = totalSeconds * 1000;
        Log.e("remainingTimeInMillis", remainingTimeInMillis+"");


        // 创建新的 CountDownTimer
        mCountDownTimer = new CountDownTimer(remainingTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒触发一次，输出剩余秒数日志
                Log.e("onTick", millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // 计时结束时发布会员过期事件
                Log.e("onFinish", "");
                EventBus.getDefault().post(new VipExpireEvent(false, false));
                Log.e("EventBus", "VipExpireEvent 已发布");
            }
        };
        mCountDownTimer.start();
    }

}
