package com.bridatix.camera.utils;

/**
 * @ClassName: SIMCardInfo
 * @Description: SIM卡属性类
 */
public class SIMCardInfo {
}
