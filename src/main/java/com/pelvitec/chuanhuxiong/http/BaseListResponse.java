package com.pelvitec.chuanhuxiong.http;

import java.util.List;

/**
 * Envelope of a paged list reply: the rows are in data.records.
 */
public class BaseListResponse<T> {
    public int code;
    public String msg;
    public Page<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        public List<T> records;
    }
}
