/*
 * Wires the views of SETVerifaceActivity for ButterKnife. bind looks up each view by resource id
 * inside source and stores it in the matching package-visible field of the activity. For clickable
 * rows it also installs a debouncing listener that forwards the click to the activity's single
 * onClick, which then branches on the view id. unbind later clears the same twenty fields, and the
 * activity reads them without null checks in between.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SETVerifaceActivity$$ViewBinder<T extends SETVerifaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text when an id is missing from the layout,
   * so a layout without one of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view does not change which object receives the clicks.
    View view;
    view = finder.findRequiredView(source, R.id.face_push, "field 'facePush' and method 'onClick'");
    target.facePush = finder.castView(view, R.id.face_push, "field 'facePush'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every clickable
    // row here sends to the same target.onClick, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stranger_push, "field 'strangerPush' and method 'onClick'");
    target.strangerPush = finder.castView(view, R.id.stranger_push, "field 'strangerPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.smart_check_face_switch, "field 'smartCheckFaceSwitch' and method 'onClick'");
    target.smartCheckFaceSwitch = finder.castView(view, R.id.smart_check_face_switch, "field 'smartCheckFaceSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n2_check_move_switch, "field 'n2CheckMoveSwitch' and method 'onClick'");
    target.n2CheckMoveSwitch = finder.castView(view, R.id.n2_check_move_switch, "field 'n2CheckMoveSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarm_cloud_store, "field 'cloudStore' and method 'onClick'");
    target.cloudStore = finder.castView(view, R.id.alarm_cloud_store, "field 'cloudStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_sound_detection_push, "field 'switchSoundDetectionPush' and method 'onClick'");
    target.switchSoundDetectionPush = finder.castView(view, R.id.switch_sound_detection_push, "field 'switchSoundDetectionPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_push, "field 'homePush' and method 'onClick'");
    target.homePush = finder.castView(view, R.id.home_push, "field 'homePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sis_sensitivity, "field 'sisSensitivity' and method 'onClick'");
    target.sisSensitivity = finder.castView(view, R.id.sis_sensitivity, "field 'sisSensitivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup, and every other one whose description names only a field, gets no click
    // listener. These are display-only text views, layouts and the seek bar, whose events the
    // activity takes through its own listener.
    view = finder.findRequiredView(source, R.id.tv_mobile_detection_result, "field 'tvMobileDetectionResult'");
    target.tvMobileDetectionResult = finder.castView(view, R.id.tv_mobile_detection_result, "field 'tvMobileDetectionResult'");
    view = finder.findRequiredView(source, R.id.sb_seekBar, "field 'sbSeekBar'");
    target.sbSeekBar = finder.castView(view, R.id.sb_seekBar, "field 'sbSeekBar'");
    view = finder.findRequiredView(source, R.id.rl_mobile_detection_lay, "field 'rlMobileDetectionLay'");
    target.rlMobileDetectionLay = finder.castView(view, R.id.rl_mobile_detection_lay, "field 'rlMobileDetectionLay'");
    view = finder.findRequiredView(source, R.id.n2s_human_body_detection_switch, "field 'n2sHumanBodyDetectionSwitch' and method 'onClick'");
    target.n2sHumanBodyDetectionSwitch = finder.castView(view, R.id.n2s_human_body_detection_switch, "field 'n2sHumanBodyDetectionSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_n2s_lay, "field 'llN2sLay'");
    target.llN2sLay = finder.castView(view, R.id.ll_n2s_lay, "field 'llN2sLay'");
    view = finder.findRequiredView(source, R.id.tv_smart_check_face_switch_tip1, "field 'tvSmartCheckFaceSwitchTip1'");
    target.tvSmartCheckFaceSwitchTip1 = finder.castView(view, R.id.tv_smart_check_face_switch_tip1, "field 'tvSmartCheckFaceSwitchTip1'");
    view = finder.findRequiredView(source, R.id.tv_smart_check_face_switch_tip, "field 'tvSmartCheckFaceSwitchTip'");
    target.tvSmartCheckFaceSwitchTip = finder.castView(view, R.id.tv_smart_check_face_switch_tip, "field 'tvSmartCheckFaceSwitchTip'");
    view = finder.findRequiredView(source, R.id.tv_n2_check_move_switch_tip, "field 'tvN2CheckMoveSwitchTip'");
    target.tvN2CheckMoveSwitchTip = finder.castView(view, R.id.tv_n2_check_move_switch_tip, "field 'tvN2CheckMoveSwitchTip'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.tv_pushtime, "field 'tvPushtime'");
    target.tvPushtime = finder.castView(view, R.id.tv_pushtime, "field 'tvPushtime'");
    view = finder.findRequiredView(source, R.id.strongBox_detection_switch, "field 'strongBoxDetectionSwitch' and method 'onClick'");
    target.strongBoxDetectionSwitch = finder.castView(view, R.id.strongBox_detection_switch, "field 'strongBoxDetectionSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_strongBox_lay, "field 'llStrongBoxLay'");
    target.llStrongBoxLay = finder.castView(view, R.id.ll_strongBox_lay, "field 'llStrongBoxLay'");
    // This row is bound for its click only. No field receives it, so unbind has nothing to clear
    // for it, while its listener stays attached to the view.
    view = finder.findRequiredView(source, R.id.rl_setpushtimeLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twenty fields that bind assigned, in the same order. The click listeners are
   * not removed, so they still reference target through the views.
   */
  @Override
  public void unbind(T target) {
    target.facePush = null;
    target.strangerPush = null;
    target.smartCheckFaceSwitch = null;
    target.n2CheckMoveSwitch = null;
    target.cloudStore = null;
    target.switchSoundDetectionPush = null;
    target.homePush = null;
    target.sisSensitivity = null;
    target.tvMobileDetectionResult = null;
    target.sbSeekBar = null;
    target.rlMobileDetectionLay = null;
    target.n2sHumanBodyDetectionSwitch = null;
    target.llN2sLay = null;
    target.tvSmartCheckFaceSwitchTip1 = null;
    target.tvSmartCheckFaceSwitchTip = null;
    target.tvN2CheckMoveSwitchTip = null;
    target.fl = null;
    target.tvPushtime = null;
    target.strongBoxDetectionSwitch = null;
    target.llStrongBoxLay = null;
  }
}
