package com.pelvitec.chuanhuxiong.entity;

/**
 * Reply of an API call that no screen reads; its fields are not used.
 */
public class VPNConfigEntity {
}
