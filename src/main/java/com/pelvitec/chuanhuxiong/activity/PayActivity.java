/*
 * Runs a checkout screen for one product whose price arrives as the "salePrice" extra and whose id
 * arrives as "combo_id". A 15-minute countdown limits how long the order can be paid. Once it
 * expires, isTimeOut blocks the pay button. The user picks Alipay or WeChat (Alipay by default),
 * and startPay sends the order to the server for that channel. It then passes the server's reply
 * to the matching pay SDK, whose callback handles the outcome. On success, updateVip refreshes the
 * stored login record, sets RESULT_OK, posts a sticky "RECHARGE_SUCCESS" event and closes.
 */
package com.pelvitec.chuanhuxiong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.cytaza.paylib.alipay.AlipayUtils;
import com.cytaza.paylib.utils.Constant;
import com.cytaza.paylib.wxpay.WxPayEntity;
import com.cytaza.paylib.wxpay.WxPayUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvitec.chuanhuxiong.BaseActivity;
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.PayDialog;
import com.pelvitec.chuanhuxiong.utils.CountDownTimerUtils;
import com.pelvitec.chuanhuxiong.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private TextView amountTextView, timeTextView, payTextView;
    private LinearLayout aliLayout, wxLayout;
    private ImageView aliImg, wxImg;
    private CountDownTimerUtils mCountTimer;
    private IWXAPI mApi;
    private ImageView closeImageView;
    /**
     * Holds either Constant.ALI_PAY_FLAG or Constant.WX_PAY_FLAG; onClick switches it and the two
     * check icons together, so the icons always reflect this value.
     */
    private int mPayment = Constant.ALI_PAY_FLAG;
    /**
     * Set only by the countdown's onFinish and never cleared, so an expired screen stays expired
     * until it is reopened.
     */
    private boolean isTimeOut = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initView() {
        mTitleText.setText(getString(R.string.cash_register));
        amountTextView = findViewById(R.id.tv_amount);
        timeTextView = findViewById(R.id.tv_time);
        aliLayout = findViewById(R.id.ll_ali);
        wxLayout = findViewById(R.id.ll_wx);
        aliImg = findViewById(R.id.iv_ali);
        wxImg = findViewById(R.id.iv_wx);
        payTextView = findViewById(R.id.tv_pay);
        closeImageView = findViewById(R.id.iv_close);

        // The amount is shown exactly as the caller formatted it; a missing extra gives null and
        // leaves the view empty.
        amountTextView.setText(getIntent().getStringExtra("salePrice"));

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 900000 ms is 15 minutes, counted down in one-second ticks.
        startTimer(900000);
    }


    @Override
    protected void setListener() {
        super.setListener();
        closeImageView.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        payTextView.setOnClickListener(this);
    }

    private void startTimer(int time) {
        if (mCountTimer == null) {
            // Created only on the first call; later calls reuse this instance and restart it with
            // the new duration instead of stacking a second timer.
            mCountTimer = new CountDownTimerUtils(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeTextView != null) {
                        int s, f;
                        long seconds = millisUntilFinished / 1000;
                        // Splits the remaining time into minutes and seconds, e.g. 125000 ms gives
                        // 125 s, so f = 2 and s = 5.
                        f = (int) Math.floor(seconds / 60);
                        s = (int) (seconds - f * 60);
                        // Pads single-digit seconds, so the 125000 ms example shows "2 : 05"
                        // rather than "2 : 5".
                        if (s < 10) {
                            timeTextView.setText(f + " : 0" + s);
                        } else {
                            timeTextView.setText(f + " : " + s);
                        }

                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    timeTextView.setText("00:00");
                    isTimeOut = true;
                    // Clearing the field makes the next startTimer build a fresh timer rather than
                    // restart this finished one.
                    mCountTimer = null;
                    // Greys the pay button; the click handler still fires, but the isTimeOut check
                    // turns it into an "order overdue" toast.
                    payTextView.setBackgroundResource(R.drawable.shape_bg_button_main_gray);
                }
            };
            mCountTimer.start();
        } else {
            mCountTimer.cancel();
            // Relies on CountDownTimerUtils letting the duration change after construction, so one
            // instance can be rerun with a different length.
            mCountTimer.setMillisInFuture(time);
            mCountTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimer != null) {
            // Stops ticks from reaching views of a destroyed activity.
            mCountTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_ali:
                // Switches only when the other channel is active, so tapping the already selected
                // row changes nothing.
                if (Constant.WX_PAY_FLAG == mPayment) {
                    wxImg.setImageResource(R.drawable.ic_unselected);
                    aliImg.setImageResource(R.drawable.ic_selected);
                    mPayment = Constant.ALI_PAY_FLAG;
                }
                break;
            case R.id.ll_wx:
                if (Constant.ALI_PAY_FLAG == mPayment) {
                    wxImg.setImageResource(R.drawable.ic_selected);
                    aliImg.setImageResource(R.drawable.ic_unselected);
                    mPayment = Constant.WX_PAY_FLAG;
                }
                break;
            case R.id.tv_pay:
                if (isTimeOut) {
                    Toast.makeText(this, getString(R.string.order_overdue), Toast.LENGTH_SHORT).show();
                    return;
                }
                startPay();
                break;
        }
    }

    /**
     * Wraps startPay in a confirmation dialog whose confirm callback starts the same payment flow.
     */
    private void payDialog() {
        PayDialog mPayDialog = new PayDialog(this, this::startPay);
        mPayDialog.show();
    }

    private void startPay() {
        if (Constant.WX_PAY_FLAG == mPayment) {
            Log.e("wxpay", "isInstalledWechat=" + isInstalledWechat() + "  isSupportWechatPay=" + isSupportWechatPay());
            // Shows the "update WeChat" toast only when WeChat is both not detected as installed
            // and reports an API level below the pay minimum; otherwise it goes on to wxPay.
            if (!isInstalledWechat() && !isSupportWechatPay()) {
                Toast.makeText(this, getString(R.string.latest_version_WeChat), Toast.LENGTH_SHORT).show();
                return;
            }
            wxPay();
        } else if (Constant.ALI_PAY_FLAG == mPayment) {
            aliPay();
        }
    }

    //判断微信客户端是否安装
    private boolean isInstalledWechat() {
        return mApi.isWXAppInstalled();
    }

    //判断微信是否支持支付功能
    private boolean isSupportWechatPay() {
        int wxSdkVersion = mApi.getWXAppSupportAPI();
        // Payment needs the installed WeChat to report at least Build.PAY_SUPPORTED_SDK_INT.
        return wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT;
    }

    //支付宝支付
    private void aliPay() {
        JsonObject object = new JsonObject();
        // A missing "combo_id" extra sends productId 0.
        object.addProperty("productId", getIntent().getIntExtra("combo_id", 0));

        // The second observer argument is true here and in wxPay but omitted in updateVip; failure
        // callbacks are empty, so a failed order request leaves the screen unchanged.
        NetWorkUtils.aliPayNew(object, new BaseObserver<String>(this, true) {
            @Override
            public void onSuccess(String result) {
                // The success body is the order string that the Alipay SDK expects.
                aliPayResultHandle(result);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFail(BaseResponse<String> response) {

            }
        });
    }

    private void aliPayResultHandle(String result) {
        AlipayUtils.getInstance().aliPayV2(this, result, (resultInfo, status) -> {
            // Detaches the listener on the first callback so this activity is not called again
            // after the result is handled.
            AlipayUtils.getInstance().setOnPayListener(null);
            switch (status) {
                case Constant.RREQUEST_PAY_SUCCESS://支付成功
                    Toast.makeText(PayActivity.this, getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
                    updateVip();
                    break;

                case Constant.RREQUEST_PAY_FAIL://支付失败
                    Toast.makeText(PayActivity.this, getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                    // A failed Alipay payment closes the screen without setting a result; any
                    // other status leaves the user on the screen.
                    finish();
                    break;
                default:
                    break;
            }
        });


    }

    //微信支付
    private void wxPay() {
        JsonObject object = new JsonObject();
        object.addProperty("productId", getIntent().getIntExtra("combo_id", 0));

        NetWorkUtils.wxPayNew(object, new BaseObserver<WxPayEntity>(this, true) {
            @Override
            public void onSuccess(WxPayEntity result) {
                wxPayResultHandle(result);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFail(BaseResponse<WxPayEntity> response) {
            }
        });
    }


    private void wxPayResultHandle(WxPayEntity result) {
        // getPayReq turns the server's order fields into a PayReq and registers the listener that
        // WeChat's result callback will reach.
        PayReq req = WxPayUtils.getInstance().getPayReq(result, (payList, status) -> {
            WxPayUtils.getInstance().setOnPayListener(null);

            switch (status) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    Toast.makeText(PayActivity.this, getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
                    updateVip();
                    break;

                case BaseResp.ErrCode.ERR_COMM://支付失败
                    Toast.makeText(PayActivity.this, getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                    // A user cancel only shows a toast and keeps the screen open, so the user can
                    // retry while the timer runs.
                    Toast.makeText(PayActivity.this, getString(R.string.cancel_payment), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
        // Hands the request to the WeChat app; the outcome arrives later through the listener
        // registered above.
        mApi.sendReq(req);
    }

    /**
     * Sets the activity result and posts a sticky event, so a screen that subscribes later still
     * receives "RECHARGE_SUCCESS".
     */
    private void success() {
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", true);
        setResult(RESULT_OK, intent);
        Intent intent1 = new Intent();
        intent1.setAction("RECHARGE_SUCCESS");
        EventBus.getDefault().postSticky(intent1);
    }


    /**
     * Runs only after a successful payment. It copies the new VIP end time, status and user flag
     * into the "login" object stored in SPUtil and saves it back. Only then does it signal success
     * and finish.
     */
    private void updateVip() {
        NetWorkUtils.getVipInfo(new JsonObject(), new BaseObserver<VIPEntity>(this) {
            @Override
            public void onSuccess(VIPEntity entity) {
                // Assumes a login record is already stored; a null here would throw before
                // success() and finish() run.
                LoginEntity loginEntity = (LoginEntity) SPUtil.getObject(PayActivity.this, "login");
                loginEntity.setVipEndTime(entity.getVipEndTime());
                loginEntity.setCurrentUserStatus(entity.getVipStatus());
                // Every successful purchase writes isNewUser as 1.
                loginEntity.setIsNewUser(1);
                loginEntity.setUserFlag(entity.getUserFlag());

                SPUtil.setObject(PayActivity.this, "login", loginEntity);
                success();
                // Called after success() so the RESULT_OK set there is delivered to the caller.
                finish();
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFail(BaseResponse<VIPEntity> response) {
            }
        });
    }

}
