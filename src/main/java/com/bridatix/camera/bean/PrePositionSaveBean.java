/*
 * Extends BaseBean with one PrePositionBean held in data, which stays null until setData is
 * called.
 */
package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

public class PrePositionSaveBean extends BaseBean {
    private PrePositionBean data;

    public PrePositionBean getData() {
        return data;
    }

    public void setData(PrePositionBean data) {
        this.data = data;
    }
}
