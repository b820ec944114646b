package com.bridatix.camera.bean;

/**
 * Device reply to configManager.getConfig "Network" (id 181). Only the SD card part of the
 * table is read; sizes are in GB.
 */
public class DeviceInfoBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private TableBean table;

        public TableBean getTable() {
            return table;
        }

        public static class TableBean {
            /**
             * Null when the device reports no card information.
             */
            private SDCardInfoBean SDCardInfo;

            public SDCardInfoBean getSDCardInfo() {
                return SDCardInfo;
            }

            public static class SDCardInfoBean {
                private boolean SDCard;
                private float Totalsize;
                private float Used;

                public boolean isSDCard() {
                    return SDCard;
                }

                public float getTotalsize() {
                    return Totalsize;
                }

                public float getUsed() {
                    return Used;
                }
            }
        }
    }
}
