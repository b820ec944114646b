/*
 * Holds a reply made of a message, a list of device records (DataBean), a list of collection
 * records (CollectsBean) and a chan_conf object whose class declares no fields. Compared with
 * CloudInfo, collects here is a list of populated records, and data uses the nested DataBean
 * instead of Device. Getters only return what the setters stored; nothing is validated or derived.
 * Every object and list field starts null and every int field starts 0.
 */
package com.bridatix.camera.bean;

import java.util.List;

public class CloudNewBean {

    private ChanConfBean chan_conf;
    private String msg;
    /**
     * Null until setData runs, so callers must treat an absent list and an empty one as separate
     * cases.
     */
    private List<DataBean> data;
    private List<CollectsBean> collects;

    public ChanConfBean getChan_conf() {
        return chan_conf;
    }

    public void setChan_conf(ChanConfBean chan_conf) {
        this.chan_conf = chan_conf;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CollectsBean> getCollects() {
        return collects;
    }

    public void setCollects(List<CollectsBean> collects) {
        this.collects = collects;
    }

    /**
     * Declares no fields, so any content supplied for chan_conf is not retained.
     */
    public static class ChanConfBean {
    }

    /**
     * One device record. String fields start null and int fields start 0, so these getters alone
     * cannot tell a record missing a value from one holding 0.
     */
    public static class DataBean {

        private String devname;
        private String sn;
        /**
         * pn, dpassword, ver and func_access are typed Object and can hold a value of any type, so
         * callers must check the runtime type before casting.
         */
        private Object pn;
        /**
         * ctrl_access and auth_access are plain ints; no range or meaning is enforced here.
         */
        private int ctrl_access;
        private String sid;
        private Object dpassword;
        /**
         * channels is an int with no lower bound checked, and it also reads 0 when unset.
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
         * createtime is kept as a String, so any date parsing or comparison happens in callers.
         */
        private String createtime;
        private int auth_access;
        private String domainid;
        private int state;
        /**
         * online and state are separate ints, and no relation between them is enforced.
         */
        private int online;
        /**
         * type is a plain int; nothing in this class maps it to a named kind.
         */
        private int type;
        private String vn;
        private String userid;
        /**
         * isowner is an int, not a boolean, so callers compare it against a value rather than
         * testing it directly.
         */
        private int isowner;

        public String getDevname() {
            return devname;
        }

        /**
         * Setters overwrite without checks, so passing null clears a field.
         */
        public void setDevname(String devname) {
            this.devname = devname;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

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

        public Object getDpassword() {
            return dpassword;
        }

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

        public void setIsowner(int isowner) {
            this.isowner = isowner;
        }
    }

    /**
     * One collection record holding counts, times, media strings and descriptive text. No link to
     * any DataBean is enforced beyond both carrying sid and userid strings.
     */
    public static class CollectsBean {

        /**
         * starttime and lasttime are Strings, so ordering them needs parsing outside this class.
         */
        private String starttime;
        private String address;
        private String userid;
        /**
         * watchnum, commentnum, praisenum and collectunm are ints that start at 0 and accept any
         * value, including negatives.
         */
        private int watchnum;
        /**
         * moveurl and img are stored as given; nothing here checks their format.
         */
        private String moveurl;
        private int commentnum;
        private int type;
        private String img;
        private int praisenum;
        private String lasttime;
        private String sid;
        /**
         * collectunm is spelled as it stands, and its getter and setter follow the same spelling,
         * so any code matching by name must use it too.
         */
        private int collectunm;
        private String introduction;
        private String livename;
        /**
         * Like DataBean.state, this is a plain int with no allowed range checked here.
         */
        private int state;

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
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

        public int getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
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
    }
}
