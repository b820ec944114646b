package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of the device type list: the types of the user's devices (1 N2, 2 doorbell, ...).
 */
public class UserDevTypesBean extends BaseBean {
    private List<Integer> types;

    public List<Integer> getTypes() {
        return types;
    }
}
