/*
 * Blocking progress dialog with an animated indicator, a message line and an optional hint line.
 * The views are inflated in the constructor rather than in onCreate, so the setters can fill them
 * before show. The static show helpers build, fill and display a dialog in one call, and return it
 * so the caller can dismiss it later.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvitec.chuanhuxiong.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    private AVLoadingIndicatorView mAviLoading;
    private TextView mTvHint;
    private TextView mTvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_transparent);
        this.initView();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initView();
    }

    public static LoadingDialog show(Context context, String message){
        LoadingDialog mDialog = new LoadingDialog(context);
        mDialog.setMessage(message);
        mDialog.show();
        return mDialog;
    }

    public static LoadingDialog show(Context context, String message, String hint){
        LoadingDialog mDialog = new LoadingDialog(context);
        mDialog.setMessage(message);
        mDialog.setHint(hint);
        mDialog.show();
        return mDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are both blocked, so only a dismiss call ends the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    private void initView(){
        this.setContentView(R.layout.dialog_loading);
        mAviLoading = findViewById(R.id.avi_loading);
        mTvMessage = findViewById(R.id.tv_message);
        mTvHint = findViewById(R.id.tv_loading_hint);
    }

    public void setMessage(String message){
        // Null or empty text is ignored, which leaves whatever the layout already shows.
        if (mTvMessage != null && !TextUtils.isEmpty(message)){
            mTvMessage.setText(message);
        }
    }

    public void setHint(String hint){
        // The hint view becomes visible only when non-empty text arrives, and an empty hint never
        // hides one already shown.
        if (mTvHint != null && !TextUtils.isEmpty(hint)){
            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setText(hint);
        }
    }

    public void setIndicatorColor(int color){
        if (mAviLoading != null){
            mAviLoading.setIndicatorColor(color);
        }
    }

    @Override
    public void show() {
        super.show();
        if (mAviLoading != null){
            // Fades the indicator in after the dialog itself is on screen.
            mAviLoading.smoothToShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The indicator's hide animation starts after the dialog window has already been
        // dismissed.
        if (mAviLoading != null){
            mAviLoading.smoothToHide();
        }
    }
}
