/*
 * Extends BaseBean with a list of PrePositionBean entries, exposed as is through a getter and
 * setter; the list is null until set.
 */
package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

public class PrePositionGetBean extends BaseBean {
    private List<PrePositionBean> list;

    public List<PrePositionBean> getList() {
        return list;
    }

    public void setList(List<PrePositionBean> list) {
        this.list = list;
    }
}
