package com.bridatix.camera.bean;

import com.bridatix.camera.modules.event.models.VedioData;

/**
 * Reply of PRESIGNED_URL as the doorbell screen names it. It is the same reply as VedioData, so
 * PresignUrlBean.UrlsBean is the inherited VedioData.UrlsBean.
 */
public class PresignUrlBean extends VedioData {
}
