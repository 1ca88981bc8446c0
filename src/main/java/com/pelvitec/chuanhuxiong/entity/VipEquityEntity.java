/*
 * An immutable holder of three resource ids, set once in the constructor.
 */
package com.pelvitec.chuanhuxiong.entity;

/**
 * One membership benefit row: drawable, name and description resources.
 */
public class VipEquityEntity {
    /**
     * These ints are a drawable id and two string resource ids, not the content itself, so a
     * Context must resolve them before display.
     */
    private final int picture;
    private final int name;
    private final int desc;

    public VipEquityEntity(int picture, int name, int desc) {
        this.picture = picture;
        this.name = name;
        this.desc = desc;
    }

    public int getPicture() {
        return picture;
    }

    public int getName() {
        return name;
    }

    public int getDesc() {
        return desc;
    }
}
