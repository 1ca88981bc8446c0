package com.pelvitec.chuanhuxiong.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelvitec.chuanhuxiong.popup.LoadingDialog;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

/**
 * Observer for responses whose data is a plain list (BasePlainListResponse), not a paged wrapper.
 */
public abstract class BasePlainListObserver<T> extends DisposableObserver<BasePlainListResponse<T>> {

    private Context context;
    private LoadingDialog mLoadingDialog;

    public BasePlainListObserver(Context context) {
        this.context = context;
    }

    /**
     * Defaults to false; the one-argument constructor shows no dialog.
     */
    private boolean isShowLoading;

    public BasePlainListObserver(Context context, boolean isShowLoading) {
        this.context = context;
        this.isShowLoading = isShowLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (context != null) {
            if (isShowLoading) {
                showLoading();
            }
        }
    }

    @Override
    public void onNext(BasePlainListResponse<T> response) {
        // Success is reported only when the response, its data and a 200 code are all present.
        // Otherwise the server's message is shown and handed to onError(String).
        if (response!=null){
            if (response.getData() != null && response.getCode() == 200) {
                List<T> data = response.getData();
                onSuccess(data);
            } else {
                Toast.makeText(context.getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
                onError(response.getMessage());
            }
        }


    }

    /**
     * Takes the paged BaseListResponse type and is never called by this class.
     */
    public abstract void onFail(BaseListResponse<T> response);

    public abstract void onSuccess(List<T> data);


    /**
     * Same handling as the paged observer: hides the dialog, logs, shows the generic network
     * toast and hands the message to onError(String).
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
        hideLoading();
    }

    /**
     * Shows at most one dialog at a time; an empty message uses the default text.
     */
    public void showLoading(String msg) {
        if (!TextUtils.isEmpty(msg)) {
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

    /**
     * Dismisses the dialog if it is showing and clears the reference so a later call makes a new
     * one.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    public boolean isLoadingShow() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
}
