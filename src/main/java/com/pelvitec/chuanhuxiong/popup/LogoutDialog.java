package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

/**
 * Logout confirmation. Only agree notifies the listener; cancel and close only dismiss.
 */
public class LogoutDialog extends AlertDialog {

    OnAgreeListener mListener;

    public LogoutDialog(Context context, OnAgreeListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);

        setCancelable(false);

        // The listener must be non-null because it is called without a check.
        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            mListener.onAgreeListener();
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {dismiss();});

        findViewById(R.id.iv_close).setOnClickListener(view -> {dismiss();});
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the transparent background replaces the default dialog frame.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnAgreeListener {
        void onAgreeListener();
    }
}
