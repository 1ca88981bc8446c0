/*
 * Singleton that runs one in-app purchase at a time. `pay` stores the pay type, product id and
 * region in shared fields, then `startPay` chooses the WeChat, Alipay or bank-gateway branch. Each
 * branch asks the server for an order with productId and, unless the region is "0", region. The
 * WeChat and Alipay orders go to their SDKs, and a successful result refreshes VIP data in the
 * saved login and posts a sticky RECHARGE_SUCCESS intent on EventBus. The gateway branch opens
 * PaymentActivity. A later `pay` call overwrites the fields an earlier one is still using.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.pelvitec.chuanhuxiong.R;
import com.pelvitec.chuanhuxiong.entity.LLianPayUnifyEntity;
import com.pelvitec.chuanhuxiong.entity.LoginEntity;
import com.pelvitec.chuanhuxiong.entity.VIPEntity;
import com.pelvitec.chuanhuxiong.http.BaseObserver;
import com.pelvitec.chuanhuxiong.http.BaseResponse;
import com.pelvitec.chuanhuxiong.http.NetWorkUtils;
import com.pelvitec.chuanhuxiong.popup.PayDialog;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {
    /**
     * WeChat API handle, recreated on every `pay` call from that call's context. The install
     * check, the version check and `sendReq` all read it, so `pay` must run before any of them.
     */
    private IWXAPI mApi;
    /**
     * The values from the latest `pay` call. `startPay` and the order request builders read them
     * rather than taking parameters.
     */
    private int payType;
    private int comboId;
    /**
     * The region as given by the caller; "0" means the region key is left out of the request body.
     */
    private String regionId;

    // 私有构造函数，防止外部实例化
    private PayHelper(){
    }

    // 静态内部类，负责持有PayHelper的实例
    private static class Holder{
        /**
         * The JVM initialises Holder once, on first access, so every caller shares this single
         * instance without explicit locking.
         */
        private static final PayHelper INSTANCE = new PayHelper();
    }

    public static PayHelper getInstance(){
        // 当调用getInstance()时，才会加载Holder类，进而初始化INSTANCE
        return Holder.INSTANCE;
    }


    public void pay(Context context, int payType, int comboId, String regionId) {
        this.payType = payType;
        this.comboId = comboId;
        this.regionId = regionId;
        // A new API object is created on each call, so the checks in `startPay` always use the
        // context passed to this `pay` call.
        mApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        startPay(context);
    }

    /**
     * 支付方式弹窗
     */
    private void payDialog(Context context) {
        // Confirming the dialog re-runs `startPay` with whatever fields the last `pay` call left
        // behind.
        new PayDialog(context, () -> startPay(context)).show();
    }

    private void startPay(Context context) {
        // A payType matching none of the three flags falls through every branch and does nothing.
        if (Constant.WX_PAY_FLAG == payType) {
            Log.e("wxpay", "isInstalledWechat=" + isInstalledWechat() + "  isSupportWechatPay=" + isSupportWechatPay());
            // The toast and early return happen only when both checks are false; if either one is
            // true, the order request goes ahead.
            if (!isInstalledWechat() && !isSupportWechatPay()) {
                Toast.makeText(context, context.getString(R.string.latest_version_WeChat), Toast.LENGTH_SHORT).show();
                return;
            }
            wxPay(context);
        } else if (Constant.ALI_PAY_FLAG == payType) {
            aliPay(context);
        } else if (Constant.SECOND_PAY_FLAG == payType) {
            LLianPayUnify(context);
        }
    }


    /**
     * 判断手机是否安装微信APP
     *
     * @return true 安装，false 未安装
     */
    private boolean isInstalledWechat() {
        return mApi.isWXAppInstalled();
    }

    /**
     * 判断微信版本是否支持微信支付
     *
     * @return true 支持微信支付，false 不支持微信支付
     */
    private boolean isSupportWechatPay() {
        // Compares the API level reported by the installed WeChat app with the SDK's minimum level
        // for payment.
        return mApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * 支付宝支付
     */
    private void aliPay(Context context) {
        JsonObject object = new JsonObject();
        // Request body: for example comboId 12 and regionId "3" give
        // {"productId":12,"region":"3"}, while regionId "0" gives only productId.
        object.addProperty("productId", comboId);
        // 设备支付地区
        if (!"0".equals(regionId)) {
            object.addProperty("region",regionId);
        }
        // onError and onFail are empty, so a failed order request shows no message from this
        // class.
        NetWorkUtils.aliPayNew(object, new BaseObserver<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                aliPayResultHandle(context, s);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<String> stringBaseResponse) {

            }
        });

    }


    /**
     * 支付宝支付结果处理
     *
     * @param orderInfo
     */
    private void aliPayResultHandle(Context context, String orderInfo) {
        // The server's order string is handed unchanged to the Alipay SDK, and the lambda receives
        // the outcome later. Any status other than success or failure shows nothing.
        AlipayUtils.getInstance().aliPayV2(context, orderInfo, (result, resultStatus) -> {
            // 支付结果处理完成后移除回调实例
            AlipayUtils.getInstance().setOnPayListener(null);
            switch (resultStatus) {
                case Constant.RREQUEST_PAY_SUCCESS://支付成功
                    Toast.makeText(context, context.getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
                    // VIP data is refreshed only after a reported success, never on failure.
                    updateVip(context);
                    break;
                case Constant.RREQUEST_PAY_FAIL://支付失败
                    Toast.makeText(context, context.getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }


    /**
     * 微信支付
     */
    private void wxPay(Context context) {
        JsonObject object = new JsonObject();
        object.addProperty("productId", comboId);
        // 设备支付地区
        if (!"0".equals(regionId)) {
            object.addProperty("region",regionId);
        }
        NetWorkUtils.wxPayNew(object, new BaseObserver<WxPayEntity>(context, true) {
            @Override
            public void onSuccess(WxPayEntity entity) {
                wxPayResultHandle(context, entity);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<WxPayEntity> stringBaseResponse) {

            }
        });

    }

    private void wxPayResultHandle(Context context, WxPayEntity entity) {
        // `getPayReq` builds the request from the server entity and registers the listener. The
        // WeChat result arrives through that listener only after `sendReq` below launches WeChat.
        PayReq payReq = WxPayUtils.getInstance().getPayReq(entity, (baseResp, resultCode) -> {
            // 支付结果处理完成后移除回调实例
            WxPayUtils.getInstance().setOnPayListener(null);
            switch (resultCode) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    Toast.makeText(context, context.getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
                    updateVip(context);
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    Toast.makeText(context, context.getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    Toast.makeText(context, context.getString(R.string.cancel_payment), Toast.LENGTH_SHORT).show();
                    break;

                // Result codes other than OK, common error and user cancel are ignored silently.
                default:
                    break;
            }
        });
        mApi.sendReq(payReq);
    }

    private void LLianPayUnify(Context context) {
        JsonObject object = new JsonObject();
        // Unlike the other two branches, this request also fixes payType at 6 alongside the
        // product and region.
        object.addProperty("payType", 6);
        object.addProperty("productId", comboId);
        // 设备支付地区
        if (!"0".equals(regionId)) {
            object.addProperty("region",regionId);
        }
        NetWorkUtils.lLianPayUnify(object, new BaseObserver<LLianPayUnifyEntity>(context) {
            @Override
            public void onSuccess(LLianPayUnifyEntity entity) {
                // A null entity ends the flow with no feedback. Otherwise both extras are passed,
                // because PaymentActivity finishes at once if either is missing.
                if (entity !=null) {
                    Log.i("PayHelper",entity.getGateway_url());

                    Intent intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("gateway_url", entity.getGateway_url());
                    intent.putExtra("no_order", entity.getNo_order());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<LLianPayUnifyEntity> stringBaseResponse) {

            }
        });
    }

    /**
     * 支付成功，更新VIP会员
     */
    private void updateVip(Context context) {
        NetWorkUtils.getVipInfo(new JsonObject(), new BaseObserver<VIPEntity>(context) {
            @Override
            public void onSuccess(VIPEntity vipEntity) {
                // Reads the cached login object, overwrites its VIP end time, status and user
                // flag, and sets isNewUser to 1. It saves the object back under the same "login"
                // key before announcing success.
                LoginEntity entity = (LoginEntity) SPUtil.getObject(context, "login");
                entity.setVipEndTime(vipEntity.getVipEndTime());
                entity.setCurrentUserStatus(vipEntity.getVipStatus());
                entity.setIsNewUser(1);
                entity.setUserFlag(vipEntity.getUserFlag());
                SPUtil.setObject(context, "login", entity);
                success();
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFail(BaseResponse<VIPEntity> stringBaseResponse) {

            }
        });
    }


    /**
     * Posted sticky, so a subscriber that registers after the payment still receives the last
     * RECHARGE_SUCCESS intent; listeners match on the action string.
     */
    private void success() {
        Intent intent = new Intent();
        intent.setAction("RECHARGE_SUCCESS");
        EventBus.getDefault().postSticky(intent);
    }

}
