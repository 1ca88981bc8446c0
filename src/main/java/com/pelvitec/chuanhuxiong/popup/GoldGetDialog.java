/*
 * Non-cancelable notice showing the number of gold coins gained, as 金币 + followed by the count. No
 * button listeners are set here, and back presses and outside taps are blocked.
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

public class GoldGetDialog extends AlertDialog {

    private Context context;
    private int goldNum;

    public GoldGetDialog(Context context, int goldNum) {
        super(context, R.style.dialog);
        this.context = context;
        this.goldNum = goldNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_gold);

        setCancelable(false);

        TextView ggetText = findViewById(R.id.tv_add_gold_num);
        // The count is appended as given: 50 reads 金币 +50, and a negative value such as -5 reads
        // 金币 +-5.
        ggetText.setText( "金币 +" +goldNum);

    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
