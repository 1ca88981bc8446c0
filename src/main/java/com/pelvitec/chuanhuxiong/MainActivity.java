/*
 * Home screen that drives the speed-up tunnel. Screens started through activity-result launchers
 * return the chosen line and mode into mLine and mode. Tapping start checks the login and asks for
 * VPN consent, then startSpeed fetches a config from the server and starts SpeedVpnService with
 * it. Starting the service does not mark the screen connected. That state arrives as Intent events
 * over EventBus, and showState keeps isConnected, the button text and the hint in step. The screen
 * is registered on EventBus from onCreate until onDestroy.
 */
package com.pelvitec.chuanhuxiong;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.activity.MineActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedLineActivity;
import com.pelvitec.chuanhuxiong.activity.SpeedModeActivity;
import com.pelvitec.chuanhuxiong.activity.VipActivity;
import com.pelvitec.chuanhuxiong.entity.SignInPopEntity;
import com.pelvitec.chuanhuxiong.entity.SpeedLineEntity;
import com.pelvitec.chuanhuxiong.entity.SsrEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.SignInDialog;
import com.pelvitec.chuanhuxiong.service.SpeedVpnService;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;
import com.pelvitec.chuanhuxiong.utils.SysIDUtil;
import com.pelvitec.chuanhuxiong.utils.VersionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-mode home screen: line and mode choice, and starting or stopping the speed-up.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvHead;
    private TextView mTvStartEnd;
    private TextView mTvSpeedLine;
    private TextView mTvSpeedMode;
    private TextView mTvSpeedHint;
    /**
     * Stays null until a line is picked, and startSpeed then sends no lineId.
     */
    private SpeedLineEntity mLine;
    private int mode = 1; //1智能 2 全局
    private boolean isConnected;

    /**
     * Runs only on RESULT_OK with data; a back press keeps the previous line and label.
     */
    private final ActivityResultLauncher<Intent> mLineLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            mLine = (SpeedLineEntity) result.getData().getSerializableExtra("line");
            mTvSpeedLine.setText(mLine.getCountry());
        }
    });

    private final ActivityResultLauncher<Intent> mModeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // A missing "mode" extra falls back to the current mode, and any value other than 1 is
            // labelled global.
            mode = result.getData().getIntExtra("mode", mode);
            mTvSpeedMode.setText(mode == 1 ? "智能模式" : "全局模式");
        }
    });

    /**
     * Result of the system VPN consent screen: only RESULT_OK goes on to startSpeed, and any other
     * result leaves the state disconnected with a retry toast.
     */
    private final ActivityResultLauncher<Intent> mPrepareVpnService = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            startSpeed();
        } else {
            Toast.makeText(MainActivity.this, "VPN配置失败，请点击重试", Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // The status bar is made transparent above, so the title bar is moved down by the status
        // bar's height to stay clear of it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lay_title).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getInstance().getStatusBarHeight(this), 0, 0);
        // Needed for onEventBusMainThread to receive the service's connected and failed events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        mIvHead = findViewById(R.id.iv_main_head);
        mTvStartEnd = findViewById(R.id.tv_start_end);
        mTvSpeedLine = findViewById(R.id.tv_speed_line);
        mTvSpeedMode = findViewById(R.id.tv_speed_mode);
        mTvSpeedHint = findViewById(R.id.tv_speed_hint);
        // Of the two panels in activity_main, this screen shows only speed.
        findViewById(R.id.baidu_speed).setVisibility(View.GONE);
        findViewById(R.id.speed).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_version)).setText(VersionUtil.getVerName(this));
        // Starts disconnected, with isConnected false and the start text on the button.
        showState(false, getString(R.string.vpn_disconnected_status));

        // All seven ids share onClick. The three the switch does not name (tv_start_end,
        // iv_speed_cycle, iv_speed_bg2) fall to its default start/stop branch.
        for (int id : new int[]{R.id.iv_main_head, R.id.iv_main_vip, R.id.lay_speed_line, R.id.lay_speed_mode,
                R.id.tv_start_end, R.id.iv_speed_cycle, R.id.iv_speed_bg2}) {
            findViewById(id).setOnClickListener(this);
        }
        // Asks for the sign-in status only when a "login" object is stored.
        if (SPUtil.getObject(this, "login") != null) {
            getSignInStatus();
        }
    }

    /**
     * The daily sign-in prompt: shown when the server answers success; a refusal shows nothing.
     */
    private void getSignInStatus() {
        // onError and onFail do nothing, so a failed request shows no dialog.
        NetWorkUtils.getSignInStatus(new BaseObserver<SignInPopEntity>(this) {
            @Override
            public void onSuccess(SignInPopEntity data) {
                new SignInDialog(MainActivity.this, null).show();
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFail(BaseResponse<SignInPopEntity> response) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so logging in or out on another screen changes the head icon
        // when the user comes back.
        mIvHead.setImageResource(SPUtil.getObject(this, "login") != null ? R.drawable.ic_login_head : R.drawable.ic_main_head);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_head:
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.iv_main_vip:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.lay_speed_line:
                mLineLauncher.launch(new Intent(this, SpeedLineActivity.class).putExtra("line", mLine));
                break;
            case R.id.lay_speed_mode:
                mModeLauncher.launch(new Intent(this, SpeedModeActivity.class).putExtra("mode", mode));
                break;
            // Order matters: when connected, any of these taps asks to stop. When disconnected
            // without a login, they start the login. Otherwise they ask for VPN consent.
            default:
                if (isConnected) {
                    showStopDialog();
                } else if (SPUtil.getObject(this, "login") == null) {
                    LoginTypeUtils.getInstance().login(this);
                } else {
                    // prepare returns null when consent was already given, so the tunnel starts at
                    // once; otherwise its intent goes through the consent launcher.
                    Intent intent = VpnService.prepare(this);
                    if (intent == null) {
                        startSpeed();
                        return;
                    }
                    try {
                        // Launching throws ActivityNotFoundException when no activity can handle
                        // the consent intent, and a toast then says VPN isn't supported.
                        mPrepareVpnService.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, R.string.vpn_not_supported, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Asks the server for the chosen line's connection settings (the auto line when none was
     * chosen), then starts the tunnel with them.
     */
    private void startSpeed() {
        // Only the hint changes here; isConnected stays false until SpeedVpnService posts
        // ACTION_CONNECTED.
        mTvSpeedHint.setText(R.string.accelerating);
        JsonObject jsonObject = new JsonObject();
        // Without a chosen line the request carries no lineId, only the device id.
        if (mLine != null) {
            jsonObject.addProperty("lineId", mLine.getId());
        }
        jsonObject.addProperty("equipmentNo", SysIDUtil.getDeviceId(this));
        NetWorkUtils.getSSRConfig(jsonObject, new BaseObserver<SsrEntity>(this, true) {
            @Override
            public void onSuccess(SsrEntity data) {
                // When the server flags too many devices, no service is started and the hint goes
                // back to disconnected before the notice dialog.
                if (data.isMultiDevicePop()) {
                    showState(false, getString(R.string.vpn_disconnected_status));
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("已超过两台设备同时连接上限，断开连接一分钟后尝试连接。")
                            .setPositiveButton("确认", (dialog, which) -> dialog.dismiss())
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .show();
                    return;
                }
                // The server's config, its ip and the current mode go to the service as extras.
                Intent intent = new Intent(MainActivity.this, SpeedVpnService.class);
                intent.putExtra("config", data.getConfig());
                intent.putExtra("ip", data.getIp());
                intent.putExtra("mode", mode);
                startService(intent);
            }

            @Override
            public void onError(String message) {
            }

            // A refused request resets the button and hint to disconnected.
            @Override
            public void onFail(BaseResponse<SsrEntity> response) {
                showState(false, getString(R.string.vpn_disconnected_status));
            }
        });
    }

    /**
     * Confirmation for stopping. Agreeing stops SpeedVpnService and resets the state at once,
     * without waiting for an event.
     */
    private void showStopDialog() {
        View view = View.inflate(this, R.layout.dialog_stop_speed, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.stop_speed_hint);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dialog.dismiss();
            stopService(new Intent(this, SpeedVpnService.class));
            showState(false, getString(R.string.vpn_disconnected_status));
        });
        dialog.show();
    }

    /**
     * The only method that writes isConnected, which the default branch of onClick reads to choose
     * between stopping and starting.
     */
    private void showState(boolean connected, String hint) {
        isConnected = connected;
        mTvStartEnd.setText(connected ? R.string.end_acceleration : R.string.start_to_accelerate);
        mTvSpeedHint.setText(hint);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so views can be touched here. A null intent, an
     * empty action or any action other than connected or failed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainThread(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (SpeedVpnService.ACTION_CONNECTED.equals(intent.getAction())) {
            showState(true, getString(R.string.accelerated_success) + " " + getString(R.string.vpn_connected_status));
        } else if (SpeedVpnService.ACTION_FAILED.equals(intent.getAction())) {
            showState(false, getString(R.string.vpn_disconnected_status));
        }
    }
}
