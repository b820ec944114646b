/*
 * Wires VolumeActivity's view fields to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also attaches a click listener to the two
 * switch rows that forwards each click to target.onClick. unbind clears the three fields, so the
 * activity must not read them after unbinding.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.views.SettingItemSwitch;

public class VolumeActivity$$ViewBinder<T extends VolumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_volume, "field 'volumeSeekBar'");
    target.volumeSeekBar = (SeekBar) finder.castView(view, R.id.sb_volume, "field 'volumeSeekBar'");
    view = finder.findRequiredView(source, R.id.sis_voice_reminder, "field 'sisVoiceReminder' and method 'onClick'");
    target.sisVoiceReminder = (SettingItemSwitch) finder.castView(view, R.id.sis_voice_reminder, "field 'sisVoiceReminder'");
    // ButterKnife's debouncing wrapper filters repeated clicks that arrive in quick succession
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sis_dev_offline, "field 'sisDevOffline' and method 'onClick'");
    target.sisDevOffline = (SettingItemSwitch) finder.castView(view, R.id.sis_dev_offline, "field 'sisDevOffline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.volumeSeekBar = null;
    target.sisVoiceReminder = null;
    target.sisDevOffline = null;
  }
}
