/*
 * Wraps a list of CountyBean entries; the list is null until setCountyBeen is called.
 */
package com.bridatix.camera.bean;

import java.util.List;

public class CountyCodeInfo {
    private List<CountyBean> countyBeen;

    public List<CountyBean> getCountyBeen() {
        return countyBeen;
    }

    public void setCountyBeen(List<CountyBean> countyBeen) {
        this.countyBeen = countyBeen;
    }

}
