/*
 * Keeps the Firebase registration token in preferences under a per-user key, "FirebaseToken" plus
 * Constants.userid, and hands it out with a fallback to the stored value.
 */
package com.bridatix.camera.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;

public class FirebaseTokenIdService extends FirebaseInstanceIdService {
    private final static String TAG = FirebaseTokenIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        String mFirebase_Token = FirebaseInstanceId.getInstance().getToken();

        // The key reads Constants.userid at write time, so with userid 42 the token is saved as
        // FirebaseToken42; a null or empty token leaves the stored one untouched.
        if (mFirebase_Token != null && !"".equals(mFirebase_Token)) {
            SharedPreferUtils.write("FirebaseTokenFile", "FirebaseToken" + Constants.userid, mFirebase_Token);
        }

        LogUtil.i(TAG, "Refreshed token: " + mFirebase_Token);
    }

    /**
     * Prefers the live token and re-caches it; when none is available yet, returns the value saved
     * for the current user, or an empty string if none was saved.
     */
    public static String getFcmToken() {
        String mToken = FirebaseInstanceId.getInstance().getToken();
        if (mToken != null && !"".equals(mToken)) {
            SharedPreferUtils.write("FirebaseTokenFile", "FirebaseToken" + Constants.userid, mToken);
        }  else {
            mToken = SharedPreferUtils.read("FirebaseTokenFile", "FirebaseToken" + Constants.userid, "");
        }
        return mToken;
    }

}
