package com.bridatix.camera.bean;

/**
 * One device tunnel reply {id, params{...}}. For the VideoStandard (230) and Language (153)
 * configs params.table is the value text; for devAudioInput.factory.getCollect (202)
 * params.channels is the channel count.
 */
public class PalBean {
    private int id;
    private ParamsBean params;

    public int getId() {
        return id;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String table;
        private int channels;

        public String getTable() {
            return table;
        }

        public int getChannels() {
            return channels;
        }
    }
}
