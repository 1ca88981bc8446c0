/*
 * Rate-limits clicks: onClick runs the listener only if more than DEBOUNCE_TIME ms have passed
 * since the last accepted click, and otherwise shows a toast.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

public class DebounceClickUtils {
    /**
     * Static, so one accepted click on any view blocks clicks on every view until the window
     * passes.
     */
    private static long lastClickTime = 0;
    private static long DEBOUNCE_TIME = 3000; // 点击间隔时间（毫秒）

    public interface OnDebounceClickListener {
        void onClick(View v);
    }

    public static void onClick(View view, OnDebounceClickListener listener) {
        long currentTime = SystemClock.elapsedRealtime();
        // With 3000 ms, after a click accepted at 10000, a tap at 12000 is refused and one at
        // 13001 runs; refused taps do not move lastClickTime.
        if (currentTime - lastClickTime > DEBOUNCE_TIME) {
            lastClickTime = currentTime;
            if (listener != null) {
                listener.onClick(view);
            }
        } else {
            // 不执行点击事件

            Toast.makeText(view.getContext(), "请不要频繁点击", Toast.LENGTH_SHORT).show();

        }
    }

    public static void setDebounceTime(long time) {
        if (time >= 0) {
            DEBOUNCE_TIME = time;
        }
    }
}
