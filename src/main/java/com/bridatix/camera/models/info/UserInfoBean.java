/*
 * Read-only holder for the user info reply; the nested user object has four text fields with
 * getters only, so its values come from deserialization alone.
 */
package com.bridatix.camera.models.info;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the user info calls: {code, msg, user{nickname, email, phone, avatar}}.
 */
public class UserInfoBean extends BaseBean {
    /**
     * Stays null when the reply has no user object, so check it before reading its fields.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String nickname;
        private String email;
        private String phone;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
