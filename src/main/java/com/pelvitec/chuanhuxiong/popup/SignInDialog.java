/*
 * Dialog from dialog_sign_in whose main button opens FreeVipActivity with the dialog's context and
 * then dismisses, while the close icon only dismisses. It keeps the default cancelable setting, so
 * back and outside touches also close it. show() finishes super.show() before making the window
 * background transparent, so the layout's own background is what the user sees.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.activity.FreeVipActivity;

public class SignInDialog extends AlertDialog {
    private Context context;
    private SignInDialog.OnClickListener mOnClickListener;

    public SignInDialog(Context context, SignInDialog.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.mOnClickListener = onClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);


        findViewById(R.id.tv_to_sign_in).setOnClickListener(v -> {
        // No intent flags are added, so the context given must be able to start an activity on its
        // own, such as an Activity; the dialog dismisses only after the start call returns.
        Intent intent = new Intent(context, FreeVipActivity.class);
        context.startActivity(intent);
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

    public interface OnClickListener {
        void onClick();
    }
}
