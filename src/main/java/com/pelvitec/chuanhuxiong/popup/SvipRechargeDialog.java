/*
 * Non-cancelable confirmation dialog from dialog_svip_recharge: the agree button calls
 * OnAgreeListener.agree() and then dismisses, while cancel and close only dismiss. show() lets
 * super.show() run before setting a transparent window background, so the layout's own drawing is
 * what appears.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

public class SvipRechargeDialog extends AlertDialog {
    private Context context;
    private OnAgreeListener mOnAgreeListener;

    public SvipRechargeDialog(Context context, OnAgreeListener mOnAgreeListener) {
        super(context);
        this.context = context;
        this.mOnAgreeListener = mOnAgreeListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_svip_recharge);
        // With cancelable false, the back key and outside touches leave it open.
        setCancelable(false);

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // agree() runs before dismiss(), so the listener runs while the dialog is still
            // showing.
            mOnAgreeListener.agree();
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });

    }

    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public interface OnAgreeListener {
        void agree();
    }
}
