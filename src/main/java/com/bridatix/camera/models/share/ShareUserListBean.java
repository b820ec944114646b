package com.bridatix.camera.models.share;

import com.bridatix.camera.models.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DEVICE_SHARE_INVITE_USERS: the users a device is shared with and the most allowed.
 */
public class ShareUserListBean extends BaseBean {
    private int limit;
    private List<ShareUserBean> shareUserBeen;

    public int getLimit() {
        return limit;
    }

    public List<ShareUserBean> getShareUserBeen() {
        return shareUserBeen;
    }

    /**
     * One invited user. authority is the share permission bitmask; watch_time is the last view,
     * epoch milliseconds, and watch_times the view count. Serializable because the user detail
     * screen receives it in an Intent.
     */
    public static class ShareUserBean implements Serializable {
        private String id;
        private String username;
        private String nickname;
        private String realname;
        private String phone;
        private String email;
        private String avatar;
        private int authority;
        private int state;
        private long watch_time;
        private int watch_times;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAuthority() {
            return authority;
        }

        public int getState() {
            return state;
        }

        public long getWatch_time() {
            return watch_time;
        }

        public int getWatch_times() {
            return watch_times;
        }
    }
}
