package com.bridatix.camera.modules.cloud.share.model;

import com.bridatix.camera.bean.SubUserBean;
import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of the legacy gradUserSonInfo call: the sub users of a device. This host reports
 * success as code 200.
 */
public class ChildUsers extends BaseBean {
    private List<SubUserBean> data;

    public List<SubUserBean> getData() {
        return data;
    }
}
