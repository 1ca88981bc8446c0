/*
 * String event keys and a page size, shared as static constants.
 */
package com.pelvitec.chuanhuxiong.utils;

public class Constant {

    /**
     * Each string value equals its constant's name, so a logged value shows which constant was
     * used.
     */
    public final static String SHARE_SUCCESS = "SHARE_SUCCESS";

    public final static String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public final static String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";

    public static final String HOME_TO_RECHARGE = "HOME_TO_RECHARGE";
    public static final String HOME_TO_MINE = "HOME_TO_MINE";

    public static final String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";
    public static final int PAGESIZE = 10;

}
