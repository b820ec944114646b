/*
 * Returns a new fastjson JSONObject holding fixed app_key and app_secret values plus
 * Constants.access_token as read at call time.
 */
package com.bridatix.camera.utils;

import com.alibaba.fastjson.JSONObject;

public class JsonObjUtils {
	
	public static  JSONObject getBasejsonObj()
	{  
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("app_key",  "YOUR_APP_KEY");
		jsonObject.put("app_secret", "YOUR_APP_SECRET");
		jsonObject.put("access_token",   Constants.access_token);
		return  jsonObject;
	}
	
}
