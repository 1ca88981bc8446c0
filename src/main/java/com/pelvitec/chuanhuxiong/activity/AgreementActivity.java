/*
 * Shows one of four agreement or list pages in a WebView, chosen by the integer type extra, and
 * sets the screen title to match.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;

/***
 * 协议页面
 */
public class AgreementActivity extends BaseActivity {
    private WebView webView;
    private ImageView closeImageView;

    @Override
    protected void initView() {
        webView = findViewById(R.id.webview);
        // JavaScript, DOM storage and the database are enabled, and caching is off, so each visit
        // fetches the page again rather than reusing a stored copy.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, which is why the call is guarded by the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setScrollContainer(false);
        Intent intent = getIntent();
        // A missing extra yields 0. Like any value outside 1 to 4, it loads no page and leaves the
        // title as the base screen set it. AboutUsActivity sends 4.
        int intValue = intent.getIntExtra("type", 0);
        if (intValue == 1) {
            //用户协议
            webView.loadUrl(getString(R.string.url_user));
            mTitleText.setText(getString(R.string.user_agreement));
        } else if (intValue == 2) {
            //隐私政策
            webView.loadUrl(getString(R.string.url_privacy));
            mTitleText.setText(getString(R.string.privacy_policy));
        } else if (intValue == 3) {
            //购买协议
            webView.loadUrl(getString(R.string.url_buy));
            mTitleText.setText(getString(R.string.service_agreement));
        } else if (intValue == 4) {
            //个人清单
            webView.loadUrl(getString(R.string.url_manifest));
            mTitleText.setText(getString(R.string.manifest_1));
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_agreement;
    }
}
