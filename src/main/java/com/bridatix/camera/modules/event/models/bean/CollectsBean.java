/*
 * Plain holder for fifteen values, nine strings and six ints, each with a getter and a setter. It
 * does no checking, conversion or derived computation, so what comes out is exactly what went in.
 */
package com.bridatix.camera.modules.event.models.bean;

public class CollectsBean {

    /**
     * Times are kept as raw strings; no format is parsed or enforced here.
     */
    private String starttime;
    /**
     * The int counters default to 0 when never set, so a 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int watchnum;
    private String moveurl;
    /**
     * type and state are raw ints; this class does not limit them to any set of values.
     */
    private int type;
    private String img;
    private int praisenum;
    private String lasttime;
    private String sid;
    /**
     * The spelling is kept in the getter and setter too, so the bean property name is collectunm.
     */
    private int collectunm;
    private String introduction;
    private String livename;
    private int state;
    private String address;
    private String userid;
    private int commentnum;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getWatchnum() {
        return watchnum;
    }

    public void setWatchnum(int watchnum) {
        this.watchnum = watchnum;
    }

    public String getMoveurl() {
        return moveurl;
    }

    public void setMoveurl(String moveurl) {
        this.moveurl = moveurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(int praisenum) {
        this.praisenum = praisenum;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getCollectunm() {
        return collectunm;
    }

    public void setCollectunm(int collectunm) {
        this.collectunm = collectunm;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLivename() {
        return livename;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }
}
