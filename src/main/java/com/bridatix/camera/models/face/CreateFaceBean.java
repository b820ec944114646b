package com.bridatix.camera.models.face;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of FACE_CREATE_GROUP: the id of the new group.
 */
public class CreateFaceBean extends BaseBean {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
