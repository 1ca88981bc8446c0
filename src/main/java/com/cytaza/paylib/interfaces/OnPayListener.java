/*
 * Callback interface delivering a payment result object with its payment-type flag.
 */
package com.cytaza.paylib.interfaces;

/**
 * 支付状态的回调
 */

public interface OnPayListener {

    void onPayListener(Object pResp, int payType);

}
