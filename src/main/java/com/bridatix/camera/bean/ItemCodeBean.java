/*
 * Carries five string fields, nc and four values ending in _info, each read and written through a
 * plain getter and setter pair. There is no validation or default, so every field stays null until
 * it is set.
 */
package com.bridatix.camera.bean;

public class ItemCodeBean {

    private String nc;
    private String reg_info;
    private String idm_info;
    private String web_info;
    private String ets_info;

    /**
     * Getters return whatever was last stored, including null, with no trimming.
     */
    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getReg_info() {
        return reg_info;
    }

    public void setReg_info(String reg_info) {
        this.reg_info = reg_info;
    }

    public String getIdm_info() {
        return idm_info;
    }

    public void setIdm_info(String idm_info) {
        this.idm_info = idm_info;
    }

    public String getWeb_info() {
        return web_info;
    }

    public void setWeb_info(String web_info) {
        this.web_info = web_info;
    }

    public String getEts_info() {
        return ets_info;
    }

    public void setEts_info(String ets_info) {
        this.ets_info = ets_info;
    }
}
