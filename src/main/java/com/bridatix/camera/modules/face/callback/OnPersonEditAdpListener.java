/*
 * Adapter callbacks for deleting a face by its id or previewing an item.
 */
package com.bridatix.camera.modules.face.callback;

public interface OnPersonEditAdpListener {
    void onPerEditItemDelClick(String face_id, int position);

    void onPerEditPreviewClick(int position);
}
