/*
 * Keeps only Sensitivity from the nested params.table object. The reply's Enable value has no
 * field here.
 */
package com.bridatix.camera.bean;

/**
 * Device reply to configManager.getConfig "MotionPushLevel" (id 501):
 * {"id":501,"result":true,"params":{"table":{"Enable":true,"Sensitivity":50}}}.
 */
public class GetMotionPushLevelBean {
    /**
     * params and table are each null until set, so both levels need a null check before
     * getSensitivity.
     */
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
             * 1 low, 50 middle, 100 high.
             */
            private int Sensitivity;

            /**
             * Returns 0 when never set, which is none of the listed levels 1, 50 or 100.
             */
            public int getSensitivity() {
                return Sensitivity;
            }
        }
    }
}
