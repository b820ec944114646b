/*
 * Wires SETMainActivity's views from the layout into its fields and sends taps on the clickable
 * ones to its onClick. For each view, bind runs a fixed sequence: findRequiredView looks the id up
 * in source, castView converts the view to the field's declared type, and clickable rows then get
 * a listener. The local view is reused at each step. The description strings become the message of
 * the error raised when a lookup or cast fails. unbind clears exactly the fields bind set, so the
 * activity holds no view references after unbinding.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * Connects the 25 annotated fields of SETMainActivity to activity_setmain and routes the 17
 * clickable rows to its onClick. The fields are assigned directly, so they must stay non-private.
 */
public class SETMainActivity$$ViewBinder<T extends com.bridatix.camera.activity.SETMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it; each of them calls onClick on the
   * activity instance passed in here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the field assignments and the listeners outlive the call.
    View view;
    // findRequiredView throws when the layout lacks the id, so every bound id must exist in
    // activity_setmain.
    view = finder.findRequiredView(source, R.id.camera_info, "field 'cameraInfo' and method 'onClick'");
    // castView fails with the given description when the view is not of the field's type, so
    // changing a view's class in the layout needs the field type changed too.
    target.cameraInfo = finder.castView(view, R.id.camera_info, "field 'cameraInfo'");
    // Every clickable row goes to the same onClick, which tells them apart by view id. The
    // debouncing listener drops a second tap that follows too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is handed on unchanged, so onClick receives the exact row that was
        // clicked.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_name, "field 'settingName' and method 'onClick'");
    target.settingName = finder.castView(view, R.id.setting_name, "field 'settingName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.breathing_wifi, "field 'breathingWifi' and method 'onClick'");
    target.breathingWifi = finder.castView(view, R.id.breathing_wifi, "field 'breathingWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.breathing_lamp, "field 'breathingLamp' and method 'onClick'");
    target.breathingLamp = finder.castView(view, R.id.breathing_lamp, "field 'breathingLamp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_daylight, "field 'settingDaylight' and method 'onClick'");
    target.settingDaylight = finder.castView(view, R.id.setting_daylight, "field 'settingDaylight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_lan, "field 'settingLan' and method 'onClick'");
    target.settingLan = finder.castView(view, R.id.setting_lan, "field 'settingLan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A lookup that fails here names both the field and onClick in its message, since this id
    // serves both.
    view = finder.findRequiredView(source, R.id.btn_restart_camera_lay, "field 'btnRestartCameraLay' and method 'onClick'");
    target.btnRestartCameraLay = finder.castView(view, R.id.btn_restart_camera_lay, "field 'btnRestartCameraLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_pic, "field 'settingPic' and method 'onClick'");
    target.settingPic = finder.castView(view, R.id.setting_pic, "field 'settingPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.volume, "field 'volume' and method 'onClick'");
    target.volume = finder.castView(view, R.id.volume, "field 'volume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wack is bound for the activity's own use; no listener is attached, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.wack, "field 'wack'");
    target.wack = finder.castView(view, R.id.wack, "field 'wack'");
    view = finder.findRequiredView(source, R.id.setting_sd, "field 'settingSd' and method 'onClick'");
    target.settingSd = finder.castView(view, R.id.setting_sd, "field 'settingSd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The firmware icon, update label and version text are bound to fields only, without
    // listeners.
    view = finder.findRequiredView(source, R.id.iv_firm, "field 'ivFirm'");
    target.ivFirm = finder.castView(view, R.id.iv_firm, "field 'ivFirm'");
    view = finder.findRequiredView(source, R.id.up_firmware, "field 'upFirmware'");
    target.upFirmware = finder.castView(view, R.id.up_firmware, "field 'upFirmware'");
    view = finder.findRequiredView(source, R.id.dev_item_version, "field 'dev_item_version'");
    target.dev_item_version = finder.castView(view, R.id.dev_item_version, "field 'dev_item_version'");
    // dev_item_update and firm_ll each get their own listener, so a tap on either reaches onClick
    // with its own id.
    view = finder.findRequiredView(source, R.id.dev_item_update, "field 'devItemUpdate' and method 'onClick'");
    target.devItemUpdate = finder.castView(view, R.id.dev_item_update, "field 'devItemUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.firm_ll, "field 'firmLl' and method 'onClick'");
    target.firmLl = finder.castView(view, R.id.firm_ll, "field 'firmLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_look, "field 'settingLook' and method 'onClick'");
    target.settingLook = finder.castView(view, R.id.setting_look, "field 'settingLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_phone, "field 'settingPhone' and method 'onClick'");
    target.settingPhone = finder.castView(view, R.id.setting_phone, "field 'settingPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_dynamic, "field 'setDynamic' and method 'onClick'");
    target.setDynamic = finder.castView(view, R.id.set_dynamic, "field 'setDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_unbind, "field 'setUnbind' and method 'onClick'");
    target.setUnbind = finder.castView(view, R.id.set_unbind, "field 'setUnbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sis_Human_Sensing is the last clickable row; none of the views bound after it gets a
    // listener from this binder.
    view = finder.findRequiredView(source, R.id.sis_Human_Sensing, "field 'sisHumanSensing' and method 'onClick'");
    target.sisHumanSensing = finder.castView(view, R.id.sis_Human_Sensing, "field 'sisHumanSensing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar group is bound without listeners, so any reaction to dragging sbHumanSeekBar
    // has to be set up by the activity itself.
    view = finder.findRequiredView(source, R.id.rl_Human_SeekBar_Lay, "field 'rlHumanSeekBarLay'");
    target.rlHumanSeekBarLay = finder.castView(view, R.id.rl_Human_SeekBar_Lay, "field 'rlHumanSeekBarLay'");
    view = finder.findRequiredView(source, R.id.tv_Human_SeekBar_Result, "field 'tvHumanSeekBarResult'");
    target.tvHumanSeekBarResult = finder.castView(view, R.id.tv_Human_SeekBar_Result, "field 'tvHumanSeekBarResult'");
    view = finder.findRequiredView(source, R.id.sb_Human_SeekBar, "field 'sbHumanSeekBar'");
    target.sbHumanSeekBar = finder.castView(view, R.id.sb_Human_SeekBar, "field 'sbHumanSeekBar'");
    // v_tf_fromat is still a required lookup, so the layout must contain it even though nothing is
    // cast or listened to.
    view = finder.findRequiredView(source, R.id.v_tf_fromat, "field 'vTfFromat'");
    // Assigned without a cast because the field type is plain View.
    target.vTfFromat = view;
  }

  /**
   * Nulls the 25 fields bound above. The listeners stay attached to the views themselves, and any
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.cameraInfo = null;
    target.settingName = null;
    target.breathingWifi = null;
    target.breathingLamp = null;
    target.settingDaylight = null;
    target.settingLan = null;
    target.btnRestartCameraLay = null;
    target.settingPic = null;
    target.volume = null;
    target.wack = null;
    target.settingSd = null;
    target.ivFirm = null;
    target.upFirmware = null;
    target.dev_item_version = null;
    target.devItemUpdate = null;
    target.firmLl = null;
    target.settingLook = null;
    target.settingPhone = null;
    target.setDynamic = null;
    target.setUnbind = null;
    target.sisHumanSensing = null;
    target.rlHumanSeekBarLay = null;
    target.tvHumanSeekBarResult = null;
    target.sbHumanSeekBar = null;
    target.vTfFromat = null;
  }
}
