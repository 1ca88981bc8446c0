package com.pelvitec.chuanhuxiong.entity;

/**
 * A row of the personal info manifest: title, purpose and what was collected.
 */
public class BasicInformationActivityBean {
    private final String name;
    private final String name_1;
    private final String name_2;

    public BasicInformationActivityBean(String name, String name_1, String name_2) {
        this.name = name;
        this.name_1 = name_1;
        this.name_2 = name_2;
    }

    public String getName() {
        return name;
    }

    public String getName_1() {
        return name_1;
    }

    public String getName_2() {
        return name_2;
    }
}
