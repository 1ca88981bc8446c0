/*
 * Drives phone login: login() drops rapid repeat taps, then either opens the one-tap auth page
 * through JVerificationInterface or falls back to LoginActivity. Once a one-tap token arrives, the
 * flow runs through an optional first-time channel lookup, then a quick-login request, then a
 * VIP-info request. Results are stored through SPUtil, and a sticky LOGIN_SUCCESS intent is posted
 * on EventBus at the end. SDK results are moved onto the main thread through a Handler on the main
 * looper, and one shared instance keeps the last-click time between calls.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.activity.LoginActivity;
import com.pelvitec.chuanhuxiong.entity.ChannelEntity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginTypeUtils {
    /**
     * Created on the first getInstance() call and reused after that, so lastClickTime is shared by
     * every caller.
     */
    private static LoginTypeUtils mInstance;
    // 上次点击时间
    private long lastClickTime = 0;
    // 防抖延迟时间 2秒
    private final long debounceTime = 2000;
    /**
     * Bound to the main looper so runOnUiThread can hand work to the UI thread from any thread.
     */
    private Handler mHandler;

    private LoginTypeUtils() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static LoginTypeUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LoginTypeUtils();
        }
        return mInstance;
    }
    private long firstClick;

    /**
     * 登录
     *
     * @param context
     */
    public void login(Context context) {

        long currentTime = System.currentTimeMillis();
        // A call within 2000 ms of the last accepted one is dropped. For example, calls at t=0 and
        // t=1500 run only the first, and a call at t=2100 runs again. Only accepted calls move
        // lastClickTime forward.
        if (currentTime - lastClickTime < debounceTime) {
            return; // 防抖：忽略快速点击
        }
        lastClickTime = currentTime;






        // If the SDK reports that one-tap login is possible here, the auth page path is taken;
        // otherwise the plain login screen opens with the caller's context.
        if (JVerificationInterface.checkVerifyEnable(context)) {
            Log.d("登录", "环境允许");
            //一键登录
            onceLogin(context);
        } else {
            Log.d("登录", "环境不允许");
            // 非一键登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 一键登录
     *
     * @param context
     */
    private void onceLogin(Context context) {
        //拉起授权登录页面
        setUIConfig(context);
        // setUIConfig runs first so the custom layout is already set when the auth page opens. The
        // result is wrapped in runOnUiThread so the branches below run on the main thread,
        // whichever thread delivers the callback.
        JVerificationInterface.loginAuth(context, true, (code, token, opr, operator) -> {
            Log.e("PhoneOnceHelper", "onResult: code=" + code + ",token=" + token + ",operator=" + opr);
            runOnUiThread(() -> {
                // Code 6000 carries a token, 6002 does nothing, and any other code opens
                // LoginActivity. FLAG_ACTIVITY_NEW_TASK is set there because the context passed in
                // need not be an Activity.
                if (code == 6000) {
                    //获取token成功
                    //获取渠道
                    if (SPUtil.getBoolean(context, "first_channel_login", true)) {
                        // first_channel_login defaults to true, so the channel lookup runs on
                        // every one-tap login until one lookup succeeds; after that the token goes
                        // straight out with channel "0".
                        baiduChannel(context, token);
                    } else {
                        pushToken(context, token, "0");
                    }
                    Log.e("TAG", "onResult: loginSuccess");
                } else if (code != 6002) {
                    //获取token失败
                    Log.e("TAG", "onResult: loginError");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String content) {
                Log.d("PhoneOnceHelper", "[onEvent]. [" + code + "]message=" + content);
            }
        });
    }


    /**
     * 授权页面UI配置
     */
    private void setUIConfig(Context context) {
        //自定义privacyNavText的图标
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        // Each privacy entry is built from a label, a URL string resource and a separator, and
        // both entries go to the builder through setPrivacyNameAndUrlBeanList.
        PrivacyBean privacyBean1 = new PrivacyBean("服务协议", context.getResources().getString(R.string.url_user), "、");
        privacyBeanList.add(privacyBean1);
        PrivacyBean privacyBean2 = new PrivacyBean("隐私协议", context.getResources().getString(R.string.url_privacy), "、");
        privacyBeanList.add(privacyBean2);

        //login btn 布局
        TextView tv = new TextView(context);
        tv.setText("其他手机号登录");
        tv.setTextColor(context.getResources().getColor(R.color.main_color));
        tv.setBackgroundResource(R.drawable.shape_bg_button_mine);
        // The other-number view is 320 by 44 through dip2px, centred horizontally, with a top
        // margin of 390. That puts it below the built-in login button, whose offset 330 plus
        // height 44 ends at 374.
        RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(ScreenUtils.getInstance().dip2px(320), ScreenUtils.getInstance().dip2px(44));
        btnLP.setMargins(0, ScreenUtils.getInstance().dip2px(390), 0, 0);
        btnLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(btnLP);
        tv.setGravity(Gravity.CENTER);

        //slogan 布局
        TextView slogan = new TextView(context);
        slogan.setText("您好，\n欢迎使用闪电加速器");
        slogan.setTextSize(26);
        slogan.setTypeface(Typeface.DEFAULT_BOLD);
        slogan.setTextColor(context.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams sloganLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sloganLP.setMargins(ScreenUtils.getInstance().dip2px(25), ScreenUtils.getInstance().dip2px(65), 0, 0);
        slogan.setLayoutParams(sloganLP);


        //返回 布局
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_login_close);
        RelativeLayout.LayoutParams closeLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLP.setMargins(ScreenUtils.getInstance().dip2px(25), ScreenUtils.getInstance().dip2px(20), 0, 0);
        close.setLayoutParams(closeLP);

        // The close icon and the slogan text are added as custom views, while the SDK's own logo
        // and slogan are hidden, so this slogan text is the one shown.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                // 设置授权页背景图
                .setAuthBGImgPath("ic_login_bg")
                .setStatusBarTransparent(true)
                .setStatusBarDarkMode(true)
                .setVirtualButtonTransparent(true)
                .setNavHidden(true)
                .addCustomView(close, true, null)
                .addCustomView(slogan, false, null)
                // 是否隐藏 logo 图标
                .setLogoHidden(true)
                // 设置手机号码字段的字体颜色
                .setNumberColor(0xFF333333)
                // 设置手机号码的字体大小
                .setNumberSize(32)
                // 设置手机号码的字体粗细
                .setNumberTextBold(true)
                // 设置手机号码 Y 轴偏移量
                .setNumFieldOffsetY(230)
                //是否隐藏 Slogan (设置隐藏则不会显示)
                .setSloganHidden(true)
                //设置 Slogan 距标题栏底部的距离
                .setSloganOffsetY(180)
                //设置 Slogan 靠左边距的位置
                .setSloganOffsetX(30)
                //设置 slogan 字段的字体颜色
                .setSloganTextColor(0xFF999999)
                // 设置一键登录按钮的文字
                .setLogBtnText("本机号码一键登录")
                // 设置一键登录按钮的字体颜色
                .setLogBtnTextColor(0xFFFFFFFF)
                // 设置一键登录按钮的图片
                .setLogBtnImgPath("shape_bg_button_main")
                // 设置一键登录按钮的高度
                .setLogBtnHeight(44)
                // 设置一键登录按钮的宽度
                .setLogBtnWidth(320)
                // 设置一键登录按钮的 Y 轴偏移量
                .setLogBtnOffsetY(330)
                // 设置自定义按钮
                .addCustomView(tv, true, (context1, v) -> {
                    // Tapping the other-number view opens LoginActivity first and then dismisses
                    // the auth page; the dismiss result is only logged.
                    Intent intent = new Intent(context1, LoginActivity.class);
                    context1.startActivity(intent);
                    JVerificationInterface.dismissLoginAuthActivity(false, (int i, String s) ->
                            Log.i("PhoneOnceHelper", "[dismissLoginAuthActivity] code =" + i + "desc =" + s));
                }).setPrivacyState(false)
                // 设置隐私条款距顶部偏移
                .setPrivacyTopOffsetY(460)
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextSize(14)
                // 设置隐私条款距左边偏移
                .setPrivacyMarginL(20)
                // 设置隐私条款距右边偏移
                .setPrivacyMarginR(20)
                // 设置隐私条款文字颜色
                .setAppPrivacyColor(0xFF999999, 0xFF00DAC6)
                // 设置隐私为未勾选状态的图片
                .setUncheckedImgPath("ic_unselected")
                // 设置隐私已勾选状态的图片
                .setCheckedImgPath("ic_selected")
                // 设置隐私已勾选未勾选的图标大小(单位:dp)
                .setPrivacyCheckboxSize(16)
                // 设置 webview 标题栏颜色
                .setPrivacyNavColor(0xFF000000)
                // 设置 webview 标题栏标题颜色
                .setPrivacyNavTitleTextColor(0xFFFFFFFF)
                // 显示 toast
                .enableHintToast(true, Toast.makeText(context, "请阅读并同意页面下方协议", Toast.LENGTH_SHORT))
                .enablePrivacyCheckDialog(false)
                .build();
        // The config is handed to the SDK, which uses it for the auth page opened by the loginAuth
        // call that follows in onceLogin.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * Baidu 渠道
     *
     * @param context
     * @param token   token
     */
    private void baiduChannel(Context context, String token) {
        JsonObject object = new JsonObject();
        // Only the Android release string is sent, as ua, for the channel lookup.
        object.addProperty("ua", Build.VERSION.RELEASE);
        NetWorkUtils.baiduChannel(object, new BaseObserver<ChannelEntity>(context) {
            @Override
            public void onSuccess(ChannelEntity channelEntity) {
                // The flag is cleared only on success. On error or failure the token still goes
                // out with channel "0", and the lookup runs again at the next one-tap login.
                SPUtil.putBoolean(context, "first_channel_login", false);
                pushToken(context, token, channelEntity.getChannel());
            }

            @Override
            public void onError(String msg) {
                pushToken(context, token, "0");
            }

            @Override
            public void onFail(BaseResponse<ChannelEntity> response) {
                pushToken(context, token, "0");
            }
        });
    }

    /**
     * 上传token
     *
     * @param context
     * @param token
     * @param channel 渠道
     */
    private void pushToken(Context context, String token, String channel) {
        JsonObject object = new JsonObject();
        object.addProperty("loginToken", token);
        object.addProperty("equipmentNo", SysIDUtil.getDeviceId(context));
        object.addProperty("brand", SysIDUtil.getPhoneModel());
        // source is always sent as 1, and channel is either the looked-up channel or "0".
        object.addProperty("source", 1);
        object.addProperty("channel", channel);
        NetWorkUtils.quickLogin(object, new BaseObserver<LoginEntity>(context) {
            @Override
            public void onSuccess(LoginEntity loginEntity) {
                //判断是否超过同时连接设备数量上限
                if (loginEntity.isMultiDevicePop()) {
                    // When the server sets the multi-device flag, only a dialog is shown: nothing
                    // is saved and getVipInfo is not called.
                    Log.i("配置11111111111", "333333");
                    // 提示设备数量超过上限
                    String message = "已超过两台设备同时连接上限，断开连接一分钟后尝试连接。";
                    String positiveButtonText = "确认";
                    Log.i("isMultiDevicePop", loginEntity.isMultiDevicePop() + "");
                    rechargeHint_3(true, message, positiveButtonText, context);
                } else {
                    // The whole LoginEntity is stored under "login" before getVipInfo runs,
                    // because getVipInfo reads that object back and updates it.
                    SPUtil.setObject(context, "login", loginEntity);
                    //保存登录信息
                    SPUtil.putString(context, "phone", loginEntity.getPhoneNumber());
                    SPUtil.putString(context, "token", loginEntity.getTokenEntity().getToken());
                    SPUtil.putString(context, "username", loginEntity.getUserName());
                    getVipInfo(context);
                }
            }

            // Errors and failures of the quick-login call take no action here beyond whatever
            // BaseObserver itself does.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(BaseResponse<LoginEntity> response) {

            }
        });
    }

    private void rechargeHint_3(boolean isAlert, String message, String searchText, Context context) {
        // With isAlert false no dialog is built; otherwise both buttons only dismiss the dialog.
        if (!isAlert) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(searchText, (dialog, which) -> {
            // 处理确认按钮点击事件
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            // 处理取消按钮点击事件
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * 获取最新vip数据
     *
     * @param context
     */
    private void getVipInfo(Context context) {
        JsonObject object = new JsonObject();
        // The request body is an empty JSON object.
        NetWorkUtils.getVipInfo(object, new BaseObserver<VIPEntity>(context) {
            @Override
            public void onSuccess(VIPEntity vipEntity) {
                // Reads back the object pushToken saved, copies four VIP fields onto it and saves
                // it again, so the stored login keeps its other data.
                LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(context, "login");
                loginEntity.setVipEndTime(vipEntity.getVipEndTime());
                loginEntity.setCurrentUserStatus(vipEntity.getVipStatus());
                loginEntity.setStatus(vipEntity.getStatus());
                loginEntity.setUserFlag(vipEntity.getUserFlag());
                SPUtil.setObject(context, "login", loginEntity);
                Intent intent = new Intent();
                intent.setAction("LOGIN_SUCCESS");
                // Posted sticky so a subscriber that registers after this moment still receives
                // the LOGIN_SUCCESS intent.
                EventBus.getDefault().postSticky(intent);
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> response) {

            }
        });
    }

    private void runOnUiThread(Runnable runnable) {
        // Runs the task inline when already on the main thread; otherwise posts it to mHandler,
        // which keeps posted tasks in order.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }
}
