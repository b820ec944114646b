package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply handed to PayView. Callers read nothing beyond the code/msg envelope.
 */
public class PayBean extends BaseBean {
}
