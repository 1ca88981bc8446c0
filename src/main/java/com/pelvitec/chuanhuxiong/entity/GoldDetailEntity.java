package com.pelvitec.chuanhuxiong.entity;

/**
 * One gold coin change: the task and the coins won (positive) or spent (negative).
 */
public class GoldDetailEntity {
    private String taskName;
    private int goldCoin;

    public String getTaskName() {
        return taskName;
    }

    public int getGoldCoin() {
        return goldCoin;
    }
}
