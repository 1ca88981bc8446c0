package com.pelvitec.chuanhuxiong.entity;

/**
 * Measured latency of each line in ms, in the order of the line list.
 */
public class SpeedDelayEntity {
    private int[] speed;

    public int[] getSpeed() {
        return speed;
    }
}
