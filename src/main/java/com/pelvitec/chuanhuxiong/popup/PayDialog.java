/*
 * Shows a non-cancelable confirmation dialog from the dialog_pay layout and reports agreement to
 * the caller through OnAgreeListener. onCreate wires the three buttons: agree calls the listener
 * and then dismisses, while cancel and close only dismiss. show() runs super.show() first and then
 * sets a transparent window background, so only the layout's own drawing is visible.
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

public class PayDialog extends AlertDialog {
    private Context context;
    private OnAgreeListener mOnAgreeListener;

    public PayDialog(Context context, OnAgreeListener mOnAgreeListener) {
        super(context);
        this.context = context;
        this.mOnAgreeListener = mOnAgreeListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // The back key and outside touches do not close it, so one of the three buttons must be
        // used.
        setCancelable(false);

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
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
