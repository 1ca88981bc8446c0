/*
 * Checks the whole string for an optional "+digits" prefix, then 1, a digit 3–9, and nine more
 * digits.
 */
package com.pelvitec.chuanhuxiong.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils {

    public static boolean checkMobile(String mobile) {
        Pattern pattern = Pattern.compile("(\\+\\d+)?1[3456789]\\d{9}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }


}
