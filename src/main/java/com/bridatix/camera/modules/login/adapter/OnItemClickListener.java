/*
 * Callback for account rows: a delete by row index, or a tapped account.
 */
package com.bridatix.camera.modules.login.adapter;

import com.bridatix.camera.modules.login.models.UserDatas;

public interface OnItemClickListener {
    public void onDeleteClick(int i);
    public void onItemClick(UserDatas.UserData message);
}
