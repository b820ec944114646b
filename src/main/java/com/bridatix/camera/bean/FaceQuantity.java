/*
 * Carries the usable face count in a nested data object on top of the code/msg envelope from
 * BaseBean.
 */
package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of getUsableFaceQuantity: {code, msg, data{face_quantity}}.
 */
public class FaceQuantity extends BaseBean {
    /**
     * Null until set, so check it before calling getData().getFace_quantity().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int face_quantity;

        public int getFace_quantity() {
            return face_quantity;
        }
    }
}
