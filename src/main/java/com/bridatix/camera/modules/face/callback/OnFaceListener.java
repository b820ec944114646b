package com.bridatix.camera.modules.face.callback;

import com.bridatix.camera.models.face.PersonsBean;

/**
 * Click callbacks for face list rows; each position argument identifies the row that raised the
 * event.
 */
public interface OnFaceListener {

    /**
     * 人脸图片点击
     * @param mPersonsBean
     * @param position
     */
    void OnFaceImageClick(PersonsBean mPersonsBean,int position);

    /**
     * 人脸图片删除
     * @param faceId
     * @param person_id
     * @param faceNum
     */
    void OnDelFaceClick(String faceId,String person_id,int faceNum,int position);

    /**
     * 编辑人脸名字
     * @param position
     */
    void OnEditFaceClick(int position);

    /**
     * 添加人脸
     * @param mPersonsBean
     */
    void OnAddFaceItemClick(PersonsBean mPersonsBean);

}
