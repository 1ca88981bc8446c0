/*
 * Wraps Android's CountDownTimer so a countdown can pause and resume. start() builds a fresh
 * CountDownTimer from the remaining time, pause() cancels it but keeps that time, and cancel()
 * restores the full duration. The state moves between IDLE, RUNNING, PAUSED and FINISHED, and
 * listener callbacks are posted to the main looper.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

public class PausableCountDownTimer {

    public static final int STATE_IDLE = 0;    // 空闲（未启动）
    public static final int STATE_RUNNING = 1; // 运行中
    public static final int STATE_PAUSED = 2;  // 已暂停
    public static final int STATE_FINISHED = 3;// 已完成

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CountDownTimer mInternalTimer;
    private long mTotalMillis;          // 总时长
    private long mIntervalMillis;       // 倒计时间隔（每次回调间隔）
    /**
     * Updated only on each tick and set to 0 on finish, so after pause() it holds the last tick's
     * value. For example, with total 10000 and interval 1000, pausing 3500 ms in resumes from the
     * last reported value, about 7000.
     */
    private long mRemainingMillis;      // 剩余时长（用于暂停时记录）
    private int mCurrentState = STATE_IDLE; // 当前状态

    // 回调接口：监听倒计时事件
    public interface OnCountDownListener {
        // 每一步倒计时回调（剩余毫秒）
        void onTick(long millisUntilFinished);
        // 倒计时完成
        void onFinish();
        // 状态变化回调（空闲/运行/暂停/完成）
        void onStateChanged(int state);
    }

    private OnCountDownListener mListener;

    /**
     * 构造方法
     * @param totalMillis 总倒计时时长（毫秒）
     * @param intervalMillis 倒计时间隔（毫秒，如1000表示每秒回调一次）
     */
    public PausableCountDownTimer(long totalMillis, long intervalMillis) {
        this.mTotalMillis = totalMillis;
        this.mRemainingMillis = totalMillis; // 初始剩余时长=总时长
        this.mIntervalMillis = intervalMillis;
    }

    /**
     * 设置倒计时监听器
     */
    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mListener = listener;
    }

    /**
     * 启动倒计时
     * 注意：暂停后调用start()会从剩余时长继续，而非重新开始
     */
    public void start() {
        // A call while RUNNING is ignored. From IDLE or PAUSED the countdown runs from
        // mRemainingMillis, so start() after pause() continues rather than restarting.
        if (mCurrentState == STATE_RUNNING) {
            return; // 已在运行，避免重复启动
        }

        // Any earlier timer is cancelled first so two inner timers never update the same fields.
        cancelInternalTimer(); // 取消旧定时器

        // 创建新的CountDownTimer，使用剩余时长启动（实现暂停后继续）
        mInternalTimer = new CountDownTimer(mRemainingMillis, mIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRemainingMillis = millisUntilFinished; // 更新剩余时长
                notifyTick(millisUntilFinished);        // 回调倒计时进度
            }

            @Override
            public void onFinish() {
                mRemainingMillis = 0; // 剩余时长置零
                setState(STATE_FINISHED); // 状态改为完成
                notifyFinish();         // 回调完成事件
            }
        };

        mInternalTimer.start(); // 启动定时器
        setState(STATE_RUNNING); // 状态改为运行中
    }

    /**
     * 暂停倒计时
     */
    public void pause() {
        // Only a running countdown can be paused. Cancelling the inner timer stops further ticks
        // and leaves mRemainingMillis as the last tick set it.
        if (mCurrentState != STATE_RUNNING) {
            return; // 非运行状态无法暂停
        }

        cancelInternalTimer(); // 停止内部定时器
        setState(STATE_PAUSED); // 状态改为暂停
    }

    /**
     * 恢复倒计时（从暂停的剩余时长继续）
     */
    public void resume() {
        if (mCurrentState != STATE_PAUSED) {
            return; // 非暂停状态无法恢复
        }

        // 复用start()逻辑，会自动从剩余时长启动
        start();
    }

    /**
     * 取消倒计时（重置状态）
     */
    public void cancel() {
        // Allowed from any state; this is how to run again from the full duration, since start()
        // reuses the remaining time.
        cancelInternalTimer();
        mRemainingMillis = mTotalMillis; // 剩余时长重置为总时长
        setState(STATE_IDLE); // 状态改为空闲
    }

    /**
     * 获取当前状态
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * 获取剩余时长（毫秒）
     */
    public long getRemainingMillis() {
        return mRemainingMillis;
    }

    // 取消内部定时器资源
    private void cancelInternalTimer() {
        if (mInternalTimer != null) {
            mInternalTimer.cancel();
            mInternalTimer = null;
        }
    }

    // 更新状态并通知
    private void setState(int state) {
        // Setting the current state again sends no callback.
        if (mCurrentState != state) {
            mCurrentState = state;
            notifyStateChanged(state);
        }
    }

    // 回调倒计时进度（确保在主线程）
    private void notifyTick(long millisUntilFinished) {
        if (mListener != null) {
            // Posted rather than called directly, so the listener runs on the main thread in
            // posting order.
            mMainHandler.post(() -> mListener.onTick(millisUntilFinished));
        }
    }

    // 回调完成事件
    private void notifyFinish() {
        if (mListener != null) {
            mMainHandler.post(() -> mListener.onFinish());
        }
    }

    // 回调状态变化
    private void notifyStateChanged(int state) {
        if (mListener != null) {
            mMainHandler.post(() -> mListener.onStateChanged(state));
        }
    }
}
