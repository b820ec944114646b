package com.bridatix.camera.bean;

/**
 * One sub user of the legacy sharing screens. The list reply (gradUserSonInfo) fills sid,
 * username, remark, state and did; the share overview fills username, devname, state, imageUrl
 * and shareTime by hand.
 */
public class SubUserBean {
    private String sid;
    private String username;
    private String remark;
    private int state;
    private String did;
    private String devname;
    private String imageUrl;
    private String shareTime;

    public String getSid() {
        return sid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDid() {
        return did;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }
}
