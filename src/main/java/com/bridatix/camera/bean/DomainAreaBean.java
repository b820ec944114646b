package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the user domain query made before sign-in: the server area the account belongs to.
 * area has the fields of an entry of the area list.
 */
public class DomainAreaBean extends BaseBean {
    private String last_domain_name;
    private CountryCodeBean.AreasBean area;

    public String getLast_domain_name() {
        return last_domain_name;
    }

    public CountryCodeBean.AreasBean getArea() {
        return area;
    }
}
