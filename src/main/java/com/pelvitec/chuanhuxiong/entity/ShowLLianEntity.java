/*
 * Wraps a single package-private string field, showLLian, with a getter and setter.
 */
package com.pelvitec.chuanhuxiong.entity;

public class ShowLLianEntity {
        String showLLian;

        public String getShowLLian() {
            return showLLian;
        }

        public void setShowLLian(String showLLian) {
            this.showLLian = showLLian;
        }
    }
