/*
 * Wires the views of the camera screen's layout into fields of a PlayShakHeadCameraActivity and
 * sends their input to two handlers on that activity. bind resolves each resource id against
 * source through the supplied finder, checks that the view has the field's type, and stores it in
 * the matching field. For interactive views it also attaches a listener that passes taps to
 * onClickView or touches to onTouchView. unbind later sets all 76 of those fields back to null.
 * bind must run only after a layout holding every one of these ids is in place, because a single
 * absent id stops binding with an exception.
 */
package com.bridatix.camera.activity;

import android.opengl.GLSurfaceView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.vallavel.ruler.RulerView;
import com.kongqw.rockerlibrary.view.RockerView;

/**
 * The bound T extends PlayShakHeadCameraActivity, so the same binder serves that activity and any
 * subclass of it. Because fields are written directly as target.field, each bound field in the
 * activity must be reachable from this package and so cannot be private.
 */
public class PlayShakHeadCameraActivity$$ViewBinder<T extends PlayShakHeadCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the views one id at a time, in the order shown, and writes each into target. If an id
   * is missing, binding stops at that point. Fields assigned before the failure stay set, and
   * every later field keeps its old value, usually null. target is final because the anonymous
   * listeners below capture it. Each listener keeps that activity reference for as long as its
   * view holds the listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Any listener for a view must therefore be attached
    // before the next findRequiredView call overwrites the local, or it would land on the wrong
    // view.
    View view;
    // findRequiredView throws an IllegalStateException instead of returning null when source has
    // no view with this id. The quoted text goes into that message so the failing field can be
    // identified. A layout missing tv_title therefore fails here, at bind time, rather than later
    // with a NullPointerException.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts the found view to the declared type of tvTitle. If the layout puts a
    // different widget type under this id, the cast fails and castView reports it as an
    // IllegalStateException naming the field, rather than a bare ClassCastException.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // When the description names both a field and a method, the id must exist both for the field
    // and for the listener wired just below. Missing it breaks both at once.
    view = finder.findRequiredView(source, R.id.btn_back_video, "field 'btnBackVideo' and method 'onClickView'");
    target.btnBackVideo = finder.castView(view, R.id.btn_back_video, "field 'btnBackVideo'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one. That gate is shared by every listener of this kind, so two
    // quick taps on different bound buttons in the same frame deliver only the first. Calling
    // setOnClickListener also makes the view clickable, even if the layout did not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder goes to the same onClickView. The View passed in as
        // p0 is the only thing that tells that method which control was tapped.
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_live, "field 'tipLive' and method 'onClickView'");
    target.tipLive = finder.castView(view, R.id.tip_live, "field 'tipLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_live, "field 'wifiLive' and method 'onClickView'");
    target.wifiLive = finder.castView(view, R.id.wifi_live, "field 'wifiLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views bound without a listener, like this container, are only stored. Any visibility or
    // content changes to them happen through the field in the activity.
    view = finder.findRequiredView(source, R.id.live_title_rl, "field 'liveTitleRl'");
    target.liveTitleRl = finder.castView(view, R.id.live_title_rl, "field 'liveTitleRl'");
    view = finder.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onClickView'");
    target.ivSound = finder.castView(view, R.id.iv_sound, "field 'ivSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClickView'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This control gets a raw OnTouchListener instead of a click listener, so onTouchView sees
    // every MotionEvent of the gesture, including DOWN and UP. That lets the handler act on press
    // and release separately, which a single click callback cannot express.
    view = finder.findRequiredView(source, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk' and method 'onTouchView'");
    target.tvHoldAndTalk = finder.castView(view, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean from onTouchView is returned to the framework unchanged. true consumes the
        // event and skips the view's own onTouchEvent. false lets the view handle it normally,
        // which is also what allows click handling to run afterwards.
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onClickView'");
    target.ivTalk = finder.castView(view, R.id.iv_talk, "field 'ivTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The capture control is wired for touch, not for clicks. A quick press reaches onTouchView as
    // a DOWN followed by an UP event, not as a debounced click, so the debounce gate above does
    // not limit it.
    view = finder.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onTouchView'");
    target.ivCapture = finder.castView(view, R.id.iv_capture, "field 'ivCapture'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_stream, "field 'ivSwitchStream' and method 'onClickView'");
    target.ivSwitchStream = finder.castView(view, R.id.iv_switch_stream, "field 'ivSwitchStream'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_center_tools_lay, "field 'llCenterToolsLay'");
    target.llCenterToolsLay = finder.castView(view, R.id.ll_center_tools_lay, "field 'llCenterToolsLay'");
    // Like the other touch-wired controls (six in this binder), this one bypasses debouncing.
    // Repeated rapid touches all reach onTouchView.
    view = finder.findRequiredView(source, R.id.tv_reset_angle, "field 'tvResetAngle' and method 'onTouchView'");
    target.tvResetAngle = finder.castView(view, R.id.tv_reset_angle, "field 'tvResetAngle'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.collection, "field 'collection' and method 'onTouchView'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    // Both pairs of rocker views and their background frames are stored without listeners. Any
    // input handling for them has to be set up by the activity through these fields after bind
    // returns.
    view = finder.findRequiredView(source, R.id.fl_rockerview_bg, "field 'rvRockerViewBg'");
    target.rvRockerViewBg = finder.castView(view, R.id.fl_rockerview_bg, "field 'rvRockerViewBg'");
    view = finder.findRequiredView(source, R.id.rv_rockerView, "field 'rvRockerView'");
    target.rvRockerView = finder.castView(view, R.id.rv_rockerView, "field 'rvRockerView'");
    view = finder.findRequiredView(source, R.id.fl_rockerview_screen_bg, "field 'flRockerviewScreenBg'");
    target.flRockerviewScreenBg = finder.castView(view, R.id.fl_rockerview_screen_bg, "field 'flRockerviewScreenBg'");
    view = finder.findRequiredView(source, R.id.rv_rockerView_screen, "field 'rvRockerViewScreen'");
    target.rvRockerViewScreen = finder.castView(view, R.id.rv_rockerView_screen, "field 'rvRockerViewScreen'");
    view = finder.findRequiredView(source, R.id.rl_center_shak_lay, "field 'rlCenterShakLay'");
    target.rlCenterShakLay = finder.castView(view, R.id.rl_center_shak_lay, "field 'rlCenterShakLay'");
    view = finder.findRequiredView(source, R.id.tv_del_collection, "field 'tvDelCollection' and method 'onClickView'");
    target.tvDelCollection = finder.castView(view, R.id.tv_del_collection, "field 'tvDelCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_recycler, "field 'collectionRecycler'");
    target.collectionRecycler = finder.castView(view, R.id.collection_recycler, "field 'collectionRecycler'");
    view = finder.findRequiredView(source, R.id.rl_center_collection_lay, "field 'rlCenterCollectionLay'");
    target.rlCenterCollectionLay = finder.castView(view, R.id.rl_center_collection_lay, "field 'rlCenterCollectionLay'");
    // prevday, resultText and nextday are three separate ids that all go to onClickView. The
    // handler receives the tapped view and must tell them apart from that argument alone.
    view = finder.findRequiredView(source, R.id.prevday, "field 'prevday' and method 'onClickView'");
    target.prevday = finder.castView(view, R.id.prevday, "field 'prevday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_text, "field 'resultText' and method 'onClickView'");
    target.resultText = finder.castView(view, R.id.result_text, "field 'resultText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextday, "field 'nextday' and method 'onClickView'");
    target.nextday = finder.castView(view, R.id.nextday, "field 'nextday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rulerView is only stored. Its type comes from the ruler library imported above, and castView
    // checks that the layout really holds that widget under ruler_view.
    view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
    target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");
    view = finder.findRequiredView(source, R.id.tv_family_remind, "field 'tvFamilyRemind'");
    target.tvFamilyRemind = finder.castView(view, R.id.tv_family_remind, "field 'tvFamilyRemind'");
    view = finder.findRequiredView(source, R.id.v_family_remind_legend, "field 'vFamilyRemindLegend'");
    // The legend views are assigned as plain View without castView, so their fields can be typed
    // View. Any widget placed under these ids binds without a type check.
    target.vFamilyRemindLegend = view;
    view = finder.findRequiredView(source, R.id.tv_motion_detecting, "field 'tvMotionDetecting'");
    target.tvMotionDetecting = finder.castView(view, R.id.tv_motion_detecting, "field 'tvMotionDetecting'");
    view = finder.findRequiredView(source, R.id.v_motion_detecting_legend, "field 'vMotionDetectingLegend'");
    target.vMotionDetectingLegend = view;
    view = finder.findRequiredView(source, R.id.tv_timing_video, "field 'tvTimingVideo'");
    target.tvTimingVideo = finder.castView(view, R.id.tv_timing_video, "field 'tvTimingVideo'");
    view = finder.findRequiredView(source, R.id.v_timing_video_legend, "field 'vTimingVideoLegend'");
    target.vTimingVideoLegend = view;
    view = finder.findRequiredView(source, R.id.rl_center_card_recording_lay, "field 'rlCenterCardRecordingLay'");
    target.rlCenterCardRecordingLay = finder.castView(view, R.id.rl_center_card_recording_lay, "field 'rlCenterCardRecordingLay'");
    // The three navigation entries all send their clicks to onClickView. Because of the shared
    // debounce gate, tapping two of them in quick succession delivers only the first tap.
    view = finder.findRequiredView(source, R.id.tv_navigation_ptz, "field 'tvNavigationPtz' and method 'onClickView'");
    target.tvNavigationPtz = finder.castView(view, R.id.tv_navigation_ptz, "field 'tvNavigationPtz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_collection, "field 'tvNavigationCollection' and method 'onClickView'");
    target.tvNavigationCollection = finder.castView(view, R.id.tv_navigation_collection, "field 'tvNavigationCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_card_recording, "field 'tvNavigationCardRecording' and method 'onClickView'");
    target.tvNavigationCardRecording = finder.castView(view, R.id.tv_navigation_card_recording, "field 'tvNavigationCardRecording'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_navigation_lay, "field 'llBottomNavigationLay'");
    target.llBottomNavigationLay = finder.castView(view, R.id.ll_bottom_navigation_lay, "field 'llBottomNavigationLay'");
    view = finder.findRequiredView(source, R.id.rr_center_lay, "field 'rCenterLay'");
    target.rCenterLay = finder.castView(view, R.id.rr_center_lay, "field 'rCenterLay'");
    // glSurfaceViewFrane is a separate id from the gl_SurfaceViewPlay1 view bound last into
    // glView. The two fields must not be confused when the layout changes.
    view = finder.findRequiredView(source, R.id.gl_SurfaceViewFrane, "field 'glSurfaceViewFrane'");
    target.glSurfaceViewFrane = finder.castView(view, R.id.gl_SurfaceViewFrane, "field 'glSurfaceViewFrane'");
    // The controls ending in Screen repeat the earlier set (video, capture, switch stream, sound,
    // talk) under different ids. They use the same handlers as their counterparts, so each handler
    // receives calls from both sets and separates them only by the View argument.
    view = finder.findRequiredView(source, R.id.iv_video_screen, "field 'ivVideoScreen' and method 'onClickView'");
    target.ivVideoScreen = finder.castView(view, R.id.iv_video_screen, "field 'ivVideoScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_capture_screen, "field 'ivCaptureScreen' and method 'onTouchView'");
    target.ivCaptureScreen = finder.castView(view, R.id.iv_capture_screen, "field 'ivCaptureScreen'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_stream_screen, "field 'ivSwitchStreamScreen' and method 'onClickView'");
    target.ivSwitchStreamScreen = finder.castView(view, R.id.iv_switch_stream_screen, "field 'ivSwitchStreamScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sound_screen, "field 'ivSoundScreen' and method 'onClickView'");
    target.ivSoundScreen = finder.castView(view, R.id.iv_sound_screen, "field 'ivSoundScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_talk_screen, "field 'ivTalkScreen' and method 'onClickView'");
    target.ivTalkScreen = finder.castView(view, R.id.iv_talk_screen, "field 'ivTalkScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This is the only view that gets both a click listener and a touch listener. The touch
    // listener runs first. If onTouchView returns true for an event, the view's own onTouchEvent
    // is skipped, so no click is recognised and onClickView is not called for that gesture. Click
    // handling can happen only for gestures where onTouchView returns false.
    view = finder.findRequiredView(source, R.id.tv_hold_and_talk_screen, "field 'tvHoldAndTalkScreen', method 'onClickView', and method 'onTouchView'");
    target.tvHoldAndTalkScreen = finder.castView(view, R.id.tv_hold_and_talk_screen, "field 'tvHoldAndTalkScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // setOnTouchListener is applied to the same view as the click listener just above. This works
    // only because view has not been reassigned between the two calls.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_screen_tools_lay, "field 'llScreenToolsLay'");
    target.llScreenToolsLay = finder.castView(view, R.id.ll_screen_tools_lay, "field 'llScreenToolsLay'");
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    target.progressImage = finder.castView(view, R.id.progress_image, "field 'progressImage'");
    // btnRego is the last plain button in this stretch that goes to onClickView. Like the rest it
    // is debounced, so repeated quick taps are dropped until the main thread resets the gate.
    view = finder.findRequiredView(source, R.id.btn_rego, "field 'btnRego' and method 'onClickView'");
    target.btnRego = finder.castView(view, R.id.btn_rego, "field 'btnRego'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_tips, "field 'realTips'");
    target.realTips = finder.castView(view, R.id.real_tips, "field 'realTips'");
    // Two different ids, realplayer_flow_fullscreen and realplayer_flow_full, each get their own
    // field and click listener. Both reach onClickView, where only the View argument distinguishes
    // them.
    view = finder.findRequiredView(source, R.id.realplayer_flow_fullscreen, "field 'realplayerFlowFullscreen' and method 'onClickView'");
    target.realplayerFlowFullscreen = finder.castView(view, R.id.realplayer_flow_fullscreen, "field 'realplayerFlowFullscreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drag_card_recording, "field 'dragCardRecording'");
    target.dragCardRecording = finder.castView(view, R.id.drag_card_recording, "field 'dragCardRecording'");
    view = finder.findRequiredView(source, R.id.linear_timeTool, "field 'linearTimeTool' and method 'onClickView'");
    target.linearTimeTool = finder.castView(view, R.id.linear_timeTool, "field 'linearTimeTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
    target.realplayerDataflowTxt = finder.castView(view, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
    view = finder.findRequiredView(source, R.id.realplayer_flow_full, "field 'realplayerFlowFull' and method 'onClickView'");
    target.realplayerFlowFull = finder.castView(view, R.id.realplayer_flow_full, "field 'realplayerFlowFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
    target.ivTalkAudioTip = finder.castView(view, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
    view = finder.findRequiredView(source, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
    target.llIstalkTipLay = finder.castView(view, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
    // The four screen direction views are stored without listeners. Any touch or click behaviour
    // for them must be attached elsewhere through these fields.
    view = finder.findRequiredView(source, R.id.screen_left, "field 'screenLeft'");
    target.screenLeft = finder.castView(view, R.id.screen_left, "field 'screenLeft'");
    view = finder.findRequiredView(source, R.id.screen_up, "field 'screenUp'");
    target.screenUp = finder.castView(view, R.id.screen_up, "field 'screenUp'");
    view = finder.findRequiredView(source, R.id.screen_right, "field 'screenRight'");
    target.screenRight = finder.castView(view, R.id.screen_right, "field 'screenRight'");
    view = finder.findRequiredView(source, R.id.screen_down, "field 'screenDown'");
    target.screenDown = finder.castView(view, R.id.screen_down, "field 'screenDown'");
    view = finder.findRequiredView(source, R.id.rl_no_card, "field 'rlNoCard'");
    target.rlNoCard = finder.castView(view, R.id.rl_no_card, "field 'rlNoCard'");
    view = finder.findRequiredView(source, R.id.laod_sd, "field 'laodSd'");
    target.laodSd = finder.castView(view, R.id.laod_sd, "field 'laodSd'");
    view = finder.findRequiredView(source, R.id.night_live, "field 'nightLive' and method 'onClickView'");
    target.nightLive = finder.castView(view, R.id.night_live, "field 'nightLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_per_point_or_net_err, "field 'nullPerPointOrNetErr' and method 'onClickView'");
    target.nullPerPointOrNetErr = finder.castView(view, R.id.null_per_point_or_net_err, "field 'nullPerPointOrNetErr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_per_point_or_net_err_lay, "field 'nullPerPointOrNetErrLay'");
    target.nullPerPointOrNetErrLay = finder.castView(view, R.id.null_per_point_or_net_err_lay, "field 'nullPerPointOrNetErrLay'");
    view = finder.findRequiredView(source, R.id.prePosition_lay, "field 'prePositionLay'");
    target.prePositionLay = finder.castView(view, R.id.prePosition_lay, "field 'prePositionLay'");
    // swipeRefresh is cast to the SwipeRefreshLayout class imported above. No refresh listener is
    // attached here, so pull-to-refresh calls nothing until the activity registers one itself.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.iv_del_collection, "field 'ivDelCollection' and method 'onClickView'");
    target.ivDelCollection = finder.castView(view, R.id.iv_del_collection, "field 'ivDelCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_per_point_or_net_err_image, "field 'nullPerPointOrNetErrImage'");
    target.nullPerPointOrNetErrImage = finder.castView(view, R.id.null_per_point_or_net_err_image, "field 'nullPerPointOrNetErrImage'");
    view = finder.findRequiredView(source, R.id.iv_left_more, "field 'ivLeftMore'");
    target.ivLeftMore = finder.castView(view, R.id.iv_left_more, "field 'ivLeftMore'");
    view = finder.findRequiredView(source, R.id.iv_right_more, "field 'ivRightMore'");
    target.ivRightMore = finder.castView(view, R.id.iv_right_more, "field 'ivRightMore'");
    view = finder.findRequiredView(source, R.id.iv_no_card, "field 'ivNoCard'");
    target.ivNoCard = finder.castView(view, R.id.iv_no_card, "field 'ivNoCard'");
    view = finder.findRequiredView(source, R.id.tv_no_card, "field 'tvNoCard'");
    target.tvNoCard = finder.castView(view, R.id.tv_no_card, "field 'tvNoCard'");
    view = finder.findRequiredView(source, R.id.tv_collection_angle_all, "field 'tvCollectionAngleAll'");
    target.tvCollectionAngleAll = finder.castView(view, R.id.tv_collection_angle_all, "field 'tvCollectionAngleAll'");
    view = finder.findRequiredView(source, R.id.live_pre_img, "field 'livePreImg'");
    target.livePreImg = finder.castView(view, R.id.live_pre_img, "field 'livePreImg'");
    // glView is the last lookup. If bind fails at any earlier id, this field is left unassigned
    // even though the surface view exists in the layout.
    view = finder.findRequiredView(source, R.id.gl_SurfaceViewPlay1, "field 'glView'");
    target.glView = finder.castView(view, R.id.gl_SurfaceViewPlay1, "field 'glView'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so the activity no longer references
   * these views through its fields. After unbind, code in the activity that reads one of these
   * fields gets null. It has to check for that, or run only between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    // unbind assumes bind completed. Every field is set to null whether or not bind reached it, so
    // calling unbind after a failed bind also resets fields that bind never got to.
    target.tvTitle = null;
    target.btnBackVideo = null;
    target.tipLive = null;
    target.wifiLive = null;
    target.liveTitleRl = null;
    target.ivSound = null;
    target.ivVideo = null;
    target.tvHoldAndTalk = null;
    target.ivTalk = null;
    target.ivCapture = null;
    target.ivSwitchStream = null;
    target.llCenterToolsLay = null;
    target.tvResetAngle = null;
    target.collection = null;
    target.rvRockerViewBg = null;
    target.rvRockerView = null;
    target.flRockerviewScreenBg = null;
    target.rvRockerViewScreen = null;
    target.rlCenterShakLay = null;
    target.tvDelCollection = null;
    target.collectionRecycler = null;
    target.rlCenterCollectionLay = null;
    target.prevday = null;
    target.resultText = null;
    target.nextday = null;
    target.rulerView = null;
    target.tvFamilyRemind = null;
    target.vFamilyRemindLegend = null;
    target.tvMotionDetecting = null;
    target.vMotionDetectingLegend = null;
    target.tvTimingVideo = null;
    target.vTimingVideoLegend = null;
    target.rlCenterCardRecordingLay = null;
    target.tvNavigationPtz = null;
    target.tvNavigationCollection = null;
    target.tvNavigationCardRecording = null;
    target.llBottomNavigationLay = null;
    target.rCenterLay = null;
    target.glSurfaceViewFrane = null;
    target.ivVideoScreen = null;
    target.ivCaptureScreen = null;
    target.ivSwitchStreamScreen = null;
    target.ivSoundScreen = null;
    target.ivTalkScreen = null;
    target.tvHoldAndTalkScreen = null;
    target.llScreenToolsLay = null;
    target.progressImage = null;
    target.btnRego = null;
    target.realTips = null;
    target.realplayerFlowFullscreen = null;
    target.dragCardRecording = null;
    target.linearTimeTool = null;
    target.realplayerDataflowTxt = null;
    target.realplayerFlowFull = null;
    target.ivTalkAudioTip = null;
    target.llIstalkTipLay = null;
    target.screenLeft = null;
    target.screenUp = null;
    target.screenRight = null;
    target.screenDown = null;
    target.rlNoCard = null;
    target.laodSd = null;
    target.nightLive = null;
    target.nullPerPointOrNetErr = null;
    target.nullPerPointOrNetErrLay = null;
    target.prePositionLay = null;
    target.swipeRefresh = null;
    target.ivDelCollection = null;
    target.nullPerPointOrNetErrImage = null;
    target.ivLeftMore = null;
    target.ivRightMore = null;
    target.ivNoCard = null;
    target.tvNoCard = null;
    target.tvCollectionAngleAll = null;
    target.livePreImg = null;
    target.glView = null;
  }
}
