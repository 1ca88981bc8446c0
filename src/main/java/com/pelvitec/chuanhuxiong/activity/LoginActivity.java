/*
 * Logs a user in by phone number and SMS code, gated by a consent checkbox whose state lives in
 * isSelect. Requesting a code or submitting the form first validates the phone. If consent is
 * missing, it shows LoginAgreementDialog, whose agree callback ticks the box and continues the
 * same action. Submission calls baiduChannel only while the stored "first_channel_login" flag is
 * true, and otherwise reuses the stored "channel" before calling login. A successful login saves
 * the LoginEntity and token through SPUtil. getVipInfo then merges membership fields into that
 * saved object, posts a sticky LOGIN_SUCCESS intent and closes the screen.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.ChannelEntity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.LoginAgreementDialog;
import com.pelvitec.chuanhuxiong.utils.CountDownTimerUtils;
import com.pelvitec.chuanhuxiong.utils.PhoneNumberUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;
import com.pelvitec.chuanhuxiong.utils.SysIDUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity {
    private EditText phoneEditText;
    private EditText codeEditText;
    private TextView codeTextView;
    private TextView loginTextView;
    private ImageView selectImageView;
    private TextView agreementTextView;
    private ImageView mIvClose;

    /**
     * Consent flag for the user agreement and privacy policy. The checkbox image flips it and the
     * consent dialog's agree callback sets it, and it gates both the code request and login.
     */
    private boolean isSelect = false;
    /**
     * Countdown for the resend label. It is null when no countdown exists, and startTimer uses
     * that to choose between building a new timer and restarting the existing one.
     */
    private CountDownTimerUtils mCountTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        phoneEditText = findViewById(R.id.et_phone_number);
        codeEditText = findViewById(R.id.et_verify_code);
        codeTextView = findViewById(R.id.tv_code);
        loginTextView = findViewById(R.id.tv_login);
        selectImageView = findViewById(R.id.iv_select);
        agreementTextView = findViewById(R.id.tv_agreement);
        mIvClose = findViewById(R.id.iv_close);

        initListener();
        setAgreementTextView();


        ImmersionBar.with(this).transparentStatusBar()
                .navigationBarColor(R.color.color_transparent)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init();
    }

    private void initListener() {
        codeTextView.setOnClickListener(view -> getCode());
        loginTextView.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure with a toast: empty phone, invalid
            // phone, empty code, a code that is not exactly 6 characters, then missing consent.
            String phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!PhoneNumberUtils.checkMobile(phone)) {
                Toast.makeText(this, getString(R.string.valid_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }
            String code = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, getString(R.string.input_verification_code), Toast.LENGTH_SHORT).show();
                return;
            }
            if (code.length() != 6) {
                Toast.makeText(this, getString(R.string.SMS_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Without consent, the dialog's agree callback repeats the channel-or-login branch
            // below, so accepting carries the login through in one step. Disagreeing leaves the
            // form unchanged and sends nothing.
            if (!isSelect) {
                new LoginAgreementDialog(new LoginAgreementDialog.OnAgreementListener() {
                    @Override
                    public void onAgree() {
                        isSelect = true;
                        selectImageView.setImageResource(R.drawable.ic_selected);
                        if (SPUtil.getBoolean(LoginActivity.this, "first_channel_login", true)) {
                            baiduChannel();
                        } else {
                            String channel = SPUtil.getString(LoginActivity.this, "channel", "0");
                            login(channel);
                        }
                    }

                    @Override
                    public void onDisagree() {

                    }
                }).show(getSupportFragmentManager(), "LoginAgreementDialog");

                return;
            }

            // The channel lookup keeps running until it succeeds once, because only its success
            // clears this flag. "0" is the fallback when no channel has been stored.
            if (SPUtil.getBoolean(this, "first_channel_login", true)) {
                baiduChannel();
            } else {
                String channel = SPUtil.getString(this, "channel", "0");
                login(channel);
            }
        });

        selectImageView.setOnClickListener(view -> {
            if (isSelect) {
                isSelect = false;
                selectImageView.setImageResource(R.drawable.ic_unselected);
            } else {
                isSelect = true;
                selectImageView.setImageResource(R.drawable.ic_selected);
            }
        });

        mIvClose.setOnClickListener(view -> {
            finish();
        });
    }

    //获取验证码
    private void getCode() {
        // Only the phone is validated here, since the code field is empty until a code is
        // requested.
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneNumberUtils.checkMobile(phone)) {
            Toast.makeText(this, getString(R.string.valid_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSelect) {//没有选中用户协议和隐私政策
            new LoginAgreementDialog(new LoginAgreementDialog.OnAgreementListener() {
                //选中用户协议和隐私政策
                @Override
                public void onAgree() {
                    isSelect = true;
                    selectImageView.setImageResource(R.drawable.ic_selected);

                    // Disabling the button before the request blocks duplicate requests. Failure
                    // or error re-enables it; on success the countdown's onFinish does.
                    codeTextView.setEnabled(false);
                    NetWorkUtils.getVerCode(phone, new BaseObserver<String>(LoginActivity.this, true) {
                        @Override
                        public void onSuccess(String data) {
                            hideLoading();
                            // Starts a 60,000 ms countdown that shows 59s, 58s and so on before
                            // the button is released.
                            startTimer(60000);
                            Log.e("LoginActivity", "getCode  success");
                        }

                        @Override
                        public void onFail(BaseResponse<String> response) {
                            hideLoading();
                            codeTextView.setEnabled(true);
                            Log.e("LoginActivity", "getCode  fail");
                        }

                        @Override
                        public void onError(String message) {
                            hideLoading();
                            codeTextView.setEnabled(true);
                            Log.e("LoginActivity", "getCode  error");
                        }
                    });
                }

                @Override
                public void onDisagree() {

                }
            }).show(getSupportFragmentManager(), "LoginAgreementDialog");
            return;
        }

        //点击验证码,获取验证码
        codeTextView.setEnabled(false);
        // Same request and callbacks as the agree branch above, used when consent is already
        // given.
        NetWorkUtils.getVerCode(phone, new BaseObserver<String>(this, true) {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                startTimer(60000);
                Log.e("LoginActivity", "getCode  success");
            }

            @Override
            public void onFail(BaseResponse<String> response) {
                hideLoading();
                codeTextView.setEnabled(true);
                Log.e("LoginActivity", "getCode  fail");
            }

            @Override
            public void onError(String message) {
                hideLoading();
                codeTextView.setEnabled(true);
                Log.e("LoginActivity", "getCode  error");
            }
        });
    }


    /**
     * Sends the OS release as "ua" to obtain a channel. On success, the channel is saved and the
     * first-login flag is cleared, so the lookup is not repeated. On failure or a network error,
     * login continues with channel "0".
     */
    private void baiduChannel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ua", Build.VERSION.RELEASE);
        NetWorkUtils.baiduChannel(jsonObject, new BaseObserver<ChannelEntity>(this) {
            @Override
            public void onSuccess(ChannelEntity data) {
                SPUtil.putString(LoginActivity.this, "channel", data.getChannel());
                SPUtil.putBoolean(LoginActivity.this, "first_channel_login", false);
                login(data.getChannel());
            }

            @Override
            public void onFail(BaseResponse<ChannelEntity> response) {
                login("0");
            }

            @Override
            public void onError(String message) {
                login("0");
            }
        });
    }

    /**
     * Sends the phone, code, device id, phone model and the given channel. A multi-device response
     * shows a warning dialog, stores nothing and leaves the user on this screen. Failures and
     * errors are ignored, so the form simply stays open.
     */
    private void login(String channel) {
        JsonObject jsonObject = new JsonObject();
        //手机号
        jsonObject.addProperty("mobile", phoneEditText.getText().toString().trim());
        //验证码
        jsonObject.addProperty("verifyCode", codeEditText.getText().toString().trim());
        //设备唯一标识
        jsonObject.addProperty("equipmentNo", SysIDUtil.getDeviceId(this));
        jsonObject.addProperty("brand", SysIDUtil.getPhoneModel());
        jsonObject.addProperty("channel", channel);
        NetWorkUtils.login(jsonObject, new BaseObserver<LoginEntity>(this, true) {
            @Override
            public void onSuccess(LoginEntity data) {

                if (data.isMultiDevicePop()) {
                    Log.i("配置11111111111","333333");
                    Log.i("isMultiDevicePop",""+data.isMultiDevicePop());
                    rechargeHint_3(true,"已超过两台设备同时连接上限，断开连接一分钟后尝试连接。","确认");
                } else {

                    SPUtil.putString(LoginActivity.this, "channel", "0");
                    // The "login" object must be saved before getVipInfo runs, because getVipInfo
                    // loads and updates this same saved object.
                    SPUtil.setObject(getApplicationContext(), "login", data);
                    Log.e("loginactivity", "isnewuser=" + ((LoginEntity) SPUtil.getObject(getBaseContext(), "login")).getIsNewUser());
                    SPUtil.putString(getBaseContext(), "phone", data.getPhoneNumber());
                    SPUtil.putString(getBaseContext(), "token", data.getTokenEntity().getToken());
                    SPUtil.putString(getBaseContext(), "username", data.getUserName());
                    getVipInfo();


                }
            }

            @Override
            public void onFail(BaseResponse<LoginEntity> response) {

            }

            @Override
            public void onError(String message) {

            }


        });


    }

    /**
     * Shows the notice only when newones is true. Both buttons only dismiss, so the dialog informs
     * without acting.
     */
    private void rechargeHint_3(boolean newones, String msg, String tips) {
        if (!newones) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton(tips, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }


    /**
     * Sends an empty JSON body. On success, the VIP end time, VIP status, status and user flag are
     * copied onto the saved LoginEntity and written back. On failure or error the screen stays
     * open, with the login data already saved.
     */
    private void getVipInfo() {
        JsonObject jsonObject = new JsonObject();
        NetWorkUtils.getVipInfo(jsonObject, new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity data) {
                LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(LoginActivity.this, "login");
                loginEntity.setVipEndTime(data.getVipEndTime());
                loginEntity.setCurrentUserStatus(data.getVipStatus());
                loginEntity.setStatus(data.getStatus());
                loginEntity.setUserFlag(data.getUserFlag());
                SPUtil.setObject(LoginActivity.this, "login", loginEntity);
                Intent intent = new Intent();
                intent.setAction("LOGIN_SUCCESS");
                // A sticky post keeps the LOGIN_SUCCESS intent available to subscribers that
                // register after this screen has finished.
                EventBus.getDefault().postSticky(intent);
                Toast.makeText(getBaseContext(), getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(BaseResponse<VIPEntity> response) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * The span offsets index into agreementText. "登录即同意" fills positions 0-4, so "《用户协议》" spans 5
     * to 11 (end exclusive) and opens AgreementActivity with type 1. "与" sits at 11, so "《隐私政策》"
     * spans 12 to 18 with type 2. Any edit to the text must move these offsets too.
     */
    private void setAgreementTextView() {
        String agreementText = "登录即同意" + "《用户协议》" + "与" + "《隐私政策》" + "本注册账号适用于其它设备登录";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreementText);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 5, 11, 0);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 12, 18, 0);
        // LinkMovementMethod makes the spans react to taps, and the fully transparent highlight
        // colour hides the press highlight.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(spannableStringBuilder);
        agreementTextView.setHighlightColor(Color.parseColor("#00000000"));
    }


    /**
     * The first call builds a timer. Later calls while one exists cancel it, set the new duration
     * and restart it. onFinish restores the label, re-enables the button and nulls the field, so
     * the next call builds a fresh timer.
     */
    private void startTimer(int time) {
        if (mCountTimer == null) {
            mCountTimer = new CountDownTimerUtils(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (codeTextView != null) {
                        codeTextView.setText((millisUntilFinished / 1000) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    codeTextView.setText(getString(R.string.get_verification_code));
                    codeTextView.setEnabled(true);
                    mCountTimer = null;
                }
            };
            mCountTimer.start();
        } else {
            mCountTimer.cancel();
            mCountTimer.setMillisInFuture(time);
            mCountTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the label after the screen is gone. The
        // isRegistered check limits unregister to a subscriber that is actually registered.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
