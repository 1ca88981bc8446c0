/*
 * Plays a local ad page with a 30-second viewing countdown, and returns RESULT_OK to the caller
 * only when that countdown runs out. The close label also shows the countdown. While the timer
 * runs, tapping the label or pressing Back pauses the timer and opens an exit dialog that either
 * resumes it or finishes the page. After the timer stops running, tapping the label closes the
 * page. Both offer buttons open the same confirm dialog, which logs the visit with adId 2 and then
 * opens an external page.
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

public class LocalADActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_ad_local);

        mTvClose = findViewById(R.id.tv_close);
        mTvApplication = findViewById(R.id.tv_application);
        mTvQuery = findViewById(R.id.tv_query);

        mCountDownTimer = new PausableCountDownTimer(30 * 1000, 1000);
        mCountDownTimer.setOnCountDownListener(new PausableCountDownTimer.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29,600 ms left shows as 29 seconds.
                mTvClose.setText("浏览" + millisUntilFinished / 1000 + "秒后发放奖励");
            }

            @Override
            public void onFinish() {
                // A result is set only here, so the caller sees RESULT_OK only after the full
                // countdown completes. Closing earlier leaves the Activity default,
                // RESULT_CANCELED.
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
            // While the countdown runs, closing is intercepted. The timer is paused before the
            // dialog appears so it does not keep counting while the user decides. In any other
            // state the page closes at once.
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
            // The visit is logged before the external page is launched. The outcome of the log
            // request is not waited for.
            adLog();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://partner-a.example/unicom/channelReg?channelCode=YOUR_CHANNEL_CODE&styleType=20"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void adLog() {
        // taskId falls back to 0 when the launching intent did not supply one. The three empty
        // callbacks drop success, failure and error alike.
        int taskId = getIntent().getIntExtra("taskId", 0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("adId", 2);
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
        // Remaining time is passed in whole seconds, so 12,400 ms becomes 12. onContinue resumes
        // the paused timer. onExit finishes before onFinish could run, so the caller gets no
        // RESULT_OK.
        new LocalAdExitDialog(this, R.drawable.ic_local_ad_pop_bg, (int) (mCountDownTimer.getRemainingMillis() / 1000), new LocalAdExitDialog.OnButtonClickListener() {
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
                // Returning without calling super keeps Back from finishing the page while the
                // timer runs, and the exit dialog decides instead. In other states Back behaves
                // normally.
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
        // Cancelling stops further ticks and onFinish from updating this page's label or result
        // after it is destroyed.
        mCountDownTimer.cancel();
    }
}
