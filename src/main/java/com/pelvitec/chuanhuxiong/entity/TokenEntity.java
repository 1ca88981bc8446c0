package com.pelvitec.chuanhuxiong.entity;

import java.io.Serializable;

/**
 * Login token, stored inside the serialized LoginEntity.
 */
public class TokenEntity implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
