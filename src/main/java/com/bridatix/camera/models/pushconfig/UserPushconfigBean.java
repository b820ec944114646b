/*
 * Holds the reply of the push settings query: a code/msg envelope, a pushconfig block of int flags
 * and an untyped push_list. It does not extend BaseBean, so it keeps its own code and msg fields.
 * Every field has a plain getter and setter pair.
 */
package com.bridatix.camera.models.pushconfig;

import java.util.List;

public class UserPushconfigBean {

    /**
     * msg : OK
     * code : 0
     * pushconfig : {"sleep_time_range":[],"face_push":1,"sleepenable":0,"stranger_push":0,"pushenable":1}
     * push_list : []
     */

    private String msg;
    /**
     * The sample reply above carries 0 with msg OK, not BaseBean's 2000.
     */
    private int code;
    private PushconfigBean pushconfig;
    /**
     * Element type is left open; the sample holds an empty list.
     */
    private List<?> push_list;

    public List<?> getPush_list() {
        return push_list;
    }

    public void setPush_list(List<?> push_list) {
        this.push_list = push_list;
    }

    public PushconfigBean getPushconfig() {
        return pushconfig;
    }

    public void setPushconfig(PushconfigBean pushconfig) {
        this.pushconfig = pushconfig;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static nested class, so it is created without a UserPushconfigBean instance.
     */
    public static class PushconfigBean {
        /**
         * sleep_time_range : []
         * face_push : 1
         * sleepenable : 0
         * stranger_push : 0
         * pushenable : 1
         */

        private int pushenable;
        /**
         * face_push, sleepenable and stranger_push are int flags like pushenable; the sample reply
         * uses only 0 and 1.
         */
        private int face_push;
        private int sleepenable;
        private int stranger_push;
        /**
         * Element type is left open; the sample holds an empty list.
         */
        private List<?> sleep_time_range;

        public int getPushenable() {
            return pushenable;
        }

        /**
         * Any int is stored as given; no range check is made.
         */
        public void setPushenable(int pushenable) {
            this.pushenable = pushenable;
        }

        public int getFace_push() {
            return face_push;
        }

        public void setFace_push(int face_push) {
            this.face_push = face_push;
        }

        public int getSleepenable() {
            return sleepenable;
        }

        public void setSleepenable(int sleepenable) {
            this.sleepenable = sleepenable;
        }

        public int getStranger_push() {
            return stranger_push;
        }

        public void setStranger_push(int stranger_push) {
            this.stranger_push = stranger_push;
        }

        public List<?> getSleep_time_range() {
            return sleep_time_range;
        }

        public void setSleep_time_range(List<?> sleep_time_range) {
            this.sleep_time_range = sleep_time_range;
        }
    }
}
