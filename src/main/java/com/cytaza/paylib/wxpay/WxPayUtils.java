/*
 * Builds WeChat SDK PayReq objects from WxPayEntity fields and keeps one shared instance that
 * stores the latest OnPayListener. Each getPayReq call replaces the stored listener, which
 * getOnPayListener later returns.
 */
package com.cytaza.paylib.wxpay;

import android.util.Log;

import com.cytaza.paylib.interfaces.OnPayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPayUtils {

    private static final String TAG = WxPayUtils.class.getSimpleName();

    private static WxPayUtils mInstance;
    private OnPayListener mOnPayListener;

    private WxPayUtils(){

    }

    public static WxPayUtils getInstance(){

        if (mInstance == null){
            mInstance = new WxPayUtils();
        }
        return mInstance;
    }

    public OnPayListener getOnPayListener() {
        return mOnPayListener;
    }

    public void setOnPayListener(OnPayListener mOnPayListener) {
        this.mOnPayListener = mOnPayListener;
    }

    /**
     * 微信支付信息
     */
    public PayReq getPayReq(WxPayEntity wxPayEntity, OnPayListener onPayListener) {

        PayReq payRequest = new PayReq();
        payRequest.appId = wxPayEntity.appid;
        // 两种字段写法都支持，驼峰写法优先
        payRequest.partnerId = wxPayEntity.partnerid;
        // The camel-case field wins when non-null; for example, partnerid "a" with partnerId "b"
        // gives "b", while a null partnerId keeps "a".
        if (wxPayEntity.partnerId != null) {
            payRequest.partnerId = wxPayEntity.partnerId;
        }
        // Same fallback rule as partnerId: prepayId overrides prepayid when non-null.
        payRequest.prepayId = wxPayEntity.prepayid;
        if (wxPayEntity.prepayId != null) {
            payRequest.prepayId = wxPayEntity.prepayId;
        }
        // Fixed package value, not taken from the entity.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = wxPayEntity.noncestr;
        payRequest.timeStamp = wxPayEntity.timestamp;
        payRequest.sign = wxPayEntity.sign;

        // Overwrites any earlier listener, so only the latest request's callback is kept; passing
        // null clears it.
        mOnPayListener = onPayListener;

        Log.i(TAG, "签名信息getPayReq(): " + payRequest.sign);
        Log.i(TAG, "appid: " + payRequest.appId);
        return payRequest;
    }






}
