/*
 * Sign-in reply fields with getters and setters; both stay null until set or filled from the
 * reply.
 */
package com.bridatix.camera.models.login;

import com.bridatix.camera.models.BaseBean;

/**
 * Sign-in reply: the access token and the user's id.
 */
public class LoginBeanInfo extends BaseBean {
    /**
     * Check for null before sending it as a token.
     */
    private String access_token;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
