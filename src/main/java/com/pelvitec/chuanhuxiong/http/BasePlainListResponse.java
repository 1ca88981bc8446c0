package com.pelvitec.chuanhuxiong.http;

import java.util.List;

/**
 * Envelope of a list reply whose data is the list itself.
 */
public class BasePlainListResponse<T> {
    public int code;
    public String msg;
    public List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
