/*
 * Static wrappers over Android SharedPreferences. Every method opens the preferences file named by
 * path through BaseApplication.getContext(), so that context must be available. Writers commit
 * synchronously and ignore commit's boolean result. Most methods catch and print exceptions, but
 * getBoolean and write_int let them propagate.
 */
package com.bridatix.camera.utils;

import android.content.SharedPreferences;

import com.bridatix.camera.BaseApplication;

public class SharedPreferUtils {
	
	/**
    write string
	 */
	public static void write(String path, String name, String value){
		try {

			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(name, value);
			edit.commit();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 read string
	 */
	public static String read(String path, String name, String def) {
		// If an exception occurs, the result is "" rather than def.
		String tem="";
		try {
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			tem = sp.getString(name, def);	
			LogUtil.i(":dsadadadasdsa0,0","dasdasds");
		} catch(Exception e){
			e.printStackTrace(); 
		}
		return tem;
	}

  public static void write_bool(String path, String name, boolean def) {
		try {
		
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(name, def);
			edit.commit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike read_bool, the caller picks the default, and exceptions are not caught.
	 */
	public static boolean getBoolean(String path, String name, boolean def) {
		SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
		return sp.getBoolean(name,def);
	}

	/**
	 * The default is fixed at false, which is also returned on any exception.
	 */
	public static boolean read_bool(String path, String name) {
		boolean tem=false;
		try {
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			tem = sp.getBoolean(name, false);

		} catch(Exception e){
			e.printStackTrace(); 
		}
		return tem;
	}

	/**
	 * There is no try block here, so a failure reaches the caller.
	 */
	public static void write_int(String path, String name, int def) {
		SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(name, def);
		edit.commit();
	}

	public static int read_int(String path, String name, int def) {
		// If an exception occurs, the result is 0, not def.
		int tem=0;
		try {
		
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			tem = sp.getInt(name, def);
			
		} catch(Exception e){
			e.printStackTrace(); 
		}
		return tem;
	}

	public static void write_long(String path, String name, long def) {
		try{
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putLong(name, def);
			edit.commit();
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static long read_Long(String path, String name, long def) {
		// If an exception occurs, the result is 0, not def.
		long tem=0l;
		try {
		
			SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(path, 0);
			tem = sp.getLong(name, def);
			
		} catch(Exception e){
			e.printStackTrace(); 
		}
		return tem;
	}

	/**
	 * Removes every key in the named file and leaves other files untouched.
	 */
	public static void clear(String path) {
		try {
			SharedPreferences sp =BaseApplication.getContext().getSharedPreferences(path, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch(Exception e){
          e.printStackTrace();
		}

	}




}
