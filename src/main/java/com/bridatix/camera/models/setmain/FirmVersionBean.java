package com.bridatix.camera.models.setmain;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the device firmware call:
 * {code, current_version, latest_firmware{version, url, size, md5, desc}}. Versions are
 * compared as dates.
 */
public class FirmVersionBean extends BaseBean {
    private String current_version;
    private LatestFirmwareBean latest_firmware;

    public String getCurrent_version() {
        return current_version;
    }

    public LatestFirmwareBean getLatest_firmware() {
        return latest_firmware;
    }

    public static class LatestFirmwareBean {
        private String version;
        private String url;
        /**
         * Package size in bytes.
         */
        private int size;
        private String md5;
        private String desc;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public String getMd5() {
            return md5;
        }

        public String getDesc() {
            return desc;
        }
    }
}
