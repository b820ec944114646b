package com.bridatix.camera.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.io.Serializable;
import java.util.List;

import RENVERA.MNJni;

/**
 * Reply of the device list call: the user's own devices and the devices shared with the user.
 * It is cached per user and device type as fastjson text, like CloudDeviceBean.
 */
public class DevListsBean extends BaseBean {
    private static final String CACHE_FILE = DevListsBean.class.getSimpleName();

    private List<DevicesBean> myDevices;
    private List<DevicesBean> shareDevices;

    public List<DevicesBean> getMyDevices() {
        return myDevices;
    }

    public void setMyDevices(List<DevicesBean> myDevices) {
        this.myDevices = myDevices;
    }

    public List<DevicesBean> getShareDevices() {
        return shareDevices;
    }

    public void setShareDevices(List<DevicesBean> shareDevices) {
        this.shareDevices = shareDevices;
    }

    public static void writeSerializableObject(DevListsBean devLists, String deviceType) {
        // One entry per user and device type; a read finds it only while USER_ID is unchanged.
        String file = CACHE_FILE + Constants.USER_ID + "_" + deviceType;
        String devListsJs = JSON.toJSONString(devLists);
        Log.i(CACHE_FILE, "writeSerializableObject file = " + devListsJs);
        SharedPreferUtils.write(file, CACHE_FILE, devListsJs);
    }

    /**
     * Returns null when nothing has been stored for this user and device type.
     */
    public static synchronized DevListsBean readSerializableObject(String deviceType) {
        String file = CACHE_FILE + Constants.USER_ID + "_" + deviceType;
        String devListsStr = SharedPreferUtils.read(file, CACHE_FILE, "");
        DevListsBean bean;
        if (devListsStr.equals("")) {
            bean = null;
        } else {
            JSON devListsJs = (JSON) JSON.parse(devListsStr);
            Log.i(CACHE_FILE, "read  = " + devListsStr);
            bean = JSON.toJavaObject(devListsJs, DevListsBean.class);
        }
        return bean;
    }

    /**
     * One device. Serializable because screens pass it in Intents.
     * <p>
     * type: 1 N2, 2 doorbell, 3 face/attendance, 4 NVR, 5 4G, 6 N2 Wi-Fi, 7/8 PTZ, 9 safe box.
     * online: 0 off, 1 on, 2 asleep. authority: 0 for an own device, otherwise the share
     * permission bits.
     */
    public static class DevicesBean implements Serializable {
        private String id;
        private String sn;
        private String dev_name;
        private int type;
        private int online;
        private int authority;
        private String logo;
        private int logo_type;
        private String facelib;
        private int channels;
        private String ip;
        private String model;
        private String ver;
        /**
         * Filled locally by the server diagnostics screen, never sent by the server. Transient,
         * because MNServerInfo is not Serializable and must stay out of the JSON cache.
         */
        private transient MNJni.MNServerInfo mnServerInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDev_name() {
            return dev_name;
        }

        public void setDev_name(String dev_name) {
            this.dev_name = dev_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getLogo_type() {
            return logo_type;
        }

        public void setLogo_type(int logo_type) {
            this.logo_type = logo_type;
        }

        public String getFacelib() {
            return facelib;
        }

        public void setFacelib(String facelib) {
            this.facelib = facelib;
        }

        public int getChannels() {
            return channels;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public MNJni.MNServerInfo getMnServerInfo() {
            return mnServerInfo;
        }

        public void setMnServerInfo(MNJni.MNServerInfo mnServerInfo) {
            this.mnServerInfo = mnServerInfo;
        }
    }
}
