/*
 * Formats price strings for display by dropping redundant trailing zeros, or by rounding to a
 * given number of places first.
 */
package com.pelvitec.chuanhuxiong.utils;

import java.math.BigDecimal;

public class PriceUtils {

    public static String formatPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return price;
        }

        price = price.trim();

        try {
            BigDecimal bd = new BigDecimal(price);

            // 如果是整数，直接返回整数部分
            if (bd.scale() > 0 && bd.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
                return bd.toBigInteger().toString();
            }

            // 移除末尾的0
            return bd.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // 如果价格不是有效数字，去掉小数部分末尾的0和小数点
            if (price.contains(".")) {
                // For non-numeric text containing a dot, trailing zeros and then a trailing dot
                // are cut.
                price = price.replaceAll("0+$", "");
                price = price.replaceAll("\\.$", "");
            }
        }

        return price;
    }

    public static String formatPrice(String price, int decimalPlaces) {
        try {
            BigDecimal bd = new BigDecimal(price);
            // Rounds half up before stripping zeros, so "3.999" with 2 places gives "4.00" and
            // then "4". Bad or null input is returned unchanged.
            bd = bd.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
            return bd.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

}
