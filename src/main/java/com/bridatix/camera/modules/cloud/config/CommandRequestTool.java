/*
 * Collects CommandReq objects in one growing list: addCommanReq appends, getReqList reads and
 * clear empties it.
 */
package com.bridatix.camera.modules.cloud.config;

import com.bridatix.camera.modules.cloud.config.models.CommandReq;

import java.util.ArrayList;
import java.util.List;

public class CommandRequestTool {

    private List<CommandReq> reqList = new ArrayList<CommandReq>();

    /**
     * Returns the size after the add, so the first request gives 1; null and duplicate entries are
     * stored as given.
     */
    public int addCommanReq(CommandReq _cmd) {
        reqList.add(_cmd);

        return reqList.size();
    }

    public void clear() {
        reqList.clear();
    }

    public List<CommandReq> getReqList() {
        // Returns the list itself rather than a copy, so edits made through it change this tool's
        // contents.
        return reqList;
    }

}
