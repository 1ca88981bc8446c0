/*
 * Bank-card payment screen for an order created by PayHelper's gateway branch. `initView` reads
 * the gateway_url and no_order extras and finishes if either is missing. Otherwise it sets up a
 * JavaScript-enabled WebView with a bridge object and a progress bar, then loads a wrapper page
 * that carries the encoded gateway URL. Leaving through the close button or back key starts
 * `checkOrder`, which asks the server for the order's status. A paid order refreshes the cached
 * VIP data and posts a sticky RECHARGE_SUCCESS intent, a status of -1 repeats the query, and 0
 * shows a toast.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.CheckOrderEnity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.js.WebAppInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends BaseActivity {

    private WebView webView;

    private ProgressBar progressBar;
    private String gateway_url;
    /**
     * Server order number; `checkOrder` sends it as noOrder to look up the payment status.
     */
    private String no_order;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_webview_1;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        setTitleText("银行卡支付");
        Intent intent = getIntent();
        gateway_url = intent.getStringExtra("gateway_url");
        no_order = intent.getStringExtra("no_order");
        if (gateway_url == null || no_order == null){
            // 检查intent中是否有数据
            finish();
            // `finish` does not end `initView`, so this return keeps the WebView from being set up
            // for an incomplete order.
            return;
        }
        // 获取intent中的数据
        Log.i("PaymentActivity", "Received data: " + gateway_url);
        Log.i("PaymentActivity", "Received data: " + no_order);
        setupWebView();
        loadPaymentUrl();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The status query starts before `finish`, and its result is handled
                // asynchronously after the screen begins closing.
                checkOrder(PaymentActivity.this);
                finish();
            }
        });
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the payment page and for the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); // 开启 "viewport" HTML标签支持
        settings.setLoadWithOverviewMode(true); // 将WebView加载的完整页面缩放到屏幕大小

        // 注册 JavaScript 接口
        WebAppInterface webAppInterface = new WebAppInterface(this, webView);
        // Page scripts reach the bridge through the global name "WebAppInterface".
        webView.addJavascriptInterface(webAppInterface, "WebAppInterface"); // 注册接口到 JavaScript

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                handleProgressChange(newProgress);
            }
        });
    }

    private void handleProgressChange(int progress) {
        // For example, progress 40 shows the bar at 40, and 100 hides it once loading ends.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    private void loadPaymentUrl() {
        //1.先处理gateway_url
        try {
            // Encoding keeps the gateway URL's own "?", "&" and "=" from splitting the outer
            // query; for example, "a?b=1" becomes "a%3Fb%3D1".
            String encodedPaymentUrl = URLEncoder.encode(gateway_url, StandardCharsets.UTF_8.toString());
            String url = "https://h5.payment.example/nc/saas/iot-xfqx-h5/#/emptyPage?Secret=%27YOUR_SECRET%27&link=" + encodedPaymentUrl;
            //2.通过encodedPaymentUrl 拿到完整链接
            webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java, so this branch is not expected to run; if it did,
            // no page would load.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("ActivityName", "用户按下了返回键");
        // The query runs before the default back handling closes the activity.
        checkOrder(this);
        super.onBackPressed();
    }

    private void checkOrder(Context context) {
        JsonObject object = new JsonObject();
        object.addProperty("noOrder", no_order);
        NetWorkUtils.checkOrder(object, new BaseObserver<CheckOrderEnity>(context) {
            @Override
            public void onSuccess(CheckOrderEnity enity) {
                // A null or empty status is ignored, as is any number other than 0, 1 and -1.
                if (enity.getPayStatus() != null && !enity.getPayStatus().isEmpty()) {
                    Log.i("PaymentActivity","payStatus" + enity.getPayStatus());
                    switch (Integer.parseInt(enity.getPayStatus())) {
                        case 0://未支付
                            Toast.makeText(PaymentActivity.this,"未支付",Toast.LENGTH_SHORT).show();
                            break;
                        case 1: // 已支付
                            updateVip(context);
                            break;
                        case -1://重新查询订单状态
                            // Repeats the same query at once and keeps looping for as long as the
                            // server answers -1.
                            checkOrder(context);
                            break;
                    }
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<CheckOrderEnity> stringBaseResponse) {

            }
        });
    }

    private void updateVip(Context context) {
        NetWorkUtils.getVipInfo(new JsonObject(), new BaseObserver<VIPEntity>(context) {
            @Override
            public void onSuccess(VIPEntity vipEntity) {
                LoginEntity entity = (LoginEntity) SPUtil.getObject(context, "login");
                // With no cached login, storage is left unchanged, but the success event is still
                // posted.
                if (entity != null) {
                    entity.setVipEndTime(vipEntity.getVipEndTime());
                    entity.setCurrentUserStatus(vipEntity.getVipStatus());
                    entity.setIsNewUser(1);
                    entity.setUserFlag(vipEntity.getUserFlag());
                    SPUtil.setObject(context, "login", entity);
                }
                success();
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> stringBaseResponse) {

            }
        });
    }

    private void success() {
        Intent intent = new Intent();
        intent.setAction("RECHARGE_SUCCESS");
        EventBus.getDefault().postSticky(intent);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its page and the JavaScript bridge along with the
        // activity.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
}
