/*
 * Shows a full-screen splash ad for about five seconds at most, then opens MainActivity. On create
 * it starts an ad request and a countdown side by side. The request callback parses the JSON and
 * loads the first usable image with Glide, revealing the ad area once the image is ready. Every
 * exit goes through navigateToMain, which stops the countdown, starts MainActivity and finishes
 * this screen: a tap on the ad area, a failed request or image, a response with no usable image,
 * or the countdown reaching zero.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.MainActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.utils.AdRequestHelper;
import com.pelvitec.chuanhuxiong.utils.Adsresult;
import com.pelvitec.chuanhuxiong.utils.adsUtils;

import java.util.List;

public class AdsActivity extends AppCompatActivity {
    private static final String TAG = "AdsActivity";
    private ImageView adImageView;
    private ConstraintLayout adContainer;    // 广告内容布局
    private ConstraintLayout adClickableArea;  // 可点击区域
    private TextView skipTextView;
    /**
     * Seconds left on the skip label; the countdown decrements it once per second.
     */
    private int count = 5;
    /**
     * Uses the main looper so the countdown can update the skip label directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initStatusBar();
        setContentView(R.layout.activity_ads);

        initViews();
        loadAdData();
        startCountdown();
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_transparent)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .init();
    }

    private void initViews() {
        adImageView = findViewById(R.id.ads_inmage);
        adContainer = findViewById(R.id.constraintLayout6);
        adClickableArea = findViewById(R.id.cons);
        skipTextView = findViewById(R.id.skip);

        // 只给广告内容区域设置点击事件
        adClickableArea.setOnClickListener(v -> navigateToMain());
    }

    private void loadAdData() {
        String jsonBody = adsUtils.Jsonads(this);
        AdRequestHelper.sendAdRequest(jsonBody, (success, response) -> {
            // The countdown may already have opened the main screen and closed this one.
            if (isFinishing() || isDestroyed()) return;
            if (!success) {
                Log.e(TAG, "广告请求失败");
                navigateToMain();
                return;
            }
            Log.d(TAG, "广告请求成功");
            Gson gson = new Gson();
            Adsresult adsresult = gson.fromJson(response, Adsresult.class);
            // Any nonzero error code or missing ad list counts as no ad.
            if (adsresult == null || adsresult.getError_code() != 0 || adsresult.getAds() == null) {
                navigateToMain();
                return;
            }
            // Only creatives whose adm type is "3" are considered, and the first one with an image
            // URL wins. Its return skips the final navigateToMain, leaving the countdown or a tap
            // to close the screen.
            for (Adsresult.AdsBean ad : adsresult.getAds()) {
                List<Adsresult.AdsBean.CreativeBean> creativeList = ad.getCreative();
                for (Adsresult.AdsBean.CreativeBean creative : creativeList) {
                    if ("3".equals(creative.getAdm_type())) {
                        Adsresult.AdsBean.CreativeBean.AdmBean.NativBean nav = creative.getAdm().getNativ();
                        Adsresult.AdsBean.CreativeBean.AdmBean.NativBean.ImgBean imgBean = nav.getImg();
                        String imageUrl = imgBean != null ? imgBean.getUrl() : null;
                        if (imageUrl != null) {
                            loadAdImage(imageUrl);
                            return;
                        }
                    }
                }
            }
            navigateToMain();
        });
    }

    private void loadAdImage(String imageUrl) {
        Glide.with(this)
            .load(imageUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, 
                                         Target<Drawable> target, boolean isFirstResource) {
                    Log.e(TAG, "广告图片加载失败: " + (e != null ? e.getMessage() : "未知错误"));
                    navigateToMain();
                    // Returning false lets Glide apply its usual handling to the target;
                    // navigation has already started.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, 
                                            Target<Drawable> target, DataSource dataSource, 
                                            boolean isFirstResource) {
                    // The ad area is shown only here, so it stays hidden while the image loads, or
                    // for good if it never does.
                    adContainer.setVisibility(View.VISIBLE);
                    adClickableArea.setVisibility(View.VISIBLE);
                    return false;
                }
            })
            .into(adImageView);
    }

    private void startCountdown() {
        handler.post(countdownRunnable);
    }

    /**
     * Runs at once and then every 1000 ms. With count 5 the label shows 5s, 4s, 3s, 2s, 1s, and
     * the sixth run, about five seconds after start, finds count 0 and navigates.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                if (skipTextView != null) {
                    skipTextView.setText("跳过 " + count + "s");
                }
                count--;
                handler.postDelayed(this, 1000);
            } else {
                navigateToMain();
            }
        }
    };

    private void navigateToMain() {
        // Removing the callback first keeps a pending tick from navigating a second time after
        // this exit.
        handler.removeCallbacks(countdownRunnable);
        Intent intent = new Intent(AdsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so it cannot run after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
