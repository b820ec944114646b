/*
 * Callbacks for alarm-list loading: two success variants deliver an EventFragmentBean, and the
 * failure variant delivers a message.
 */
package com.bridatix.camera.modules.event.views;

import com.bridatix.camera.models.event.EventFragmentBean;

public interface EventFragmentView {
   void onGetAlarmsSuc(EventFragmentBean response);
   void onGetAlarmsFailed(String  msg);

   void onGetAlarmsSucY(EventFragmentBean response);
}
