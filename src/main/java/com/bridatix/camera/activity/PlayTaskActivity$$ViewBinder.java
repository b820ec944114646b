/*
 * Connects PlayTaskActivity's view fields and handlers to its inflated layout. bind runs top to
 * bottom over the layout ids. For each id it finds the view in source and stores it on target,
 * cast to the field's type where needed. For some views it also attaches a listener that calls
 * back into target: a debounced click listener forwarding to onClick, or a plain touch listener
 * forwarding to onTouchView. unbind sets every one of those fields back to null, and bind must run
 * before target reads any bound field.
 */
package com.bridatix.camera.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * T extends PlayTaskActivity, so this binder can also serve a subclass; it writes target's fields
 * and calls onClick and onTouchView directly, so those members must stay visible from this
 * package.
 */
public class PlayTaskActivity$$ViewBinder<T extends PlayTaskActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Views are looked up in the order of the statements below. findRequiredView throws
   * IllegalStateException, quoting the description string, when source has no view with the id,
   * and castView throws it when the view is not of the field's type. So one missing or mistyped
   * view stops bind at that point, with earlier fields already set and later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; no listener captures it, since each receives the view that was
    // clicked or touched, so reassigning it for the next id changes nothing already attached.
    View view;
    // This is the first lookup: if source lacks iv_talk_audio_tip, bind throws before any field on
    // target is set.
    view = finder.findRequiredView(source, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
    // The id and description are passed again only for castView's error message; the type of the
    // cast is inferred from the field being assigned.
    target.ivTalkAudioTip = finder.castView(view, R.id.iv_talk_audio_tip, "field 'ivTalkAudioTip'");
    view = finder.findRequiredView(source, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
    target.llIstalkTipLay = finder.castView(view, R.id.ll_istalk_tip_lay, "field 'llIstalkTipLay'");
    view = finder.findRequiredView(source, R.id.live_img, "field 'liveImg'");
    target.liveImg = finder.castView(view, R.id.live_img, "field 'liveImg'");
    view = finder.findRequiredView(source, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk'");
    target.tvHoldAndTalk = finder.castView(view, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk'");
    // The description names both the field and onClick, so an error for a missing iv_switch_stream
    // points at both members that depend on it.
    view = finder.findRequiredView(source, R.id.iv_switch_stream, "field 'ivSwitchStream' and method 'onClick'");
    target.ivSwitchStream = finder.castView(view, R.id.iv_switch_stream, "field 'ivSwitchStream'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posts to the main thread after the previous click has run. That flag is shared by all its
    // instances, so two debounced buttons tapped in quick succession reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All twenty click-bound views in this method forward to this one onClick, passing the
        // clicked view along unchanged.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fs_stream, "field 'ivFsStream' and method 'onClick'");
    target.ivFsStream = finder.castView(view, R.id.iv_fs_stream, "field 'ivFsStream'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Fields without a handler, like ivNoCard here, are only looked up and cast; they still must
    // exist in the layout, since findRequiredView has no optional path.
    view = finder.findRequiredView(source, R.id.iv_no_card, "field 'ivNoCard'");
    target.ivNoCard = finder.castView(view, R.id.iv_no_card, "field 'ivNoCard'");
    view = finder.findRequiredView(source, R.id.tv_no_card, "field 'tvNoCard'");
    target.tvNoCard = finder.castView(view, R.id.tv_no_card, "field 'tvNoCard'");
    view = finder.findRequiredView(source, R.id.realplayer_flow_full, "field 'realplayerFlowFull' and method 'onClick'");
    target.realplayerFlowFull = finder.castView(view, R.id.realplayer_flow_full, "field 'realplayerFlowFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.night_live, "field 'nightLive' and method 'onClick'");
    target.nightLive = finder.castView(view, R.id.night_live, "field 'nightLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field name follows the id laod_sd as spelled; renaming the id in the layout means
    // changing this lookup, its description and the field together.
    view = finder.findRequiredView(source, R.id.laod_sd, "field 'laodSd'");
    target.laodSd = finder.castView(view, R.id.laod_sd, "field 'laodSd'");
    view = finder.findRequiredView(source, R.id.rl_no_card, "field 'rlNoCard'");
    target.rlNoCard = finder.castView(view, R.id.rl_no_card, "field 'rlNoCard'");
    view = finder.findRequiredView(source, R.id.iv_left_more, "field 'ivLeftMore'");
    target.ivLeftMore = finder.castView(view, R.id.iv_left_more, "field 'ivLeftMore'");
    view = finder.findRequiredView(source, R.id.iv_right_more, "field 'ivRightMore'");
    target.ivRightMore = finder.castView(view, R.id.iv_right_more, "field 'ivRightMore'");
    view = finder.findRequiredView(source, R.id.tv_family_remind, "field 'tvFamilyRemind'");
    target.tvFamilyRemind = finder.castView(view, R.id.tv_family_remind, "field 'tvFamilyRemind'");
    view = finder.findRequiredView(source, R.id.v_family_remind_legend, "field 'vFamilyRemindLegend'");
    // Assigned without castView, so the field is declared as View or a supertype, and any view
    // type under this id is accepted.
    target.vFamilyRemindLegend = view;
    view = finder.findRequiredView(source, R.id.tv_motion_detecting, "field 'tvMotionDetecting'");
    target.tvMotionDetecting = finder.castView(view, R.id.tv_motion_detecting, "field 'tvMotionDetecting'");
    view = finder.findRequiredView(source, R.id.v_motion_detecting_legend, "field 'vMotionDetectingLegend'");
    target.vMotionDetectingLegend = view;
    view = finder.findRequiredView(source, R.id.tv_timing_video, "field 'tvTimingVideo'");
    target.tvTimingVideo = finder.castView(view, R.id.tv_timing_video, "field 'tvTimingVideo'");
    view = finder.findRequiredView(source, R.id.v_timing_video_legend, "field 'vTimingVideoLegend'");
    target.vTimingVideoLegend = view;
    // wifiLive, like nightLive above, is both kept as a field and wired to onClick, so target can
    // reach the view through the field as well as receive its clicks.
    view = finder.findRequiredView(source, R.id.wifi_live, "field 'wifiLive' and method 'onClick'");
    target.wifiLive = finder.castView(view, R.id.wifi_live, "field 'wifiLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rego, "field 'btnRego' and method 'onClick'");
    target.btnRego = finder.castView(view, R.id.btn_rego, "field 'btnRego'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_paly_lay, "field 'rlPalyLay'");
    target.rlPalyLay = finder.castView(view, R.id.rl_paly_lay, "field 'rlPalyLay'");
    view = finder.findRequiredView(source, R.id.ruler_view, "field 'rulerView'");
    target.rulerView = finder.castView(view, R.id.ruler_view, "field 'rulerView'");
    view = finder.findRequiredView(source, R.id.fl_ruler_content, "field 'flRulerContent'");
    target.flRulerContent = finder.castView(view, R.id.fl_ruler_content, "field 'flRulerContent'");
    // btn_phone and btn_fs_phone below are distinct views with distinct fields, yet both end in
    // the same onClick.
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fs_phone, "field 'btnFsPhone' and method 'onClick'");
    target.btnFsPhone = finder.castView(view, R.id.btn_fs_phone, "field 'btnFsPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvTitle through llCloud are layout lookups only; the click handling in this stretch starts
    // at btnCloud.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.linear_timeTool, "field 'linearTimeTool'");
    target.linearTimeTool = finder.castView(view, R.id.linear_timeTool, "field 'linearTimeTool'");
    view = finder.findRequiredView(source, R.id.linear_card, "field 'linearCard'");
    target.linearCard = finder.castView(view, R.id.linear_card, "field 'linearCard'");
    view = finder.findRequiredView(source, R.id.ll_cloud, "field 'llCloud'");
    target.llCloud = finder.castView(view, R.id.ll_cloud, "field 'llCloud'");
    view = finder.findRequiredView(source, R.id.btn_cloud, "field 'btnCloud' and method 'onClick'");
    target.btnCloud = finder.castView(view, R.id.btn_cloud, "field 'btnCloud'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_card, "field 'btnCard' and method 'onClick'");
    target.btnCard = finder.castView(view, R.id.btn_card, "field 'btnCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_flow, "field 'realFlow'");
    target.realFlow = finder.castView(view, R.id.real_flow, "field 'realFlow'");
    // prevday, resultText and nextday are three separate click targets that all end in onClick,
    // each passing its own view as the argument.
    view = finder.findRequiredView(source, R.id.prevday, "field 'prevday' and method 'onClick'");
    target.prevday = finder.castView(view, R.id.prevday, "field 'prevday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.result_text, "field 'resultText' and method 'onClick'");
    target.resultText = finder.castView(view, R.id.result_text, "field 'resultText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nextday, "field 'nextday' and method 'onClick'");
    target.nextday = finder.castView(view, R.id.nextday, "field 'nextday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_tips, "field 'realTips'");
    target.realTips = finder.castView(view, R.id.real_tips, "field 'realTips'");
    // The description names onTouchView rather than onClick because this view gets a touch
    // listener, not a click listener.
    view = finder.findRequiredView(source, R.id.btnCot, "field 'btnCot' and method 'onTouchView'");
    target.btnCot = finder.castView(view, R.id.btnCot, "field 'btnCot'");
    // A plain View.OnTouchListener has no debounce, so onTouchView sees every MotionEvent of a
    // gesture, from the first down through moves to the up or cancel.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever onTouchView returns is handed straight back to the view: returning true
        // consumes the event, so the view's own onTouchEvent, and with it any click handling, is
        // skipped for that event.
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideoTape, "field 'btnVideoTape' and method 'onClick'");
    target.btnVideoTape = finder.castView(view, R.id.btnVideoTape, "field 'btnVideoTape'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_live, "field 'tipLive' and method 'onClick'");
    target.tipLive = finder.castView(view, R.id.tip_live, "field 'tipLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_pagefooter, "field 'menuPagefooter'");
    target.menuPagefooter = finder.castView(view, R.id.menu_pagefooter, "field 'menuPagefooter'");
    view = finder.findRequiredView(source, R.id.btn_voice_fs_voice, "field 'btnVoiceFsVoice' and method 'onClick'");
    target.btnVoiceFsVoice = finder.castView(view, R.id.btn_voice_fs_voice, "field 'btnVoiceFsVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fs_video, "field 'btnFsVideo' and method 'onClick'");
    target.btnFsVideo = finder.castView(view, R.id.btn_fs_video, "field 'btnFsVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btnFsTalkback is bound as a field only; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.btn_fs_talkback, "field 'btnFsTalkback'");
    target.btnFsTalkback = finder.castView(view, R.id.btn_fs_talkback, "field 'btnFsTalkback'");
    // btn_fs_scot gets the same touch forwarding as btnCot, so onTouchView receives events from
    // both views and is told which one by its first argument.
    view = finder.findRequiredView(source, R.id.btn_fs_scot, "field 'btnFsScot' and method 'onTouchView'");
    target.btnFsScot = finder.castView(view, R.id.btn_fs_scot, "field 'btnFsScot'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    target.progressImage = finder.castView(view, R.id.progress_image, "field 'progressImage'");
    view = finder.findRequiredView(source, R.id.ll_bottom_lay, "field 'llBottomLay'");
    target.llBottomLay = finder.castView(view, R.id.ll_bottom_lay, "field 'llBottomLay'");
    // playtaskTtitle and playtaskYtitle, with rvToday and rvyestoday between them, are plain
    // lookups with no handlers.
    view = finder.findRequiredView(source, R.id.playtask_ttitle, "field 'playtaskTtitle'");
    target.playtaskTtitle = finder.castView(view, R.id.playtask_ttitle, "field 'playtaskTtitle'");
    view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
    target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    view = finder.findRequiredView(source, R.id.headerA, "field 'headerA'");
    target.headerA = finder.castView(view, R.id.headerA, "field 'headerA'");
    view = finder.findRequiredView(source, R.id.activity_fun_real_player, "field 'activityFunRealPlayer'");
    target.activityFunRealPlayer = finder.castView(view, R.id.activity_fun_real_player, "field 'activityFunRealPlayer'");
    view = finder.findRequiredView(source, R.id.rvToday, "field 'rvToday'");
    target.rvToday = finder.castView(view, R.id.rvToday, "field 'rvToday'");
    view = finder.findRequiredView(source, R.id.rvyestoday, "field 'rvyestoday'");
    target.rvyestoday = finder.castView(view, R.id.rvyestoday, "field 'rvyestoday'");
    view = finder.findRequiredView(source, R.id.playtask_ytitle, "field 'playtaskYtitle'");
    target.playtaskYtitle = finder.castView(view, R.id.playtask_ytitle, "field 'playtaskYtitle'");
    view = finder.findRequiredView(source, R.id.btn_back_video, "field 'btnBackVideo' and method 'onClick'");
    target.btnBackVideo = finder.castView(view, R.id.btn_back_video, "field 'btnBackVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_title_rl, "field 'liveTitleRl'");
    target.liveTitleRl = finder.castView(view, R.id.live_title_rl, "field 'liveTitleRl'");
    view = finder.findRequiredView(source, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
    target.realplayerDataflowTxt = finder.castView(view, R.id.realplayer_dataflow_txt, "field 'realplayerDataflowTxt'");
    // realplayer_flow_fullscreen and realplayer_flow_full, bound earlier, are separate ids and
    // separate fields, each with its own debounced listener into onClick.
    view = finder.findRequiredView(source, R.id.realplayer_flow_fullscreen, "field 'realplayerFlowFullscreen' and method 'onClick'");
    target.realplayerFlowFullscreen = finder.castView(view, R.id.realplayer_flow_fullscreen, "field 'realplayerFlowFullscreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field glView comes from the id gl_SurfaceViewPlay1; this lookup is the last step, so
    // glView is set only when every earlier lookup succeeded.
    view = finder.findRequiredView(source, R.id.gl_SurfaceViewPlay1, "field 'glView'");
    target.glView = finder.castView(view, R.id.gl_SurfaceViewPlay1, "field 'glView'");
  }

  /**
   * Sets each field bound above back to null, in bind's order, so target no longer holds these
   * views. The listeners set in bind are left on the views, and any later read of these fields on
   * target yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivTalkAudioTip = null;
    target.llIstalkTipLay = null;
    target.liveImg = null;
    target.tvHoldAndTalk = null;
    target.ivSwitchStream = null;
    target.ivFsStream = null;
    target.ivNoCard = null;
    target.tvNoCard = null;
    target.realplayerFlowFull = null;
    target.nightLive = null;
    target.laodSd = null;
    target.rlNoCard = null;
    target.ivLeftMore = null;
    target.ivRightMore = null;
    target.tvFamilyRemind = null;
    target.vFamilyRemindLegend = null;
    target.tvMotionDetecting = null;
    target.vMotionDetectingLegend = null;
    target.tvTimingVideo = null;
    target.vTimingVideoLegend = null;
    target.wifiLive = null;
    target.btnRego = null;
    target.rlPalyLay = null;
    target.rulerView = null;
    target.flRulerContent = null;
    target.btnPhone = null;
    target.btnFsPhone = null;
    target.tvTitle = null;
    target.linearTimeTool = null;
    target.linearCard = null;
    target.llCloud = null;
    target.btnCloud = null;
    target.btnCard = null;
    target.realFlow = null;
    target.prevday = null;
    target.resultText = null;
    target.nextday = null;
    target.realTips = null;
    target.btnCot = null;
    target.btnVoice = null;
    target.btnVideoTape = null;
    target.tipLive = null;
    target.menuPagefooter = null;
    target.btnVoiceFsVoice = null;
    target.btnFsVideo = null;
    target.btnFsTalkback = null;
    target.btnFsScot = null;
    target.progressImage = null;
    target.llBottomLay = null;
    target.playtaskTtitle = null;
    target.frame = null;
    target.headerA = null;
    target.activityFunRealPlayer = null;
    target.rvToday = null;
    target.rvyestoday = null;
    target.playtaskYtitle = null;
    target.btnBackVideo = null;
    target.liveTitleRl = null;
    target.realplayerDataflowTxt = null;
    target.realplayerFlowFullscreen = null;
    target.glView = null;
  }
}
