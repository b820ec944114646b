package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the app upgrade check: {code, msg, app{force_version, desc, url}}. app is null when
 * no newer version exists.
 */
public class UpdateAppBean extends BaseBean {
    private AppBean app;

    public AppBean getApp() {
        return app;
    }

    public static class AppBean {
        private String force_version;
        private String desc;
        private String url;

        public String getForce_version() {
            return force_version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
