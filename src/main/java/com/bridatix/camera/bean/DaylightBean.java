package com.bridatix.camera.bean;

/**
 * Device reply to configManager.getConfig "Locales":
 * {"id":101,"result":true,"params":{"table":{"DSTEnable":true,"DSTStart":{"Year":...},"DSTEnd":{"Year":...}}}}.
 * Keys are capitalised as the device sends them.
 */
public class DaylightBean {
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
            private boolean DSTEnable;
            private DSTTimeBean DSTStart;
            private DSTTimeBean DSTEnd;

            public boolean isDSTEnable() {
                return DSTEnable;
            }

            public DSTTimeBean getDSTStart() {
                return DSTStart;
            }

            public DSTTimeBean getDSTEnd() {
                return DSTEnd;
            }

            /**
             * Start or end of daylight saving; only the year is read.
             */
            public static class DSTTimeBean {
                private int Year;

                public int getYear() {
                    return Year;
                }
            }
        }
    }
}
