/*
 * Bridge that JavaScript in a WebView can call: a page can step back through the WebView's
 * history, or bring the VIP activity forward once that history runs out.
 */
package com.pelvitec.chuanhuxiong.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelvitec.chuanhuxiong.activity.VipActivity;

public class WebAppInterface {
    private Context mContext;
    private WebView mWebView;

    public WebAppInterface(Context c, WebView webView) {
        mContext = c;
        mWebView = webView;
    }

    @JavascriptInterface
    public void checkHistoryAndReturn() {
        // JavaScript calls arrive on a background thread; WebView must be used on its own thread
        mWebView.post(() -> {
            // Back navigation stays inside the page while history exists, and only at the first
            // page does control fall through to returnToApp.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                returnToApp();
            }
        });
    }

    @JavascriptInterface
    public void returnToApp() {
        Intent intent = new Intent(mContext, VipActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a VIP activity already in the task and finishes any
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }
}
