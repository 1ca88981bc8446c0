/*
 * Routes the first screen on the stored "is_agree" flag. When it is true the app goes straight to
 * AdsActivity. Otherwise AgreementDialog is shown, and its two callbacks store the answer and go
 * on to AdsActivity or No_MainActivity. open starts the target and finishes this activity, so Back
 * does not return here.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.popup.AgreementDialog;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

/**
 * Launcher: until the user agrees to the terms it shows AgreementDialog; agreeing goes on to the
 * splash ad, declining to basic mode.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImmersionBar.with(this).transparentStatusBar().fullScreen(true).init();
        // Returns before the dialog is built, so a user who agreed never sees it again.
        if (SPUtil.getBoolean(this, "is_agree", false)) {
            open(AdsActivity.class);
            return;
        }
        new AgreementDialog(this, () -> {
            SPUtil.putBoolean(this, "is_agree", true);
            open(AdsActivity.class);
        }, () -> {
            // Declining stores false, so the dialog comes back at the next launch.
            SPUtil.putBoolean(this, "is_agree", false);
            open(No_MainActivity.class);
        }).show();
    }

    private void open(Class<?> target) {
        startActivity(new Intent(this, target));
        finish();
    }
}
