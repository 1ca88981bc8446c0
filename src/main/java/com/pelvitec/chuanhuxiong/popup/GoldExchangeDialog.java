/*
 * Confirmation dialog for a membership exchange. The caller's hint is spliced into a fixed warning
 * that the exchange cannot be undone. Only the agree button reports back, through OnAgreeListener.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

public class GoldExchangeDialog extends AlertDialog {

    /**
     * Inserted between 您正在兑换 and 会员 in onCreate; for example, 30天 yields 您正在兑换30天会员，兑换后不可撤销.
     */
    String hint;
    OnAgreeListener mListener;

    public GoldExchangeDialog(Context context, String hint, OnAgreeListener listener) {
        super(context);
        this.mListener = listener;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gold_exchange);

        setCancelable(false);

        ((TextView) findViewById(R.id.tv_hint)).setText("您正在兑换" + hint + "会员，兑换后不可撤销");

        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            // The listener runs before dismiss and must be non-null.
            mListener.onAgreeListener();
            dismiss();
        });

        // Cancel and close both just dismiss, so the caller is never told the user declined.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {dismiss();});

        findViewById(R.id.iv_close).setOnClickListener(view -> {dismiss();});
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnAgreeListener {
        void onAgreeListener();
    }
}
