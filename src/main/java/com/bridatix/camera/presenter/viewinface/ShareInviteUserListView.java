/*
 * Success delivers a ShareUserListBean, and failure delivers a message string, so callers get the
 * bean.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.share.ShareUserListBean;

public interface ShareInviteUserListView {

    void onGetInviteUserListSuc(ShareUserListBean bean);

    void onGetInviteUserListFailed(String msg);


}
