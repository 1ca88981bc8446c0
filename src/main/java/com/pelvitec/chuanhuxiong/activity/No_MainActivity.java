/*
 * Home screen with a speed panel, a fixed avatar and the version name. The avatar opens
 * MineActivity, and the VIP and speed-line/mode controls open the terms dialog. The start controls
 * first call VpnService.prepare. If consent is still needed, the system consent screen is launched
 * through mPrepareVpnService, whose callback reports the result by toast. If consent is already
 * held, the terms dialog is shown instead. Accepting that dialog opens WelcomeActivity and
 * finishes this screen.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;
import com.pelvitec.chuanhuxiong.utils.VersionUtil;

public  class No_MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvHead;
    private ImageView mIvVip;
    private ImageView mIvStart;
    private ImageView mIvSpeedCycle;


    private LinearLayout baidu_speed, speed;


    private TextView mTvStartEnd;


    private LinearLayout mLaySpeedLine;
 private  LinearLayout    mLaySpeedMode ;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. RESULT_OK means the user granted VPN consent.
     */
    private final ActivityResultLauncher<Intent> mPrepareVpnService = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Toast.makeText(No_MainActivity.this, "您已成功配置VPN～", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(No_MainActivity.this, "VPN配置失败，请点击重试",Toast.LENGTH_SHORT).show();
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
        // Offsets the title bar by the status-bar height, because the transparent status bar lets
        // content draw beneath it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lay_title).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getInstance().getStatusBarHeight(this), 0, 0);

        mIvHead = findViewById(R.id.iv_main_head);
        mIvVip = findViewById(R.id.iv_main_vip);
        mIvStart = findViewById(R.id.iv_speed_bg2);
        mIvSpeedCycle = findViewById(R.id.iv_speed_cycle);
        mTvStartEnd = findViewById(R.id.tv_start_end);
        mLaySpeedLine = findViewById(R.id.lay_speed_line);
        mLaySpeedMode = findViewById(R.id.lay_speed_mode);
        baidu_speed = findViewById(R.id.baidu_speed);
        speed = findViewById(R.id.speed);

        // Every start shows the baidu_speed panel and hides the speed panel. Nothing in this class
        // switches them back.
        baidu_speed.setVisibility(View.VISIBLE);
        speed.setVisibility(View.GONE);

        mIvHead.setImageResource(R.drawable.ic_main_head);


        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(VersionUtil.getVerName(this));

        initListener();
    }

    private void initListener() {
        mIvHead.setOnClickListener(this);
        mIvVip.setOnClickListener(this);
        mTvStartEnd.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mLaySpeedLine.setOnClickListener(this);
        mLaySpeedMode.setOnClickListener(this);
        mIvSpeedCycle.setOnClickListener(this);
    }

    /**
     * 点击事件统一处理方法
     *
     * @param v 被点击的View组件
     */
    @Override
    public void onClick(View v) {
        // Switching on R.id values requires them to be compile-time constants, which holds in an
        // app module.
        switch (v.getId()) {
            case R.id.iv_main_head:
                // 跳转到个人设置/登录页面
                startActivity(new Intent(this, MineActivity.class));
                break;

            case R.id.iv_main_vip:
            case R.id.lay_speed_line:
            case R.id.lay_speed_mode:
                showServiceTermsDialog();
                break;
            case R.id.iv_speed_cycle:
            case R.id.tv_start_end:
                // Returns an Intent when the user still has to consent to this app's VPN. Returns
                // null when the app is already prepared.
                Intent intent = VpnService.prepare(this);
                // 检查是否已经取得VPN权限
                if (intent != null) {
                    try {
                        mPrepareVpnService.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, R.string.vpn_not_supported, Toast.LENGTH_LONG).show();
                    }
                } else {
                  // Consent is already held, but no tunnel is started from here; the user is sent
                  // to the terms dialog.
                  showServiceTermsDialog();
                }
                break;
        }
    }
    /**
     * 弹出服务条款对话框
     * 包含用户选择按钮
     */
    private void showServiceTermsDialog() {
        // The dialog cannot be cancelled, so it stays open until one of the two buttons is
        // pressed.
        new AlertDialog.Builder(this)
                .setTitle("服务条款")
                .setMessage("使用完整功能需同意我们的隐私政策")
                .setPositiveButton("使用完整版", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(No_MainActivity.this, WelcomeActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("继续使用基础版", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
