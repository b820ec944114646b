package com.bridatix.camera.utils;

import android.content.Context;

import com.bridatix.camera.R;

/**
 * Maps the result codes of the share requests to readable messages.
 */
public class CodeProperties {

    /**
     * Known codes map to localized strings; any other code is returned as the bare number,
     * e.g. 5005 becomes "5005".
     */
    public static String getErrorStr(Context context, int code) {
        switch (code) {
            case 3000:
            case 3001:
                return context.getString(R.string.Invalid_app_key_and_app_secret);
            case 5000:
                return context.getString(R.string.user_id_unvalid);
            case 5001:
                return context.getString(R.string.device_id_unvalid);
            case 5002:
                return context.getString(R.string.share_code_expired);
            case 5003:
                return context.getString(R.string.dev_shared_for_the_user);
            case 5004:
                return context.getString(R.string.has_bound_the);
            case 5006:
                return context.getString(R.string.out_of_limit);
            default:
                return "" + code;
        }
    }
}
