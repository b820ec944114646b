/*
 * Starts a device's P2P link based on its current link status. If no session exists yet, it links
 * the device and adds the bean to Constants.DEVLIST; linking or linked does nothing; failed tears
 * down the link and relinks; any other status is ignored.
 */
package com.bridatix.camera.views;

import RENVERA.MNJni;

import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.utils.Constants;

public class StartdevLive {

    public static void goLink(DevListsBean.DevicesBean devicesBean, String sn, boolean isVerify) {

        // The status is fetched again for each comparison.
        if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNEXIST.ordinal() == MNJni.GetDeviceLinkStatus(sn)) {
            MNJni.LinkToDevice(sn, isVerify);
            Constants.DEVLIST.add(devicesBean);
        } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal() == MNJni.GetDeviceLinkStatus(sn)
                || MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal() == MNJni.GetDeviceLinkStatus(sn)) {
            // already linking or linked: nothing to do
        } else if (MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_FAILED.ordinal() == MNJni.GetDeviceLinkStatus(sn)) {
            MNJni.DestroyLink(sn);
            MNJni.LinkToDevice(sn, isVerify);
        }
    }
}
