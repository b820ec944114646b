package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of DEL_PRE_POSITION. Only the code is read.
 */
public class PrePositionDelBean extends BaseBean {
}
