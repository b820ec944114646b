package com.bridatix.camera.models.face;

import com.bridatix.camera.models.BaseBean;

import java.io.Serializable;

/**
 * Reply of FACE_DEVICE_BANK: the face group bound to a device channel,
 * bind{device_id, channel, group{group_id, group_name}}.
 */
public class DeviceBank extends BaseBean {
    private BindBean bind;

    public BindBean getBind() {
        return bind;
    }

    /**
     * Serializable because the face bank screen receives it in an Intent.
     */
    public static class BindBean implements Serializable {
        private String device_id;
        private int channel;
        private GroupBean group;

        public String getDevice_id() {
            return device_id;
        }

        public int getChannel() {
            return channel;
        }

        public GroupBean getGroup() {
            return group;
        }

        public static class GroupBean implements Serializable {
            private String group_id;
            private String group_name;

            public String getGroup_id() {
                return group_id;
            }

            public String getGroup_name() {
                return group_name;
            }
        }
    }
}
