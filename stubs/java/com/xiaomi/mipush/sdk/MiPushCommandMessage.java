// Stand-in for the Xiaomi MiPush client SDK: only the members this app calls. It connects to no
// push service.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a command sent to the push service, such as "register", whose first argument is
 * the registration id.
 */
public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The command whose result carries the registration id. */
    public static final String COMMAND_REGISTER = "register";

    private final String command;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, List<String> commandArguments) {
        this.command = command;
        this.commandArguments = commandArguments != null ? new ArrayList<>(commandArguments) : new ArrayList<String>();
    }

    String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", commandArguments=" + commandArguments + "}";
    }
}
