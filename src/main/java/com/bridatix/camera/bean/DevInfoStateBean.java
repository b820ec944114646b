package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply handed to DevStateView. Callers read nothing beyond the code/msg envelope.
 */
public class DevInfoStateBean extends BaseBean {
}
