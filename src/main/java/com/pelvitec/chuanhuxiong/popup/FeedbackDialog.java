/*
 * Shows the dialog_feedback layout in the dialog style, and centres the window with a transparent
 * background each time it is shown.
 */
package com.pelvitec.chuanhuxiong.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.pelvitec.chuanhuxiong.R;

/**
 * Notice that the feedback was received; the caller dismisses it.
 */
public class FeedbackDialog extends AlertDialog {

    public FeedbackDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
    }

    @Override
    public void show() {
        // super.show() creates the window and runs onCreate first, so the gravity and background
        // set after it apply to the attached content.
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
