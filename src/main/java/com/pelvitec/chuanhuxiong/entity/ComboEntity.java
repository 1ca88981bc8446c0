/*
 * Wraps the list of plan records from the server. Each RecordsBean carries prices and display
 * texts, plus the client-side flags isSelect and isLastItem. Only those flags and saleTag have
 * setters, so they are the only values screens change. clone returns a shallow copy whose flags
 * can change without touching the original.
 */
package com.pelvitec.chuanhuxiong.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Membership plans of one product type (1 VIP, 2 SVIP, 3 SVIP upgrade days).
 */
public class ComboEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Cloneable {
        private int id;
        private int productType;
        private int serviceDuration;
        /**
         * Prices are BigDecimal for exact amounts, while the per-month prices are kept as display
         * text.
         */
        private BigDecimal salePrice;
        private BigDecimal originPrice;
        private String saleMonthPrice;
        private String originalSaleMonthPrice;
        private String totalSaleContent;
        private String discountContent;
        private String saleTag;
        /**
         * Client-side flag for the plan the user picked.
         */
        private boolean isSelect;
        /**
         * Client-side flag that marks the final plan in a list.
         */
        private boolean isLastItem;

        public int getId() {
            return id;
        }

        public int getProductType() {
            return productType;
        }

        public int getServiceDuration() {
            return serviceDuration;
        }

        public BigDecimal getSalePrice() {
            return salePrice;
        }

        public BigDecimal getOriginPrice() {
            return originPrice;
        }

        public String getSaleMonthPrice() {
            return saleMonthPrice;
        }

        public String getOriginalSaleMonthPrice() {
            return originalSaleMonthPrice;
        }

        public String getTotalSaleContent() {
            return totalSaleContent;
        }

        public String getDiscountContent() {
            return discountContent;
        }

        public String getSaleTag() {
            return saleTag;
        }

        public void setSaleTag(String saleTag) {
            this.saleTag = saleTag;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isLastItem() {
            return isLastItem;
        }

        public void setLastItem(boolean lastItem) {
            isLastItem = lastItem;
        }

        /**
         * A shallow copy: the primitive and boolean fields are independent, while the BigDecimal
         * and String fields are shared, and both of those types are immutable.
         */
        @Override
        public RecordsBean clone() {
            try {
                return (RecordsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // super.clone cannot throw here because the class implements Cloneable.
                throw new AssertionError(e);
            }
        }
    }
}
