/*
 * Lets the user pick one of two speed modes, 1 or 2, starting from the "mode" extra (default 1).
 * setMode redraws both check icons and sets a RESULT_OK result carrying the mode. Because initView
 * already calls it, leaving with Back still returns the starting mode. Tapping a row sets its
 * mode, updates the result and closes.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;

public class SpeedModeActivity extends BaseActivity {

    private LinearLayout mIntelligence, mOverAll;
    private ImageView mIvIntelligence, mIvOverAll;
    private int mode; //1智能 2 全局

    @Override
    protected int getLayoutView() {
        return R.layout.activity_speed_mode;
    }

    @Override
    protected void initView() {
        mTitleText.setText("选择模式");
        mIntelligence = findViewById(R.id.lay_mode_intelligence);
        mOverAll = findViewById(R.id.lay_mode_overall);
        mIvIntelligence = findViewById(R.id.iv_intelligence);
        mIvOverAll = findViewById(R.id.iv_overall);
        mode = getIntent().getIntExtra("mode", 1);
        setMode();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mIntelligence.setOnClickListener(view -> {
            mode = 1;
            setMode();
            finish();
        });

        mOverAll.setOnClickListener(view -> {
            mode = 2;
            setMode();
            finish();
        });
    }

    /**
     * Each call replaces the previous result, so the last mode set before finishing is the one
     * delivered.
     */
    private void setMode() {
        mIvIntelligence.setImageResource(mode == 1 ? R.drawable.ic_selected : R.drawable.ic_unselected);
        mIvOverAll.setImageResource(mode == 2 ? R.drawable.ic_selected : R.drawable.ic_unselected);
        Intent intent = new Intent();
        intent.putExtra("mode", mode);
        setResult(RESULT_OK, intent);
    }
}
