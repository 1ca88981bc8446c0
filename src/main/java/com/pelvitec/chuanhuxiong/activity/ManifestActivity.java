/*
 * Supplies the two BaseActivity hooks for a menu screen. getLayoutView names the activity_manifest
 * layout. initView sets the title and binds four containers to information pages. Each tap starts
 * its page with a plain Intent that carries no extras.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.view.View;

import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;

/**
 * Menu screen that opens the basic, transaction, album and device information pages, one container
 * per page.
 */
public class ManifestActivity extends BaseActivity {

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.manifest));
        // Each lookup needs this id in the layout that is currently set. A missing id makes
        // findViewById return null, and setOnClickListener then throws.
        findViewById(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManifestActivity.this,BasicInformationActivity.class));
            }
        });
        findViewById(R.id.constraintLayout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManifestActivity.this,TransactionInformationActivity.class));
            }
        });
        findViewById(R.id.constraintLayout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManifestActivity.this,AlbuminformationActivity.class));
            }
        });
        findViewById(R.id.constraintLayout3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManifestActivity.this,DeviceinformationActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_manifest;
    }
}
