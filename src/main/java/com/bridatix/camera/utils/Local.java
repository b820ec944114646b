package com.bridatix.camera.utils;

//国家代码和语言
public class Local {	
	/**
	 * Region codes. They are public and non-final, so any code can reassign them.
	 */
	public static String CN  ="cn";//国内
	public static String US ="us";//国外
}
