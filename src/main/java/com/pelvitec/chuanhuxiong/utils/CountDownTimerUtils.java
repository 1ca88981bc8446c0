package com.pelvitec.chuanhuxiong.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by Handler messages against elapsedRealtime, so wall-clock changes do not shift
 * it.
 */
public abstract class CountDownTimerUtils {
    private long mMillisInFuture;//总的倒计时时间

    /**
     * The interval in millis that the user receives callbacks
     */
    private long mCountdownInterval;//时间的间隔

    private long mStopTimeInFuture;

    /**
     * 是否取消了定时器
     */
    private boolean mCancelled = false;

    // 倒计时消息类型
    private static final int MSG = 1;


    // handler to count the time
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Locks on the outer instance, the same monitor start() uses.
            synchronized (CountDownTimerUtils.this) {
                // 得到剩余的时间
                final long millisLeft = mStopTimeInFuture
                        - SystemClock.elapsedRealtime();

                // Finishes once; no further message is queued after onFinish.
                if (millisLeft <= 0) {
                    // 倒计时完成后的时间为0秒
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // 小于时间间隔 就发送延时
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Time is read before onTick so the time onTick takes is subtracted from the
                    // next delay.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    // 回调方法供用户使用，传递的值是倒计时剩余的时间
                    onTick(millisLeft);

                    // 校正时间
                    long delay = lastTickStart + mCountdownInterval
                            - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more time than interval
                    // 发送消息 进行倒记时
                    while (delay < 0) delay += mCountdownInterval;

                    // Stops rescheduling after cancel even if cancel ran while this tick was in
                    // progress.
                    if(!mCancelled){
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * set counts down interval
     *
     * @param countDownInterval 时间间隔, in milliseconds
     */
    public final void setCountdownInterval(long countDownInterval) {
        this.mCountdownInterval = countDownInterval;

    }

    /**
     * set total millis in the future
     *
     * @param millisInFuture 总的倒计时时间, in milliseconds
     */
    public final void setMillisInFuture(long millisInFuture) {
        this.mMillisInFuture = millisInFuture;

    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        mHandler.removeMessages(MSG);
        // Only removes queued messages; a tick already running still completes.
        mCancelled = true;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimerUtils start() {
        // Zero or a negative total finishes at once and sends no ticks.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        // Cleared after sending the first message; that message is handled on the looper later, so
        // it sees the flag as false.
        mCancelled = false;
        return this;
    }

    /**
     * 是否取消了定时器
     */
    public boolean isCanceled(){
        return mCancelled;
    }
    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
