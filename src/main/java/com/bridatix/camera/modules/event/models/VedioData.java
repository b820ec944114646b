package com.bridatix.camera.modules.event.models;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of PRESIGNED_URL: one presigned URL per requested URL, in request order,
 * {code, urls[{presignedurl, file_size}]}.
 */
public class VedioData extends BaseBean {
    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {
        private String presignedurl;
        /**
         * Clip size in bytes.
         */
        private int file_size;

        public String getPresignedurl() {
            return presignedurl;
        }

        public int getFile_size() {
            return file_size;
        }
    }
}
