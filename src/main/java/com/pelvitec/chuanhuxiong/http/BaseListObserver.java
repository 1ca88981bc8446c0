/*
 * Base observer for paged list calls. It unwraps BaseListResponse and, on code 200, passes the
 * records list to onSuccess; on any other code it toasts the server message, except for two
 * messages, and then calls onFail. Subclasses implement onSuccess, onFail and onError(String). An
 * optional loading dialog opens in onStart and closes in onComplete or on a network error.
 */
package com.pelvitec.chuanhuxiong.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelvitec.chuanhuxiong.popup.LoadingDialog;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

public abstract class BaseListObserver<T> extends DisposableObserver<BaseListResponse<T>> {

    private Context context;
    /**
     * The dialog this observer opened, or null; hideLoading resets it to null so that the next
     * showLoading builds a fresh dialog.
     */
    private LoadingDialog mLoadingDialog;

    public BaseListObserver(Context context) {
        this.context = context;
    }

    /**
     * Defaults to false, so an observer made with the one-argument constructor never shows the
     * dialog.
     */
    private boolean isShowLoading;

    public BaseListObserver(Context context, boolean isShowLoading) {
        this.context = context;
        this.isShowLoading = isShowLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs once when subscription begins; a null context skips the dialog.
        if (context != null) {
            if (isShowLoading) {
                showLoading();
            }
        }
    }

    @Override
    public void onNext(BaseListResponse<T> response) {
        // Only code 200 counts as success. getData() is dereferenced without a check, and
        // onSuccess receives records exactly as given, whether empty or null.
        if (response.getCode() == 200) {
            List<T> data = response.getData().records;
            onSuccess(data);
        } else {
            // These two messages get no toast, but onFail still runs for them. getMessage() is
            // called without a null check, so a non-200 response needs a message.
            if (response.getMessage().equals("登录过期，请重新登录")) {
            } else if (response.getMessage().equals("10020")) {
            } else {
                Toast.makeText(context.getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
            }
            onFail(response);
        }
    }

    public abstract void onFail(BaseListResponse<T> response);

    public abstract void onSuccess(List<T> data);


    /**
     * Network or parse failure: hides the dialog, shows a generic toast and hands the message to
     * the abstract onError(String).
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        Log.e("onError", String.valueOf(e.getMessage()));
        Toast.makeText(context.getApplicationContext(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        onError(String.valueOf(e.getMessage()));
    }

    public abstract void onError(String message);

    @Override
    public void onComplete() {
        // RxJava never calls onComplete after onError, so each terminal path hides the dialog
        // itself.
        hideLoading();
    }

    public void showLoading(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // A dialog that is already showing is reused, so repeated calls never stack dialogs; a
            // null or empty msg falls back to the default text.
            if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                mLoadingDialog = LoadingDialog.show(context, msg);
            }
        } else {
            if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                mLoadingDialog = LoadingDialog.show(context, "加载中...");
            }
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // The field is cleared even when the dialog was already gone, so isLoadingShow reports
            // false and a later showLoading creates a new dialog.
            mLoadingDialog = null;
        }
    }

    public boolean isLoadingShow() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
}
