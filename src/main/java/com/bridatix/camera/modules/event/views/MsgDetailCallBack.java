/*
 * Callbacks from message-detail items to their host: a forwarded touch event with its holder and
 * view, expand and shrink notices, and audio-output or video-play requests for one AlarmsBean.
 */
package com.bridatix.camera.modules.event.views;

import android.view.MotionEvent;
import android.view.View;

import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.modules.event.adpter.holder.MsgDetailItemHolder;

public interface MsgDetailCallBack {
    boolean onZoonEvent(MsgDetailItemHolder holder, View v, MotionEvent event);
    void onExpend();
    void onShrik();

    void getAudioOutput(AlarmsBean bean);
    void onPlayVideo(AlarmsBean bean);
}
