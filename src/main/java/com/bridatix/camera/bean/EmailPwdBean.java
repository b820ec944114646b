package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the legacy e-mail password call (TempHostUrl /currency/verifyEmail). Callers read nothing beyond the code/msg envelope.
 */
public class EmailPwdBean extends BaseBean {
}
