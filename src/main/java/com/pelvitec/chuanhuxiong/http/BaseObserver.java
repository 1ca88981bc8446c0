/*
 * Base observer for single-object calls. It unwraps BaseResponse and passes data to onSuccess on
 * code 200. On any other code it either ends the session, ignores the message or toasts it, and in
 * every case then calls onFail. Ending the session clears stored login state, posts a sticky
 * logout Intent on EventBus and starts the login flow through LoginTypeUtils. An optional loading
 * dialog opens in onStart and closes on completion or error, and subclasses supply onSuccess,
 * onFail and onError(String).
 */
package com.pelvitec.chuanhuxiong.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelvitec.chuanhuxiong.popup.LoadingDialog;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private Context context;
    /**
     * Holds the open dialog or null; hideLoading resets it so a later showLoading builds a new
     * one.
     */
    private LoadingDialog mLoadingDialog;

    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * False unless the two-argument constructor sets it, so by default no dialog appears.
     */
    private boolean isShowLoading;

    public BaseObserver(Context context, boolean isShowLoading) {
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
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 200) {
            // data is passed on unchecked, so onSuccess may receive null even when the code is
            // 200.
            T data = response.getData();
            onSuccess(data);
        } else {
            // Only this exact message string counts as an expired session; any other wording falls
            // through to the toast. The local state is cleared before the login screen is opened,
            // and onFail still runs afterwards.
            if (response.getMessage().equals("10021token已过期,请重新登录")) {
                logout();
                LoginTypeUtils.getInstance().login(context);
            } else if (response.getMessage().equals("10020")) {
            } else {
                Toast.makeText(context.getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
            }
            onFail(response);
        }
    }

    public abstract void onFail(BaseResponse<T> response);

    public abstract void onSuccess(T data);

    private void logout() {
        // Clears the saved login object and the three stored connection fields by overwriting them
        // with empty values. The Intent is posted sticky, so EventBus subscribers that register
        // afterwards still receive LOGOUT_SUCCESS.
        SPUtil.setObject(context, "login", null);
        SPUtil.putString(context, "vpn_account", "");
        SPUtil.putString(context, "vpn_password", "");
        SPUtil.putString(context, "vpn_gateway", "");
        Intent intent = new Intent();
        intent.setAction("LOGOUT_SUCCESS");
        EventBus.getDefault().postSticky(intent);
    }

    /**
     * Unlike the list observers, this shows no toast on network errors; it logs, hides the dialog
     * and hands the message to onError(String). onFail is not called.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        Log.e("onError", String.valueOf(e.getMessage()));
        onError(String.valueOf(e.getMessage()));
    }

    public abstract void onError(String message);

    @Override
    public void onComplete() {
        // After onError, RxJava never calls onComplete, so both terminal paths hide the dialog
        // themselves.
        hideLoading();
    }

    public void showLoading(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // An open dialog is reused rather than stacked; a null or empty msg falls back to the
            // default loading text.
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
            // Cleared even when the dialog was already gone, so isLoadingShow returns false until
            // the next showLoading.
            mLoadingDialog = null;
        }
    }

    public boolean isLoadingShow() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }
}
