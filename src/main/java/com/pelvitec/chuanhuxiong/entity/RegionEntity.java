/*
 * A dedicated-IP region: the server's id and name, plus an isSelect flag the client toggles. Every
 * field has a setter.
 */
package com.pelvitec.chuanhuxiong.entity;

/**
 * A dedicated IP region offered with SVIP plans.
 */
public class RegionEntity {
    private String regionId;
    private String regionName;
    /**
     * Marks the user's current pick in a region list; false until set.
     */
    private boolean isSelect;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
