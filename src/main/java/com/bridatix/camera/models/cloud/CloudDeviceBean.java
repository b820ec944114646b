/*
 * Caches a list of cloud devices as one JSON string in shared preferences and reads it back, with
 * a separate entry for each user and device type. The write method turns the whole bean into JSON
 * with fastjson and stores it. The read method rebuilds the same file name and parses the string
 * back into a new bean. Both methods build the name from Constants.USER_ID at call time, so a read
 * finds a write only if the user id is unchanged in between.
 */
package com.bridatix.camera.models.cloud;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.util.List;

public class CloudDeviceBean extends BaseBean {
    private static final long serialVersionUID = 1411627838449255283L;
    private List<DevListsBean.DevicesBean> devices;
    private static final String CACHE_FILE = CloudDeviceBean.class.getSimpleName();
    private static int LockStatus = 0;

    public List<DevListsBean.DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevListsBean.DevicesBean> devices) {
        this.devices = devices;
    }

    public static void writeSerializableObject(CloudDeviceBean cloudDatas, String deviceType){
        // The class simple name is "CloudDeviceBean", so a USER_ID of 42 and a device type of
        // "ipc" give the file "CloudDeviceBean42_ipc"; the same name is also used as the key
        // inside it.
        String file = CACHE_FILE+ Constants.USER_ID+"_"+deviceType;
        String cloudJs = JSON.toJSONString(cloudDatas);
        Log.i(CACHE_FILE, "writeSerializableObject file = " + cloudJs);
        SharedPreferUtils.write(file, CACHE_FILE, cloudJs);
    }

    public static synchronized CloudDeviceBean readSerializableObject(String deviceType) {

        String file = CACHE_FILE+ Constants.USER_ID+"_"+deviceType;
        String cloudDataStr = SharedPreferUtils.read(file, CACHE_FILE, "");
        CloudDeviceBean bean;
        // The read falls back to "" when nothing was stored, and that case returns null, so
        // callers must check for null.
        if(cloudDataStr.equals("")){
            bean = null;
        }else{
            JSON usersJs = (JSON) JSON.parse(cloudDataStr);
            Log.i(CACHE_FILE, "read  = " + cloudDataStr);
            bean = JSON.toJavaObject(usersJs, CloudDeviceBean.class);
        }
        return bean;
    }
}
