// Stand-in for the Xiaomi MiPush client SDK: only the members this app calls. It connects to no
// push service.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Receives what the push service delivers. The broadcast carries a MiPushMessage or a
 * MiPushCommandMessage in the extra {@link #EXTRA_MESSAGE}; onReceive hands it to the matching
 * method:
 * <ul>
 * <li>action {@link #ACTION_MESSAGE_ARRIVED} with a MiPushMessage: onNotificationMessageArrived;</li>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} with a MiPushMessage: onReceivePassThroughMessage
 * for a pass-through message, onNotificationMessageClicked for a tapped notification, otherwise
 * onReceiveMessage;</li>
 * <li>a MiPushCommandMessage: onCommandResult, and for the "register" command also
 * onReceiveRegisterResult.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            onCommandResult(context, command);
            if (MiPushCommandMessage.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
        } else if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, pushMessage);
            } else if (pushMessage.isPassThrough()) {
                onReceivePassThroughMessage(context, pushMessage);
            } else if (pushMessage.isNotified()) {
                onNotificationMessageClicked(context, pushMessage);
            } else {
                onReceiveMessage(context, pushMessage);
            }
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
