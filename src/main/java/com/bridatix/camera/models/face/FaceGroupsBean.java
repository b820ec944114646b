/*
 * Caches a user's face groups as one JSON string in shared preferences and restores them. The
 * entry is keyed by user only, with no device type. Writing turns the bean into JSON with
 * fastjson. Reading rebuilds the same file name from Constants.USER_ID and parses the stored text
 * back into a new bean, or returns null if nothing was stored.
 */
package com.bridatix.camera.models.face;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.util.List;

public class FaceGroupsBean extends BaseBean{
    /**
     * groups : [{"group_name":"ww","group_id":"wwww","face_num":0},{"group_name":"2222","group_id":"1234","face_num":0}]
     */

    private static final long serialVersionUID = 1861591698164657728L;
    private static final String CACHE_FILE = FaceGroupsBean.class.getSimpleName();
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public static void writeSerializableObject(FaceGroupsBean cloudDatas){
        // With a USER_ID of 42 the file is "FaceGroupsBean42", and the class simple name is also
        // the key inside it.
        String file = CACHE_FILE+Constants.USER_ID;
        String cloudJs = JSON.toJSONString(cloudDatas);
        Log.i(CACHE_FILE, "writeSerializableObject FaceGroupsBean file = " + cloudJs);
        SharedPreferUtils.write(file, CACHE_FILE, cloudJs);
    }

    public static synchronized FaceGroupsBean readSerializableObject() {
        String file = CACHE_FILE+Constants.USER_ID;
        String cloudDataStr = SharedPreferUtils.read(file, CACHE_FILE, "");
        FaceGroupsBean bean;
        // An empty stored value means nothing was written for this user, and the method returns
        // null rather than an empty bean.
        if(cloudDataStr.equals("")){
            bean = null;
        }else{
            JSON usersJs = (JSON) JSON.parse(cloudDataStr);
            Log.i(CACHE_FILE, "FaceGroupsBean read  = " + cloudDataStr);
            bean = JSON.toJavaObject(usersJs, FaceGroupsBean.class);
        }
        return bean;
    }
}
