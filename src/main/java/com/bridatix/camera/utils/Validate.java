package com.bridatix.camera.utils;

import java.util.regex.Pattern;

/**
 * Password format check.
 */
public class Validate {

    /** 6 to 16 characters of letters and digits, with at least one of each. */
    private static final Pattern NUM_AND_CHAR = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    public static boolean isNumAndChar(String text) {
        return text != null && NUM_AND_CHAR.matcher(text).matches();
    }
}
