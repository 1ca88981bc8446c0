/*
 * Shows the user's profile and membership state, and routes taps to the account, feedback, order,
 * agreement, membership and online-service pages. onResume reloads the login stored under "login"
 * and draws the name and avatar. When a login exists, it also requests membership info. That reply
 * is merged back into the stored login and drawn by setData. Navigation is gated by the "is_agree"
 * flag and then by a login, falling back to the terms dialog or LoginTypeUtils. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;
import com.pelvitec.chuanhuxiong.utils.VersionUtil;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends AppCompatActivity {

    /**
     * Snapshot of the stored login, refreshed on every onResume. Null means signed out, and both
     * setUserData and checkAgreementAndNavigate branch on it.
     */
    private LoginEntity mLoginEntity;

    private TextView mTvName;
    private TextView mTvVipHint;
    private TextView mTvSvipHint;
    private TextView mTvVip;

    private ImageView mIvHead;
    private ImageView mIvHeadVip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // Paired with unregister in onDestroy. Without that, the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine);

        mTvName = findViewById(R.id.tv_name);
        mTvVipHint = findViewById(R.id.tv_vip_hint);
        mTvSvipHint = findViewById(R.id.tv_svip_hint);
        mTvVip = findViewById(R.id.tv_mine_vip);

        mIvHead = findViewById(R.id.iv_head);
        mIvHeadVip = findViewById(R.id.iv_head_vip);

        // Pushes the title bar down by the status-bar height, because the transparent status bar
        // lets content draw beneath it. The cast assumes lay_title's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lay_title).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getInstance().getStatusBarHeight(this), 0, 0);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(VersionUtil.getVerName(this));

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a login or logout done on another screen shows up on return.
        mLoginEntity = (LoginEntity) SPUtil.getObject(this, "login");
        setUserData();
        // Only a signed-in user triggers the membership request. A signed-out user keeps the
        // placeholder texts that setUserData just set.
        if (mLoginEntity != null) {
            getVipInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives Intents posted to the default EventBus and delivers them on the main thread. The
     * Intent's action string selects the case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainThread(Intent intent) throws ParseException {
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                switch (intent.getAction()) {
                    case "Login":

                        break;
                    case "Pay":

                        break;
                }
            }
        }
    }

    /**
     * Sends an empty JSON body. The error and fail callbacks do nothing, so the membership rows
     * keep whatever setUserData or an earlier reply left.
     */
    private void getVipInfo() {
        JsonObject jsonObject = new JsonObject();
        NetWorkUtils.getVipInfo(jsonObject, new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity entity) {
                // Re-reads the stored login instead of using mLoginEntity, so the merge keeps
                // whatever was last saved; this is null if the user logged out before the reply
                // arrived, and the reply is then dropped.
                LoginEntity object = (LoginEntity) SPUtil.getObject(MineActivity.this, "login");
                if (object == null) return;
                object.setVipEndTime(entity.getVipEndTime());
                object.setCurrentUserStatus(entity.getVipStatus());
                object.setStatus(entity.getStatus());
                SPUtil.setObject(MineActivity.this, "login", object);
                setData(entity);
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> response) {

            }
        });
    }

    /**
     * When signed in, only the avatar and name change here; the membership rows wait for setData.
     * When signed out, the membership texts reset to the non-member defaults, and both the VIP
     * badge and the exclusive-plan hint are hidden.
     */
    private void setUserData() {
        if (mLoginEntity != null) {
            mIvHead.setImageResource(R.drawable.ic_login_head);
            mTvName.setText(mLoginEntity.getUserName());
        } else {
            mIvHead.setImageResource(R.drawable.ic_main_head);
            mTvName.setText(getString(R.string.not_logged_in));

            mTvVipHint.setText(getString(R.string.not_member));
            mTvVip.setText(getString(R.string.upgrade_member));
            mIvHeadVip.setVisibility(View.GONE);
            mTvSvipHint.setVisibility(View.GONE);
        }
    }

    /**
     * A status of 0 means no active plan. In that case a non-empty end time means an expired plan,
     * shown with renewal text; an empty one means the user was never a member. Any other status
     * shows the regular plan's end time and the VIP badge. For example, status 0 with an end time
     * set shows vip_expired and renewal_membership, with both the badge and the exclusive hint
     * hidden.
     */
    private void setData(VIPEntity entity) {
        if (entity.getVipStatus() == 0) {
            if (!TextUtils.isEmpty(entity.getVipEndTime())) {
                mTvVipHint.setText(getString(R.string.vip_expired));
                mTvVip.setText(getString(R.string.renewal_membership));
            } else {
                mTvVipHint.setText(getString(R.string.not_member));
                mTvVip.setText(getString(R.string.upgrade_member));
            }
            mIvHeadVip.setVisibility(View.GONE);
            mTvSvipHint.setVisibility(View.GONE);
        } else {
            // The end time is shown exactly as the server sent it, with no parsing or formatting.
            mTvVipHint.setText("普通套餐:" + entity.getVipEndTime() + "到期");
            mTvVip.setText(getString(R.string.renewal_membership));
            mIvHeadVip.setVisibility(View.VISIBLE);
            // The exclusive-plan hint depends on its own status field, separate from the regular
            // plan. A non-zero value shows its end time.
            if (entity.getVipStatusSup() == 0) {
                mTvSvipHint.setVisibility(View.GONE);
            } else {
                mTvSvipHint.setVisibility(View.VISIBLE);
                mTvSvipHint.setText("独享套餐:" + entity.getVipEndTimeSup() + "到期");
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so back does not close it. Accepting opens WelcomeActivity
     * and finishes this screen. Declining only dismisses it, so the tapped action is dropped and
     * must be tapped again.
     */
    private void showServiceTermsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("服务条款")
                .setMessage("使用完整功能需同意我们的隐私政策")
                .setPositiveButton("使用完整版", (dialog, which) -> {
                    startActivity(new Intent(this, WelcomeActivity.class));
                    finish();
                })
                .setNegativeButton("继续使用基础版", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Close and About Us skip both the agreement and login checks. Every other entry goes through
     * checkAgreementAndNavigate or handleServiceOnline.
     */
    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(view -> finish());

        mIvHead.setOnClickListener(view -> checkAgreementAndNavigate(AccountActivity.class, -1));

        findViewById(R.id.tv_feedback).setOnClickListener(view -> checkAgreementAndNavigate(FeedbackActivity.class, -1));

        findViewById(R.id.tv_order).setOnClickListener(view -> checkAgreementAndNavigate(OrderListActivity.class, -1));

        findViewById(R.id.tv_about_us).setOnClickListener(view ->
                startActivity(new Intent(this, AboutUsActivity.class)));

        // 用户协议/隐私政策（类型1/2）
        findViewById(R.id.tv_user).setOnClickListener(view -> checkAgreementAndNavigate(AgreementActivity.class, 1));
        findViewById(R.id.tv_privacy).setOnClickListener(view -> checkAgreementAndNavigate(AgreementActivity.class, 2));

        // 在线客服特殊处理
        findViewById(R.id.tv_service_online).setOnClickListener(view -> handleServiceOnline());

        mTvVip.setOnClickListener(view -> checkAgreementAndNavigate(VipActivity.class, -1));
        findViewById(R.id.tv_free).setOnClickListener(view -> checkAgreementAndNavigate(FreeVipActivity.class, -1));
    }

    /**
     * Agreement is checked before login, so a signed-out user who has not agreed sees the terms
     * dialog, not the login. A type of -1 means no extra. The values 1 and 2 are put under "type",
     * for example tv_privacy sends 2 to AgreementActivity. The login check uses mLoginEntity from
     * the last onResume, not storage.
     */
    private void checkAgreementAndNavigate(Class<?> activityClass, int type) {
        boolean isAgreed = SPUtil.getBoolean(this, "is_agree", false);
        if (!isAgreed) {
            showServiceTermsDialog();
            return;
        }

        if (mLoginEntity != null) {
            Intent intent = new Intent(this, activityClass);
            if (type != -1) intent.putExtra("type", type);
            startActivity(intent);
        } else {
            LoginTypeUtils.getInstance().login(this);
        }
    }

    /**
     * Applies the same agreement gate, but reads the login fresh from storage instead of using
     * mLoginEntity.
     */
    private void handleServiceOnline() {
        boolean isAgreed = SPUtil.getBoolean(this, "is_agree", false);
        if (!isAgreed) {
            showServiceTermsDialog();
            return;
        }

        LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(this, "login");
        if (loginEntity == null) {
            LoginTypeUtils.getInstance().login(this);
        } else {
            initSdk();
        }
    }

    /**
     * Creates a WeChat API object and checks two things: that WeChat is installed and that its
     * supported API level reaches the threshold. Only then does it send a customer-service chat
     * request. Either failed check shows a short toast instead.
     */
    private void initSdk(){
        // 企业ID
        String corpId = "YOUR_CORP_ID";
        // 客服URL
        String url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
        // 注册微信SDK
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        // 校验是否已安装微信
        if (api.isWXAppInstalled()) {
            // 判断当前微信版本是否支持客服会话
            if (api.getWXAppSupportAPI() >= 671090490) {
                // 唤起客服
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = corpId;
                req.url = url;
                api.sendReq(req);
            } else {
                Toast.makeText(this, "当前微信版本不支持客服会话", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
