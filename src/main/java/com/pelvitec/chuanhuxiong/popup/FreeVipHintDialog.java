/*
 * Non-cancelable prompt that shows caller-supplied text with agree, cancel and close controls.
 * Only agree and cancel report to an OnOperationListener. The constructor captures the content,
 * and onCreate writes it into the layout.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

public class FreeVipHintDialog extends AlertDialog {

    private Context context;
    OnOperationListener mListener;
    String mContent;

    public FreeVipHintDialog(Context context, String content, OnOperationListener listener) {
        super(context, R.style.dialog_transparent);
        this.context = context;
        this.mListener = listener;
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_free_hint);

        // Back presses and outside taps are ignored, so one of the three controls has to end the
        // dialog.
        setCancelable(false);

        ((TextView) findViewById(R.id.tv_content)).setText(mContent);

        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            // The listener must be non-null, because both buttons call it without a check.
            mListener.onAgreeListener();
            dismiss();
        });

        // Unlike the agree button, cancel dismisses first and only then calls onLeaveListener.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            mListener.onLeaveListener();
        });

        // The close icon only dismisses, and the listener hears nothing.
        findViewById(R.id.iv_close).setOnClickListener(view -> {dismiss();});
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnOperationListener {
        void onAgreeListener();
        void onLeaveListener();
    }
    public interface OnLeaveListener {
        void onLeaveListener();
    }
}
