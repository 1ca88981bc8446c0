package com.cytaza.paylib.wxpay;

/**
 * Both spellings of merchant id and prepay id exist; getPayReq prefers the camel-case field when
 * it is non-null.
 */
public class WxPayEntity {

    /** 应用id*/
    public String appid;
    /**商户号*/
    public String partnerId;
    /**商户号*/
    public String partnerid;
    /**预支付订单*/
    public String prepayId;
    /**预支付订单*/
    public String prepayid;
    /**随机字符串*/
    public String noncestr;
    /**时间戳*/
    public String timestamp;
    /**签名*/
    public String sign;





}
