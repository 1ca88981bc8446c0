/*
 * Bottom-sheet dialog from popupwindow_share that reports which share row was tapped as an int
 * code through OnShareTypeSelectListener and then closes. The constructor applies the
 * AlertDialog_PopupWindow style, onCreate maps each row to its code, and show() pins the window to
 * the bottom at full width.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

public class ShareDialog extends AlertDialog {

    OnShareTypeSelectListener mSelectListener;


    public ShareDialog(Context context, OnShareTypeSelectListener selectListener) {
        super(context, R.style.AlertDialog_PopupWindow);

        this.mSelectListener = selectListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popupwindow_share);
        findViewById(R.id.ll_wx_friend).setOnClickListener(v -> {
            // Codes passed on: ll_wx_friend gives 0, ll_wx_circle gives 1 and ll_copy_link gives
            // -1; the cancel button reports nothing and only dismisses.
            mSelectListener.onSelectListener(0);
            dismiss();
        });

        findViewById(R.id.ll_wx_circle).setOnClickListener(v -> {
            mSelectListener.onSelectListener(1);
            dismiss();
        });

        findViewById(R.id.ll_copy_link).setOnClickListener(v -> {
            mSelectListener.onSelectListener(-1);
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void show() {
        super.show();
         // Gravity, full width and wrap-content height are set after super.show(), on the window
         // that is now showing.
         getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }

    public interface OnShareTypeSelectListener {
        void onSelectListener(int type);
    }
}
