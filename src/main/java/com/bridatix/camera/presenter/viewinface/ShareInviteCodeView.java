/*
 * Success delivers an InviteCodeBean, and failure delivers a message string, so callers get the
 * bean.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.share.InviteCodeBean;

public interface ShareInviteCodeView {

    void onGetShareInviteCodeSuc(InviteCodeBean inviteCodeBean);

    void onGetShareInviteCodeFailed(String msg);
}
