/*
 * Shared payment constants: payment-type flags, result codes (0 success, -1 failure, -2 user
 * cancel) and the WeChat app id.
 */
package com.cytaza.paylib.utils;

public class Constant {




    /**
     * Payment-type flags take distinct values 1 to 3.
     */
    public static final int WX_PAY_FLAG = 1;
    /**支付宝支付*/
    public static final int ALI_PAY_FLAG = 2;
    public static final int SECOND_PAY_FLAG=3;

    /**支付 成功*/
    public static final int RREQUEST_PAY_SUCCESS = 0;
    /**支付 失败*/
    public static final int RREQUEST_PAY_FAIL = -1;
    /**用户中途取消支付*/
    public static final int RREQUEST_PAY_CANCEL = -2;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";


}
