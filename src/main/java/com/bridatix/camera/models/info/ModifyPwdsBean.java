package com.bridatix.camera.models.info;

import com.bridatix.camera.models.BaseBean;

/**
 * 修改密码
 */

public class ModifyPwdsBean extends BaseBean {
}
