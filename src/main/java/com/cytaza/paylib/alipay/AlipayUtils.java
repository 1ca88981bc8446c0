/*
 * Runs Alipay's payV2 on a new background thread, maps the returned resultStatus to a Constant
 * code, and posts the listener call to the main looper through mHandler. The singleton holds one
 * listener at a time. Each aliPayV2 call, or a setOnPayListener call, replaces the earlier one, so
 * a payment still running reports to whichever listener is set when its result is posted.
 */
package com.cytaza.paylib.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cytaza.paylib.interfaces.OnPayListener;
import com.cytaza.paylib.utils.Constant;

import java.util.Map;

/**
 * Alipay payment: hands the server's order string to the Alipay SDK off the main thread and
 * reports the result on the main thread as Constant.RREQUEST_PAY_SUCCESS, FAIL or CANCEL.
 */
public class AlipayUtils {
    /**
     * The single shared instance, created eagerly; the constructor is private, so getInstance is
     * the only way to reach it.
     */
    private static final AlipayUtils INSTANCE = new AlipayUtils();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPayListener mOnPayListener;

    private AlipayUtils() {
    }

    public static AlipayUtils getInstance() {
        return INSTANCE;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    public void aliPayV2(Context context, String orderInfo, OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
        new Thread(() -> {
            // context must be an Activity, or the cast throws ClassCastException. payV2 blocks
            // until the Alipay flow ends, which is why it runs on its own thread.
            Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            int code;
            // TextUtils.equals accepts null, so a missing resultStatus falls through to FAIL, like
            // any status other than "9000" or "6001".
            if (TextUtils.equals(status, "9000")) {
                code = Constant.RREQUEST_PAY_SUCCESS;
            } else if (TextUtils.equals(status, "6001")) {
                code = Constant.RREQUEST_PAY_CANCEL;
            } else {
                code = Constant.RREQUEST_PAY_FAIL;
            }
            // mOnPayListener is read when the posted runnable runs, not when the thread started,
            // and a null listener drops the result.
            mHandler.post(() -> {
                if (mOnPayListener != null) {
                    mOnPayListener.onPayListener(result, code);
                }
            });
        }).start();
    }
}
