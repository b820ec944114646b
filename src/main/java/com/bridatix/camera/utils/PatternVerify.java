package com.bridatix.camera.utils;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Format checks for user input, and small list/text helpers.
 */
public class PatternVerify {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Phone number without the country code, which is chosen separately. */
    private static final Pattern MOBILE = Pattern.compile("^[0-9]{5,15}$");
    /** Letters, digits, Chinese characters, spaces, underscore and dash. */
    private static final Pattern LEGAL = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5 _-]+$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean verifyEmial(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean verifyMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** False when the name holds characters other than those in LEGAL. */
    public static boolean isLegalString(String text) {
        return text != null && LEGAL.matcher(text).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /** Splits a card number into groups of four, e.g. "89860012" gives "8986 0012". */
    public static String getFormatString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    /** Drops repeated alarms and keeps the first occurrence of each in its place. */
    public static List<AlarmsBean> removeDuplicateWithOrder(List<AlarmsBean> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
