package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply to the device cover upload, handed to CoverAutoView. Callers read nothing beyond the code/msg envelope.
 */
public class AutoSuccBean extends BaseBean {
}
