/*
 * Shows a local ad page with a 30-second countdown and reports RESULT_OK to the caller only when
 * the countdown finishes. The close label displays the remaining seconds. While the timer runs, a
 * tap on it or a Back press pauses the timer and raises an exit dialog, whose choices resume the
 * timer or close the page. Once the timer has stopped running, the label simply closes the page.
 * Both offer buttons lead to one confirm dialog that records the visit with adId 3 and opens an
 * external link.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.LocalAdExitDialog;
import com.pelvitec.chuanhuxiong.utils.PausableCountDownTimer;

public class LocalADCarActivity extends AppCompatActivity {

    private TextView mTvClose;
    private PausableCountDownTimer mCountDownTimer;
    private TextView mTvApplication;
    private TextView mTvQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        setContentView(R.layout.activity_ad_local_car);

        mTvClose = findViewById(R.id.tv_close);
        mTvApplication = findViewById(R.id.tv_application);
        mTvQuery = findViewById(R.id.tv_query);

        mCountDownTimer = new PausableCountDownTimer(30 * 1000, 1000);
        mCountDownTimer.setOnCountDownListener(new PausableCountDownTimer.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds only: 8,900 ms remaining shows as 8.
                mTvClose.setText("浏览" + millisUntilFinished / 1000 + "秒后发放奖励");
            }

            @Override
            public void onFinish() {
                // This is the only place a result is set, so leaving before the countdown ends
                // gives the caller the default RESULT_CANCELED.
                setResult(RESULT_OK);
                mTvClose.setText("已获得奖励");
            }

            @Override
            public void onStateChanged(int newState) {

            }
        });
        mCountDownTimer.start();

        // 1: 倒计时进行中
        mTvClose.setOnClickListener(view -> {
            // A tap while counting pauses the timer first, so the time spent in the dialog is not
            // counted. When the timer is not running, the tap just closes the page.
            if (mCountDownTimer.getCurrentState() == PausableCountDownTimer.STATE_RUNNING) {
                mCountDownTimer.pause();
                showExitDialog();
            } else {
                finish();
            }
        });

        mTvApplication.setOnClickListener(view -> showJumpDialog());
        mTvQuery.setOnClickListener(view -> showJumpDialog());
    }

    private void showJumpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("即将跳转至第三方页面了解详细信息");
        builder.setPositiveButton("确认", (dialog, which) -> {
            // Logging runs before the external page opens, and nothing waits for its response.
            adLog();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://partner-b.example?uniqueCode=YOUR_UNIQUE_CODE"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void adLog() {
        // A missing taskId extra becomes 0. adId 3 is sent with it, and every callback is empty,
        // so any outcome of the request is ignored.
        int taskId = getIntent().getIntExtra("taskId", 0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("adId", 3);
        NetWorkUtils.localAdLog(jsonObject, new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(BaseResponse<String> response) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void showExitDialog() {
        // The dialog gets the remaining time truncated to seconds, so 21,700 ms becomes 21.
        // Continue resumes the paused timer. Exit finishes without the timer having completed, so
        // no RESULT_OK is set.
        new LocalAdExitDialog(this, R.drawable.ic_local_ad_car_pop_bg, (int) (mCountDownTimer.getRemainingMillis() / 1000), new LocalAdExitDialog.OnButtonClickListener() {
            @Override
            public void onContinue() {
                mCountDownTimer.resume();
            }

            @Override
            public void onExit() {
                finish();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCountDownTimer.getCurrentState() == PausableCountDownTimer.STATE_RUNNING) {
                mCountDownTimer.pause();
                showExitDialog();
                // Skipping super stops Back from closing the page mid-countdown and leaves the
                // choice to the exit dialog.
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy prevents ticks and onFinish from running against a page that is
        // gone.
        mCountDownTimer.cancel();
    }
}
