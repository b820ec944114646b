// Stand-in for the Xiaomi MiPush client SDK: only the members this app calls. It connects to no
// push service.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message: title, content and the extra key/value pairs sent with it.
 */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String content;
    private final Map<String, String> extra;
    private final boolean passThrough;
    private final boolean notified;

    /**
     * @param passThrough true for a message handed to the app without a notification
     * @param notified    true for a notification message the user has tapped
     */
    public MiPushMessage(String title, String content, Map<String, String> extra,
                         boolean passThrough, boolean notified) {
        this.title = title;
        this.content = content;
        this.extra = extra != null ? new HashMap<>(extra) : new HashMap<String, String>();
        this.passThrough = passThrough;
        this.notified = notified;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    boolean isPassThrough() {
        return passThrough;
    }

    boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", content=" + content + ", extra=" + extra
                + ", passThrough=" + passThrough + ", notified=" + notified + "}";
    }
}
