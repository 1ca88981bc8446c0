/*
 * Manages the signed-in account. Each resume reads the saved login object and either fills in
 * phone, name and membership expiry or resets the fields to placeholders; when logged in it also
 * fetches membership info from the server. Sign-out is confirmed in a dialog, tells the server,
 * then clears the saved login and gateway credentials whatever the server answers. Account
 * cancellation is confirmed in a LogoutDialog and clears the same state only after the server
 * reports success. Both paths then refresh the screen and post a sticky LOGOUT_SUCCESS Intent on
 * EventBus; registration happens in setListener and unregistration in onDestroy.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.LogoutDialog;
import com.pelvitec.chuanhuxiong.utils.LoginTypeUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.SysIDUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity {

    private TextView mTvExit;
    private TextView mTvLogout;
    private TextView mTvPhone;
    private TextView mTvName;
    private TextView mTvVipTime;
    private TextView mTvSvipTime;

    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.account_management));
        mTvPhone = findViewById(R.id.tv_phone);
        mTvName = findViewById(R.id.tv_account_name);
        mTvVipTime = findViewById(R.id.tv_vip_length);
        mTvSvipTime = findViewById(R.id.tv_svip_length);
        mTvExit = findViewById(R.id.tv_exit);
        mTvLogout = findViewById(R.id.tv_logout);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pairs with the unregister in onDestroy. EventBus rejects registering an object that has
        // no @Subscribe method, and onEventBusMainThread supplies one.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_close).setOnClickListener(view -> finish());
        // The same button signs out or starts login depending on whether a login object is saved;
        // setUserData sets its label to match.
        mTvExit.setOnClickListener(v -> {
            if (SPUtil.getObject(this, "login") != null) {
                signOutDialog(); // 弹出对话框
            } else {
                LoginTypeUtils.getInstance().login(this);
            }
        });
        mTvLogout.setOnClickListener(v -> new LogoutDialog(this, this::logout).show());
    }

    @Override
    protected void onResume() {
        // Refreshing here rather than in initView picks up a login completed on another screen
        // when the user returns.
        super.onResume();
        setUserData();
    }

    /**
     * The logged-out branch also clears the membership lines, since an earlier login may have
     * filled them.
     */
    private void setUserData() {
        LoginEntity mLoginEntity = (LoginEntity) SPUtil.getObject(this, "login");
        if (mLoginEntity != null) {
            mTvExit.setText(getString(R.string.sign_out));
            mTvLogout.setVisibility(View.VISIBLE);
            // An empty phone number leaves whatever text the view already holds in place.
            if (!TextUtils.isEmpty(mLoginEntity.getPhoneNumber())) {
                mTvPhone.setText(mLoginEntity.getPhoneNumber());
            }
            mTvName.setText(mLoginEntity.getUserName());
            getVipInfo();
        } else {
            mTvExit.setText(getString(R.string.login));
            mTvLogout.setVisibility(View.GONE);
            mTvPhone.setText(getString(R.string.phone_number));
            mTvName.setText(getString(R.string.account_name));
            mTvVipTime.setText("");
            mTvSvipTime.setVisibility(View.GONE);
        }
    }

    /**
     * With vipStatus 1 and vipStatusSup 0, only the normal-plan line with its end date shows. With
     * vipStatus 0 and a saved end time, the expired text shows; with no end time the line is left
     * blank. The exclusive-plan line is hidden unless both statuses are nonzero.
     */
    private void setData(VIPEntity vipEntity) {
        if (vipEntity.getVipStatus() == 0) {
            if (!TextUtils.isEmpty(vipEntity.getVipEndTime())) {
                mTvVipTime.setText(getString(R.string.vip_expired));
            } else {
                mTvVipTime.setText("");
            }
            mTvSvipTime.setVisibility(View.GONE);
        } else {
            mTvVipTime.setText("普通套餐:" + vipEntity.getVipEndTime() + "到期");
            if (vipEntity.getVipStatusSup() == 0) {
                mTvSvipTime.setVisibility(View.GONE);
            } else {
                mTvSvipTime.setVisibility(View.VISIBLE);
                mTvSvipTime.setText("独享套餐:" + vipEntity.getVipEndTimeSup() + "到期");
            }
        }
    }

    private void getVipInfo() {
        JsonObject postJson = new JsonObject();
        // Errors and failures leave the membership lines as setUserData last set them.
        NetWorkUtils.getVipInfo(postJson, new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity response) {
                setData(response);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainThread(Intent intent) throws ParseException {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            intent.getAction();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_account;
    }

    // 显示退出登录对话框
    private void signOutDialog() {
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt))                     // 设置对话框标题
                .setMessage(getString(R.string.sign_out_hint))           // 设置提示信息
                .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                    JsonObject jsonObject = new JsonObject();
                    // The device model is the only field sent with the sign-out request.
                    jsonObject.addProperty("equipName", SysIDUtil.getPhoneModel());
                    // logout_1 runs from onNext, onError and onComplete, so the local sign-out
                    // happens even when the request fails.
                    NetWorkUtils.getlogout(jsonObject, new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            logout_1();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logout_1();
                        }

                        @Override
                        public void onComplete() {
                            logout_1();
                        }
                    });
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                });

        // 显示对话框
        builder.show();
    }

    /**
     * Clears the saved login and the three gateway credential strings, then refreshes the screen
     * into its logged-out state.
     */
    private void logout_1() {
        Toast.makeText(this, getString(R.string.exit_succeeded), Toast.LENGTH_SHORT).show();
        SPUtil.setObject(this, "login", null);
        SPUtil.putString(this, "vpn_account", "");
        SPUtil.putString(this, "vpn_password", "");
        SPUtil.putString(this, "vpn_gateway", "");
        setUserData();
        Intent intent1 = new Intent();
        intent1.setAction("LOGOUT_SUCCESS");
        // Posting it sticky keeps the Intent for subscribers that register after it is sent.
        EventBus.getDefault().postSticky(intent1);
    }

    /**
     * Cancels the account. Unlike logout_1, local state is cleared only in onSuccess, so an error
     * or failed response leaves the user logged in.
     */
    private void logout() {
        JsonObject postJson = new JsonObject();
        NetWorkUtils.logout(postJson, new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(getBaseContext(), getString(R.string.canceled_successfully), Toast.LENGTH_SHORT).show();
                // getBaseContext() supplies a Context here because inside the anonymous observer,
                // this refers to the BaseObserver.
                SPUtil.setObject(getBaseContext(), "login", null);
                SPUtil.putString(getBaseContext(), "vpn_account", "");
                SPUtil.putString(getBaseContext(), "vpn_password", "");
                SPUtil.putString(getBaseContext(), "vpn_gateway", "");
                setUserData();
                Intent intent1 = new Intent();
                intent1.setAction("LOGOUT_SUCCESS");
                EventBus.getDefault().postSticky(intent1);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<String> result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
