/*
 * Runs the free-membership screen: a coin balance, a list of earning tasks and a list of
 * coin-to-membership exchanges. Both lists come from one server call and are split by their
 * gain-or-loss type. Tapping a task credits coins at once, plays a rewarded video (the server
 * picks the ad SDK or a local ad screen), opens a share dialog, or opens a link. Every credit or
 * spend goes through updateGoldNum, which sets the balance and reloads the lists a second later.
 * Fields such as mTaskEntity and changeGoldNum carry state from a tap to the ad and share
 * callbacks that finish it.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvitec.chuanhuxiong.MyApplication;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.adapter.FreeVipAdapter;
import com.pelvitec.chuanhuxiong.entity.FreeVipEntity;
import com.pelvitec.chuanhuxiong.entity.FreeVipTaskEntity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.UpdateGoldNumEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.GoldExchangeDialog;
import com.pelvitec.chuanhuxiong.popup.GoldGetDialog;
import com.pelvitec.chuanhuxiong.popup.LoadingDialog;
import com.pelvitec.chuanhuxiong.popup.ShareDialog;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.ScreenUtils;
import com.pelvitec.chuanhuxiong.utils.WxShareUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 免费会员
 */
public class FreeVipActivity extends AppCompatActivity {

    private TextView mTvGoldNum;
    private RecyclerView mRvExchange;
    private RecyclerView mRvTask;
    private FreeVipAdapter mExchangeAdapter;
    private FreeVipAdapter mTaskAdapter;
    private List<FreeVipTaskEntity> mTaskList;
    private List<FreeVipTaskEntity> mExchangeList;
    /**
     * Coins credited by the last gain task. The share-success event and the ad-closed callback
     * read it to show the reward dialog. It is set to 0 before a WeChat share, so a share event
     * that arrives before the credit response shows nothing.
     */
    private int changeGoldNum;
    /**
     * Set when a task sends the user out to a link; onResume clears it and reloads the lists once.
     */
    private boolean isUpdate;
    /**
     * Task whose reward is being earned through an ad. It is set before getAdType so the ad
     * callbacks and mLocalAdLauncher know which task id to credit.
     */
    private FreeVipTaskEntity mTaskEntity;
    /**
     * Becomes true once onReward fires for the current showing. showAd resets it, so closing an ad
     * without a reward shows no dialog.
     */
    private boolean isGetVideoReward;
    private LoadingDialog loadingDialog;
    private boolean loadAndShow;
    ATRewardVideoAd mRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_vip);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // The status bar is made transparent above, so the title bar is pushed down by the status
        // bar height to keep it from sitting under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lay_title).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getInstance().getStatusBarHeight(this), 0, 0);
        // Registered here and unregistered in onDestroy; the subscriber below waits for the share
        // result.
        EventBus.getDefault().register(this);
        mTvGoldNum = findViewById(R.id.tv_gold_num);
        mRvTask = findViewById(R.id.rv_task);
        mRvExchange = findViewById(R.id.rv_exchange);
        initListener();
        // getData only starts the request. Its result goes to dataProcess, which fills the lists
        // that initAdapter creates.
        getData();
        initAdapter();
        // Starts loading the rewarded video early so showAd can play it at once when a video task
        // is tapped.
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The listeners are anonymous classes that hold this activity, so they are dropped when it
        // is destroyed.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdSourceStatusListener(null);
            mRewardVideoAd.setAdDownloadListener(null);
            mRewardVideoAd.setAdListener(null);
            mRewardVideoAd.setAdMultipleLoadedListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the link task (id 8) sets isUpdate, so an ordinary resume does not reload.
        if (isUpdate) {
            isUpdate = false;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainThread(Intent intent) throws ParseException {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            // changeGoldNum is nonzero only once the credit request for the share task has come
            // back; a credit of 20 coins shows a 20-coin dialog.
            if ("SHARE_SUCCESS".equals(intent.getAction())) {
                if (changeGoldNum != 0) {
                    showGetDialog(changeGoldNum);
                }
            }
        }
    }

    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_gold_num).setOnClickListener(v -> {
            // No saved login record means the user is not signed in, so the login flow starts
            // instead of the detail screen.
            if ((LoginEntity) SPUtil.getObject(this, "login") == null) {
                LoginTypeUtils.getInstance().login(this);
            } else {
                Intent intent = new Intent(this, GoldDetailActivity.class);
                // The balance is passed as the displayed text, so the detail screen shows it
                // without asking the server.
                intent.putExtra("gold_num", mTvGoldNum.getText().toString());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        NetWorkUtils.freeVipList(new BaseObserver<FreeVipEntity>(this) {
            @Override
            public void onSuccess(FreeVipEntity response) {
                dataProcess(response);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<FreeVipEntity> baseResponse) {

            }
        });
    }

    private void initAdapter() {
        mTaskList = new ArrayList<>();
        mTaskAdapter = new FreeVipAdapter(mTaskList);
        mRvTask.setAdapter(mTaskAdapter);
        mRvTask.setLayoutManager(new LinearLayoutManager(this));
        mExchangeList = new ArrayList<>();
        mExchangeAdapter = new FreeVipAdapter(mExchangeList);
        mRvExchange.setAdapter(mExchangeAdapter);
        mRvExchange.setLayoutManager(new LinearLayoutManager(this));
        mTaskAdapter.addChildClickViewIds(R.id.tv_process);
        mTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if ((LoginEntity) SPUtil.getObject(FreeVipActivity.this, "login") == null) {
                    LoginTypeUtils.getInstance().login(FreeVipActivity.this);
                    return;
                }
                FreeVipTaskEntity entity = mTaskList.get(position);
                // Tasks 9 and 10 are credited only after the user has activated or paid, and only
                // while today's count is below the allowed count. For example, allowed 1 and done
                // 0 credits once. These tasks skip the limit check below.
                if (entity.getId() == 9 || entity.getId() == 10) {
                    if (entity.isActivateOrPay() && (entity.getExchangeCount() > entity.getTodayCount())) {
                        updateGoldNum(entity, true);
                    }
                    return;
                }
                // An exchange count of 0 means no daily limit. Otherwise a task already done as
                // many times as allowed today, e.g. 3 of 3, does nothing.
                if (entity.getExchangeCount() != 0 && (entity.getExchangeCount() <= entity.getTodayCount())) {
                    return;
                }
                // Task 5 credits coins directly and shows the reward dialog at once.
                if (entity.getId() == 5) {
                    updateGoldNum(entity, true);
                } else if (entity.getId() == 6) {
                    LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(FreeVipActivity.this, "login");
                    String account = "";
                    if (loginEntity != null) {
                        account = loginEntity.getPhoneNumber();
                    }
                    // The analytics event carries the phone number, or an empty string if no login
                    // record is found.
                    Map<String, Object> map = new HashMap<>();
                    map.put("account", account);
                    MobclickAgent.onEventObject(MyApplication.getApplication(), "click_mfhy_view_button", map);
                    mTaskEntity = entity;
                    loadAndShow = true;
                    // The server decides how the ad is shown; the reward is credited from its
                    // callback, not here.
                    getAdType();
                } else if (entity.getId() == 7) {//分享
                    new ShareDialog(FreeVipActivity.this, shareType -> {
                        // A share type of -1 means copy link. The link goes to the clipboard, and
                        // on the first share of the day coins are credited with the dialog shown
                        // right away.
                        if (shareType == -1) {
                            ClipboardManager clipboardManager =
                                    (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", getString(R.string.url_share));
                            // 将ClipData内容放到系统剪贴板里。
                            clipboardManager.setPrimaryClip(clip);
                            Toast.makeText(FreeVipActivity.this, FreeVipActivity.this.getString(R.string.copied),
                                    Toast.LENGTH_SHORT).show();
                            if (entity.getTodayCount() == 0) {
                                updateGoldNum(entity, true);
                            }
                        } else {
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(FreeVipActivity.this,
                                    "WX_APP_ID_PLACEHOLDER");
                            boolean isWXInstall = wxapi.isWXAppInstalled();
                            if (!isWXInstall) {//未安装微信
                                Toast.makeText(FreeVipActivity.this, FreeVipActivity.this.getString(R.string.no_wechat),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The credit below is sent before the share result is known and
                            // without a dialog. The dialog appears later from the SHARE_SUCCESS
                            // event, using the amount stored in changeGoldNum.
                            changeGoldNum = 0;
                            WxShareUtils.getInstance().ShareToWx(FreeVipActivity.this,
                                    getString(R.string.url_share), shareType);
                            // Only the first share of the day is credited, whatever the task's
                            // exchange count.
                            if (entity.getTodayCount() == 0) {
                                updateGoldNum(entity, false);
                            }
                        }
                    }).show();
                } else if (entity.getId() == 8) {
                    // The task's route link opens in an outside app. isUpdate makes onResume
                    // reload on return, so the new count shows.
                    Intent httpCallIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getRouteLink()));
                    startActivity(httpCallIntent);
                    isUpdate = true;
                }
            }
        });

        mExchangeAdapter.addChildClickViewIds(R.id.tv_process);
        mExchangeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if ((LoginEntity) SPUtil.getObject(FreeVipActivity.this, "login") == null) {
                    LoginTypeUtils.getInstance().login(FreeVipActivity.this);
                    return;
                }
                FreeVipTaskEntity entity = mExchangeList.get(position);
                // Same daily limit rule as for the earning tasks.
                if (entity.getExchangeCount() != 0 && (entity.getExchangeCount() <= entity.getTodayCount())) {
                    return;
                }

                // The cost is compared with the balance shown on screen, so the last loaded
                // balance decides. For example, a cost of 100 with 80 shown gives the
                // not-enough-coins toast. The spend happens only after the user confirms in
                // GoldExchangeDialog.
                if (entity.getGoldCoin() <= Integer.parseInt(mTvGoldNum.getText().toString())) {
                    new GoldExchangeDialog(FreeVipActivity.this, entity.getTaskName(),
                            () -> updateGoldNum(entity, false)).show();
                } else {
                    Toast.makeText(FreeVipActivity.this, getString(R.string.insufficient_gold_coins), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getAdType() {
        NetWorkUtils.getAdType("baidu", new BaseObserver<Integer>(this) {
            @Override
            public void onSuccess(Integer response) {
                // 1 plays the rewarded video from the ad SDK. 2 and 3 open local ad screens whose
                // result comes back through mLocalAdLauncher. Any other value does nothing.
                if (response == 1) {
                    showAd();
                } else if (response == 2) {
                    Intent intent1 = new Intent(FreeVipActivity.this, LocalADActivity.class);
                    intent1.putExtra("taskId", mTaskEntity.getId());
                    mLocalAdLauncher.launch(intent1);
                } else if (response == 3) {
                    Intent intent2 = new Intent(FreeVipActivity.this, LocalADCarActivity.class);
                    intent2.putExtra("taskId", mTaskEntity.getId());
                    mLocalAdLauncher.launch(intent2);
                }
            }

            @Override
            public void onFail(BaseResponse<Integer> baseResponse) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void dataProcess(FreeVipEntity entity) {
        mTvGoldNum.setText(String.valueOf(entity.getUserOwnGoldCoin()));
        mTaskList.clear();
        mExchangeList.clear();
        for (FreeVipTaskEntity record : entity.getRecords()) {
            // Records whose gain-or-loss value is neither 1 nor 2 go into neither list.
            if (record.getGainOrLoss() == 1) {//获得
                mTaskList.add(record);
            } else if (record.getGainOrLoss() == 2) {//兑换
                mExchangeList.add(record);
            }
        }
        mTaskAdapter.setList(mTaskList);
        mExchangeAdapter.setList(mExchangeList);
    }

    /**
     * Sends the task id to the server, which returns the new balance and the coins moved. For a
     * gain task the amount is kept in changeGoldNum and shown at once if showGetDialog is true.
     * Callers pass false when the share event or ad-close callback shows the dialog later. For an
     * exchange it refreshes VIP data instead. Errors and failures change nothing on screen.
     */
    private void updateGoldNum(FreeVipTaskEntity entity, boolean showGetDialog) {
        JsonObject object = new JsonObject();
        object.addProperty("taskId", entity.getId());
        NetWorkUtils.updateGoldNum(object, new BaseObserver<UpdateGoldNumEntity>(this) {
            @Override
            public void onSuccess(UpdateGoldNumEntity response) {
                mTvGoldNum.setText(String.valueOf(response.getUserOwnGoldCoin()));
                if (entity.getGainOrLoss() == 1) {
                    changeGoldNum = response.getGoldCoin();
                    if (showGetDialog) {
                        showGetDialog(response.getGoldCoin());
                    }
                } else {
                    Toast.makeText(FreeVipActivity.this, getString(R.string.exchange_successful),
                            Toast.LENGTH_SHORT).show();
                    updateVip();
                }
                // The lists are reloaded one second after success to pick up the new daily counts.
                new Handler().postDelayed(() -> getData(), 1000);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<UpdateGoldNumEntity> baseResponse) {

            }
        });
    }

    private void showGetDialog(int goldNum) {
        GoldGetDialog getDialog = new GoldGetDialog(this, goldNum);
        getDialog.show();
        // The reward dialog closes itself after 1.5 seconds.
        new Handler().postDelayed(getDialog::dismiss, 1500);
    }

    private void updateVip() {
        JsonObject object = new JsonObject();
        NetWorkUtils.getVipInfo(object, new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity response) {
                // Copies the new VIP end time and status into the saved login record and writes it
                // back, so screens that read it see the membership.
                LoginEntity entity = (LoginEntity) SPUtil.getObject(FreeVipActivity.this, "login");
                entity.setVipEndTime(response.getVipEndTime());
                entity.setCurrentUserStatus(response.getVipStatus());
                entity.setIsNewUser(1);
                SPUtil.setObject(FreeVipActivity.this, "login", entity);
                success();
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> baseResponse) {

            }
        });
    }

    private void success() {
        Intent intent = new Intent();
        intent.setAction("RECHARGE_SUCCESS");
        // Posted sticky, so a subscriber that registers after this post still receives the intent.
        EventBus.getDefault().postSticky(intent);
    }

    /**
     * Registered as a field so it exists before the activity starts, as the AndroidX result API
     * requires. RESULT_OK from a local ad screen credits the ad task and shows the dialog
     * directly.
     */
    private final ActivityResultLauncher<Intent> mLocalAdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            updateGoldNum(mTaskEntity, true);
        }
    });

    private void loadAd() {
        // The ad object and its listener are built once; later calls only load again.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(this, "AD_PLACEMENT_ID_PLACEHOLDER");
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e("FreeVipActivity", "onRewardedVideoAdLoaded");
                    MobclickAgent.onEvent(MyApplication.getApplication(), "ad_reward_2");
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdFailed");
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdPlayStart");
                    // Closes the loading dialog that showAd opened, now that playback has begun.
                    loadingDialog.dismiss();
                    // A new ad is loaded as soon as one starts playing, so the next tap can show
                    // it without waiting.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdPlayEnd");

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdPlayFailed " + adError);
                    loadingDialog.dismiss();
                    Toast.makeText(FreeVipActivity.this, "广告拉取失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdClosed");
                    // Only a reward earned during this showing leads to a dialog. The amount is
                    // whatever changeGoldNum holds when the ad closes.
                    if (isGetVideoReward) {
                        showGetDialog(changeGoldNum);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onRewardedVideoAdPlayClicked");

                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.e("FreeVipActivity", "onReward");
                    // The credit is sent without a dialog; the dialog waits until the ad is
                    // closed.
                    isGetVideoReward = true;
                    updateGoldNum(mTaskEntity, false);
                }
            });
        }
        mRewardVideoAd.load();
    }

    /**
     * If no ad is ready, the loading dialog closes and the user is told.
     */
    private void showAd() {
        isGetVideoReward = false;
        MobclickAgent.onEvent(MyApplication.getApplication(), "ad_reward_1");
        loadingDialog = LoadingDialog.show(this, getString(R.string.loading));
        // Uses the ad loaded by loadAd or by the reload that starts with each playback.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(this);
        } else {
            loadingDialog.dismiss();
            Toast.makeText(this, "广告拉取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
