/*
 * Here table is a list of objects, each with Enable and Sensitivity, so a reader must index into
 * it. The sample reply has one entry, at index 0.
 */
package com.bridatix.camera.bean;

import java.util.List;

/**
 * Device reply to configManager.getConfig "Pirs" (id 701):
 * {"id":701,"result":true,"params":{"name":"Pirs","table":[{"Enable":false,"Sensitivity":1}]}}.
 */
public class GetPIRSBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        /**
         * Null until set. An empty list has no entry at index 0, so check its size before reading.
         */
        private List<TableBean> table;

        public List<TableBean> getTable() {
            return table;
        }

        public static class TableBean {
            private boolean Enable;
            /**
             * 1 low, 50 middle, 100 high.
             */
            private int Sensitivity;

            /**
             * Reads false when never set.
             */
            public boolean isEnable() {
                return Enable;
            }

            /**
             * Reads 0 when never set, which is none of 1, 50 or 100.
             */
            public int getSensitivity() {
                return Sensitivity;
            }
        }
    }
}
