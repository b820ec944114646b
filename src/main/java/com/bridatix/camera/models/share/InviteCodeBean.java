package com.bridatix.camera.models.share;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of DEVICE_SHARE_INVITE_CODE. Only the code is read.
 */
public class InviteCodeBean extends BaseBean {
}
