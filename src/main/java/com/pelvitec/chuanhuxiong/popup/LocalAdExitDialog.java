/*
 * Non-cancelable exit prompt over a background image chosen by the caller. It shows a number of
 * seconds and has continue and exit buttons, each of which notifies OnButtonClickListener and then
 * closes the dialog.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

public class LocalAdExitDialog extends AlertDialog {
    /**
     * Shown once as static text, so 5 becomes 5秒; nothing here counts it down.
     */
    private int countDownTime;
    private OnButtonClickListener mListener;
    /**
     * A drawable resource id, applied to iv_bg in onCreate.
     */
    private int bgDrawable;

    public LocalAdExitDialog(Context context,int bgDrawable, int countDownTime, OnButtonClickListener listener) {
        super(context);
        this.countDownTime = countDownTime;
        this.mListener = listener;
        this.bgDrawable=bgDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_ad_exit);
        // With cancel off, the user can leave only through one of the two buttons.
        setCancelable(false);
        ImageView bgview=findViewById(R.id.iv_bg) ;
        bgview.setImageResource(bgDrawable);
        ((TextView) findViewById(R.id.tv_countdown)).setText(countDownTime + "秒");

        findViewById(R.id.tv_continue).setOnClickListener(view -> {
            // Both buttons call the listener first and then dismiss, and the listener must be
            // non-null.
            mListener.onContinue();
            dismiss();
        });

        findViewById(R.id.tv_exit).setOnClickListener(view -> {
            mListener.onExit();
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnButtonClickListener {
        void onContinue();

        void onExit();
    }
}
