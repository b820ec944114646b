package com.bridatix.camera.bean;

/**
 * Device reply to upgrader.getState (id 192): {id, result, params{State, Progress}}.
 * State is e.g. "Upgrading" or "Succeeded"; Progress runs 0-100.
 */
public class UpFirmCallbackBean {
    private int id;
    private boolean result;
    private ParamsBean params;

    public int getId() {
        return id;
    }

    public boolean isResult() {
        return result;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private String State;
        private int Progress;

        public String getState() {
            return State;
        }

        public int getProgress() {
            return Progress;
        }
    }
}
