/*
 * Holds one device record as a flat set of fields, each read and written only through its own
 * getter and setter pair. No method calls another, so fields can be set in any order and a partly
 * filled object can still be read. String and Object fields stay null until set, int fields read 0
 * and selected reads false, and each getter returns the exact reference that was last stored.
 */
package com.bridatix.camera.bean;

/**
 * Data holder for one device. Only plain fields are stored; no setter checks or changes another
 * field.
 */
public class Device {

    /**
     * Access, state and flag fields are plain ints that read 0 when never set, with no range
     * checks.
     */
    private int auth_access;
    /**
     * The String fields here and below are null until their setter runs, so callers must check for
     * null before using them.
     */
    private String domainid;
    private int state;
    private String devname;
    private String sn;
    /**
     * pn, dpassword, ver and func_access are typed Object, so any value fits and callers must
     * check the type before casting.
     */
    private Object pn;
    private int ctrl_access;
    private String sid;
    private Object dpassword;
    /**
     * Stored exactly as given. It reads 0 when never set, and nothing here rejects a negative
     * value.
     */
    private int channels;
    private String logo;
    private String ets_info;
    private Object ver;
    private String sdkver;
    private Object func_access;
    private String model;
    private String nc;
    /**
     * Kept as text and never parsed here, so whatever format was set is returned unchanged.
     */
    private String createtime;
    private int online;
    private int type;
    private String vn;
    /**
     * Local selection flag, false until setSelected is called. No other field depends on it.
     */
    private boolean selected;
    private String userid;
    private int isowner;


    /**
     * Reads only the local flag. Toggling it leaves every device field untouched.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the stored Object unchanged. A cast to String throws ClassCastException if some
     * other type was set.
     */
    public Object getPn() {
        return pn;
    }

    public void setPn(Object pn) {
        this.pn = pn;
    }

    public int getCtrl_access() {
        return ctrl_access;
    }

    public void setCtrl_access(int ctrl_access) {
        this.ctrl_access = ctrl_access;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Same rule as getPn: the value comes back with its stored type, or as null if it was never
     * set.
     */
    public Object getDpassword() {
        return dpassword;
    }

    /**
     * Any reference is accepted, and passing null clears the field.
     */
    public void setDpassword(Object dpassword) {
        this.dpassword = dpassword;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEts_info() {
        return ets_info;
    }

    public void setEts_info(String ets_info) {
        this.ets_info = ets_info;
    }

    public Object getVer() {
        return ver;
    }

    public void setVer(Object ver) {
        this.ver = ver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public Object getFunc_access() {
        return func_access;
    }

    public void setFunc_access(Object func_access) {
        this.func_access = func_access;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Reads 0 when never set, which cannot be told apart from an explicit setAuth_access(0).
     */
    public int getAuth_access() {
        return auth_access;
    }

    public void setAuth_access(int auth_access) {
        this.auth_access = auth_access;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOnline() {
        return online;
    }

    /**
     * Accepts any int with no range check, so the value means only what the caller stored.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIsowner() {
        return isowner;
    }

    /**
     * As with the other int setters, the value is stored without validation.
     */
    public void setIsowner(int isowner) {
        this.isowner = isowner;
    }
}
