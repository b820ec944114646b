package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.bean.CountryCodeBean;

/**
 * Server area the cloud assigns to this phone when none is stored yet.
 */
public class DomainBean extends BaseBean {
    private AreaBean area;

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    /** Same fields as an entry of the area list: domain, nc, cn_name, en_name. */
    public static class AreaBean extends CountryCodeBean.AreasBean {
    }
}
