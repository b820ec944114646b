package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the legacy reset-password call (TempHostUrl /currency/verifyReset). Callers read nothing beyond the code/msg envelope.
 */
public class SetBean extends BaseBean {
}
