package com.pelvitec.chuanhuxiong;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen with the shared title bar of base_activity: back/close, title and a right icon. The
 * screen's own layout goes into lay_content, then initView() and setListener() run.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected TextView mTitleText;
    protected ImageView mRightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.base_activity);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        mTitleText = findViewById(R.id.tv_title);
        mRightImage = findViewById(R.id.iv_right);
        // Set before initView, so a screen that sets its own close handler there keeps it.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        LayoutInflater.from(this).inflate(getLayoutView(), (ViewGroup) findViewById(R.id.lay_content), true);
        initView();
        setListener();
    }

    protected void setTitleText(String title) {
        mTitleText.setText(title);
    }

    protected abstract int getLayoutView();

    protected abstract void initView();

    protected void setListener() {
    }
}
