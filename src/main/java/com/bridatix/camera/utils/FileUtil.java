/*
 * Static helpers for an Android client. Three getParams overloads and getParamsSign build request
 * signatures by the same steps: put apiKey, a timestamp and any non-omitted fields into a map,
 * sort it by key, join the values, append Constants.apisecret and hash with MD5Util.MD5. Any
 * exception is swallowed and whatever paramsSign held is returned. The rest deletes files, sorts
 * string lists, matches device types and makes timestamped image file names.
 */
package com.bridatix.camera.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FileUtil {


	/**
	 * phone and password are left out when "" and code when 0. Example: mobile "", code 1234,
	 * password "" gives a map of apiKey, timeStamp and code, whose values are joined in key order
	 * before the secret is appended and the whole string hashed.
	 */
	public static String getParams(String mobile, int code , String password,long timeStamp)
	{
		Map<String,Object> paramMap = new HashMap<String, Object>();
		String paramsSign="";
				
		try {	
			paramMap.put("apiKey",Constants.apikey);		
			paramMap.put("timeStamp", timeStamp);
			
			if(!"".equals(mobile)){
				paramMap.put("phone", mobile);
			}
			
			if(code != 0){
				paramMap.put("code", code);
			}
			
			if(!"".equals(password)){
				paramMap.put("password", password);
			}

			// Sorting fixes the order of concatenation, which HashMap iteration alone would not
			// guarantee.
			Map<String,Object> resultMap =sortMapByKey(paramMap);

			for (Map.Entry<String, Object> entry : resultMap.entrySet())
			{
				// Values are joined with no separator and without their keys; the long timeStamp
				// contributes its decimal digits.
				String strValue    =entry.getValue().toString();			    
				paramsSign+=strValue;
			} 
		
			paramsSign =MD5Util.MD5(paramsSign+Constants.apisecret);
						
		
		} catch (Exception e) {
		}
		return paramsSign;
	}
	
	/**
	 * Returns null for a null or empty map. The signing methods always add apiKey first, so their
	 * map is never empty here. The TreeMap treats keys that MapKeyComparator ranks as equal as one
	 * key.
	 */
	public static Map<String, Object> sortMapByKey(Map<String, Object> oriMap) {
		Map<String, Object> sortedMap = null;
        if (oriMap != null && !oriMap.isEmpty()) {
        	sortedMap = new TreeMap<String, Object>(new MapKeyComparator());
        	sortedMap.putAll(oriMap);
        }
        return sortedMap;
	}
	
	/**
	 * Adds userId from Constants on every call; did, ossUrl and lang are each left out when "".
	 */
	public static String getParams(String did, long timeStamp,String ossUrl,String lang)
	{
		Map<String,Object> paramMap = new HashMap<String, Object>();
		String paramsSign="";
				
		try {	
			paramMap.put("apiKey",Constants.apikey);					
			paramMap.put("userId",Constants.userid);
			paramMap.put("timeStamp", timeStamp);
			
			if(!"".equals(did)){
				paramMap.put("did", did);
			}
			
			if(!"".equals(ossUrl)){
				paramMap.put("ossUrl", ossUrl);
			}
			
			if(!"".equals(lang)){
				paramMap.put("lang", lang);
			}
							
			
			Map<String,Object> resultMap =sortMapByKey(paramMap);

			for (Map.Entry<String, Object> entry : resultMap.entrySet())
			{
				String strValue    =entry.getValue().toString();			    
				paramsSign+=strValue;
			} 
			paramsSign =MD5Util.MD5(paramsSign+Constants.apisecret);
						
		
		} catch (Exception e) {
		}
		return paramsSign;
	}
	

	/**
	 * delete a file, or the non-empty files directly under a directory
	 * @param dirPath, absolute path 
	 */
	public static void deleteFile(String dirPath) {
		// A file path is handed to deleteSeletect. For a directory, only its direct children that
		// are files with length above 0 are deleted; empty files and subdirectories stay, and
		// nothing recurses. The null check covers listFiles returning null on an I/O error.
		File f=new File(dirPath);
		if (f != null && f.exists()) {
			if (f.isFile())   // delete file 
				deleteSeletect(dirPath);
			else if (f.isDirectory()){
				File[] f1 = f.listFiles();
				if(f1!=null){
					for(int i =f1.length-1;i>-1;i--){
						if(f1[i].isFile())
							if(f1[i].length()>0)
								f1[i].delete();
					}
				}
			}
		}
	}

	/**
	 * delete file 
	 * 
	 * @param path, absolute path 
	 */
	public static void deleteSeletect(String path) {
		if (path != "") {
			File file = new File(path);
			try {
				// Only regular files are deleted, and a false result from delete() is ignored.
				if (file.isFile()) {
					if (file.exists()) 
					{
						file.delete();
					}
				}
			} catch (Exception e) {
			}

		}
	}

	// sorts descending and drops duplicates, in place
	public static List<String> sortList(List<String> sortList)
	{
		// Each pass removes one occurrence of the current maximum, so the loop runs exactly size
		// times and ends with the list empty. Example: [b, a, b, c] yields c, b, b (skipped as
		// already present), a, giving [c, b, a]. The caller's list is cleared, refilled and
		// returned.
		List<String> lstTemp = new ArrayList<String>();
		int nCount=sortList.size();
		for(int n=0;n<nCount;n++)
		{
	         String strMaxItem=Collections.max(sortList);
	         if(!lstTemp.contains(strMaxItem))
	         {
	        	 lstTemp.add(strMaxItem);
	         }
	         sortList.remove(strMaxItem);
		}
		sortList.clear();
		for(String strNewItem : lstTemp)
		{
			sortList.add(strNewItem);
		}
		return sortList;
	}
	

	/**
	 * did is always added, even when "". remark is added whenever it is non-null, including "",
	 * while state -1 leaves state out.
	 */
	public static String getParams(String did, long timeStamp,String uid,String username,String remark,int state)
	{
		Map<String,Object> paramMap = new HashMap<String, Object>();
		String paramsSign="";
				
		try {	
			paramMap.put("apiKey",Constants.apikey);					
			paramMap.put("userId",Constants.userid);
			paramMap.put("timeStamp", timeStamp);
			paramMap.put("did", did);
			if(!"".equals(uid)){
				paramMap.put("uid", uid);
			}
			if(!"".equals(username)){
				paramMap.put("username", username);
			}
			
			if(remark != null){
				paramMap.put("remark", remark);
			}
			if(state!=-1){
				paramMap.put("state", state);
			}
			
			Map<String,Object> resultMap =sortMapByKey(paramMap);

			for (Map.Entry<String, Object> entry : resultMap.entrySet())
			{
				String strValue    =entry.getValue().toString();			    
				paramsSign+=strValue;
			} 
			paramsSign =MD5Util.MD5(paramsSign+Constants.apisecret);
						
		
		} catch (Exception e) {
		}
		return paramsSign;
	}


	/**
	 * Exact, case-sensitive match against a fixed set of model strings. A null type throws inside
	 * the try and yields false.
	 */
	public static boolean is180Device(String type){
		boolean temp = false;
		try {	
			String[] STR_DEVICE_TYPE={"CM-MH200","NC-CAR1200","NC-CAR1180","NC-CAR1190","NC-CAR1190A","LV-PWF80216-W","LV-PWF80216-W1"};
			
			for (int i = 0; i < STR_DEVICE_TYPE.length; i++) {
				if(type.equals(STR_DEVICE_TYPE[i])){
					temp = true;
					return temp;
				}
			}
			
		} catch (Exception e) {
		}
		return temp;
	}

	/**
	 * type -1 leaves type out. introduction is included whenever it is non-null, even when "",
	 * while name, starttime, endtime and address are left out when "". The joined string and its
	 * hash are printed to standard output.
	 */
	public static String getParamsSign(String did, long timeStamp,String name,int type,String introduction,String starttime,String endtime,String address)
	{
		Map<String,Object> paramMap = new HashMap<String, Object>();
		String paramsSign="";
				
		try {	
			paramMap.put("apiKey",Constants.apikey);					
			paramMap.put("userId",Constants.userid);
			paramMap.put("timeStamp", timeStamp);		
			paramMap.put("did", did);
			if(!"".equals(name)){
				paramMap.put("name", name);
			}
			
			if(introduction != null){
				paramMap.put("introduction", introduction);
			}
			if( type!=-1){
				paramMap.put("type", type);
			}			
			if(!"".equals(starttime)){
				paramMap.put("starttime", starttime);
			}			
			if(!"".equals(endtime)){
				paramMap.put("endtime", endtime);
			}
			if(!"".equals(address)){
				paramMap.put("address", address);
			}
			Map<String,Object> resultMap =sortMapByKey(paramMap);

			for (Map.Entry<String, Object> entry : resultMap.entrySet())
			{
				String strValue    =entry.getValue().toString();			    
				paramsSign+=strValue;
			} 
			System.out.println("test22: "+paramsSign);

			paramsSign =MD5Util.MD5(paramsSign+Constants.apisecret);
			System.out.println("test22:  MD5= "+paramsSign);
		
		} catch (Exception e) {
		}
		return paramsSign;
	}

	/**
	 * The name is a 14-digit local-time stamp plus ".jpg", so two calls within the same second
	 * return the same name.
	 */
	@SuppressLint("SimpleDateFormat") public static String getJpgName(){
		java.util.Calendar c = java.util.Calendar.getInstance();
		Date d= c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateTime = sdf.format(d);
		String fileName=dateTime+".jpg";
		return fileName;
	}

	/**
	 * Despite the method name, the returned name ends in ".bmp". The directory is created when
	 * missing, and the mkdirs result is ignored. The name is plain concatenation, so
	 * Constants.ImagePath needs a trailing separator for the file to land inside it.
	 */
	public static String getJpgPathName(Context context){
		java.util.Calendar c = java.util.Calendar.getInstance();
		Date d= c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateTime = sdf.format(d);
		String path = Constants.ImagePath;
		File file = new File(path);
		if (!file.exists())
		{
			file.mkdirs();
		}
		String fileName=path+dateTime+".bmp";
		
		return fileName;
	}
	
	/**
	 * Same scheme as getJpgPathName, but under Constants.preImage.
	 */
	public static String getPreJpgPathName(Context context){
		java.util.Calendar c = java.util.Calendar.getInstance();
		Date d= c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateTime = sdf.format(d);
		String path = Constants.preImage;
		File file = new File(path);
		if (!file.exists())
		{
			file.mkdirs();
		}
		String fileName = path+dateTime+".bmp";
		return fileName;
	}

	
}
