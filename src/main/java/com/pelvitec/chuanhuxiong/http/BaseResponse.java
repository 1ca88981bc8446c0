package com.pelvitec.chuanhuxiong.http;

/**
 * Envelope of every single-object reply: code 200 on success, msg, data.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
