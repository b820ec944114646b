/*
 * Keeps the saved account list as one JSON string in shared preferences, using fastjson in both
 * directions. Writing serializes the whole wrapper. Reading returns null when nothing is stored;
 * otherwise it parses the text back into a UserDatas.
 */
package com.bridatix.camera.modules.login.models;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.io.Serializable;
import java.util.List;

public class UserDatas implements Serializable
{
    private List<UserData> userDatas;
    private static final long serialVersionUID = -1781440744227126380L;
    /**
     * The class's simple name, used as the preferences file name, the entry key and the log tag.
     */
    private static final String CACHE_FILE = UserDatas.class.getSimpleName();
    private static int LockStatus=0;

    public List<UserData> getUserDatas() {
        return userDatas;
    }

    public void setUserDatas(List<UserData> userDatas) {
        this.userDatas = userDatas;
    }

    public static class UserData implements Serializable
    {
        private static final long serialVersionUID = -1591896873715169166L;
        public String password;
        public int userId;
        public String userName;
    }

    public static void writeSerializableObject(UserDatas mUserData)
    {
        Log.i(CACHE_FILE,"file = " +  CACHE_FILE);
        String usersJs= JSON.toJSONString(mUserData);
        SharedPreferUtils.write(CACHE_FILE,CACHE_FILE,usersJs);
    }
    public static synchronized UserDatas readSerializableObject()
    {
        UserDatas datas;
        Log.i(CACHE_FILE,"file = " + CACHE_FILE);
        String userDataStr=SharedPreferUtils.read(CACHE_FILE,CACHE_FILE,"");
        // The empty string is the read default, so a missing entry yields null rather than an
        // empty wrapper, and callers must check for null.
        if(userDataStr.equals(""))
          datas = null;
        else{
            JSON usersJs=(JSON)JSON.parse(userDataStr);
            datas=JSON.toJavaObject(usersJs,UserDatas.class);
        }
        return datas;

    }
}
