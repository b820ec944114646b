/*
 * Adapter callbacks for taking a picture and deleting or previewing an item.
 */
package com.bridatix.camera.modules.face.callback;

public interface OnFaceRegisterAdpListener {


    void onTakePictureClick() ;

    void onItemDelClick(int position);

    void onPreviewClick(int position);
}
