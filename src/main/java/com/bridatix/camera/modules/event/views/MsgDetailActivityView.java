/*
 * Callbacks for a message-detail screen: video load success or error, plus a notice that playback
 * stopped.
 */
package com.bridatix.camera.modules.event.views;

import com.bridatix.camera.modules.event.models.VedioData;

public interface MsgDetailActivityView {
   void onGetVideoSuc(VedioData msg);
   void onGetVideoErr(String msg);

   void onStopPlay();
}
