/*
 * Connects the TFCardActivity layout to its fields and click handlers. bind looks up each view by
 * id in the given source, casts it to the field's type and stores it on the target. For the
 * switch, select-all and day views it also attaches a click listener that forwards to onClick or
 * selectDay. unbind sets the same fourteen fields back to null.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * T may be TFCardActivity or any subclass, because every field and handler it touches is declared
 * on TFCardActivity with package access.
 */
public class TFCardActivity$$ViewBinder<T extends TFCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder lets one binding routine read from an Activity, a View or a dialog source. Fields are
     * filled in the order shown, so later lookups can fail after earlier fields are already set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent, ButterKnife's required lookup fails, and this description string
        // goes into that error. It names both the field and the handler wired to the view.
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
        target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
        // The debouncing listener drops a repeat click that arrives before the previous click's
        // frame has finished. This keeps fast double taps from toggling a switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tfcard_alarm, "field 'rl_tfcard_alarm'");
        target.rl_tfcard_alarm = finder.castView(view, R.id.rl_tfcard_alarm, "field 'rl_tfcard_alarm'");
        // Field names do not follow the ids: iv_common feeds timingRecordSwitch, iv_alarm feeds
        // videoDetectRecordSwitch and iv_face feeds alarmRecordSwitch. Keep this mapping in step
        // with onClick's switch cases.
        view = finder.findRequiredView(source, R.id.iv_common, "field 'timingRecordSwitch' and method 'onClick'");
        target.timingRecordSwitch = finder.castView(view, R.id.iv_common, "field 'timingRecordSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_alarm, "field 'videoDetectRecordSwitch' and method 'onClick'");
        target.videoDetectRecordSwitch = finder.castView(view, R.id.iv_alarm, "field 'videoDetectRecordSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_face, "field 'alarmRecordSwitch' and method 'onClick'");
        target.alarmRecordSwitch = finder.castView(view, R.id.iv_face, "field 'alarmRecordSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All seven day buttons share one handler, selectDay. It tells the days apart by view id
        // and maps Sunday through Saturday to weeks indexes 0 to 6.
        view = finder.findRequiredView(source, R.id.btn_sun, "field 'btn_sun' and method 'selectDay'");
        target.btn_sun = finder.castView(view, R.id.btn_sun, "field 'btn_sun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_mon, "field 'btn_mon' and method 'selectDay'");
        target.btn_mon = finder.castView(view, R.id.btn_mon, "field 'btn_mon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tue, "field 'btn_tue' and method 'selectDay'");
        target.btn_tue = finder.castView(view, R.id.btn_tue, "field 'btn_tue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_wed, "field 'btn_wed' and method 'selectDay'");
        target.btn_wed = finder.castView(view, R.id.btn_wed, "field 'btn_wed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_thu, "field 'btn_thu' and method 'selectDay'");
        target.btn_thu = finder.castView(view, R.id.btn_thu, "field 'btn_thu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_fri, "field 'btn_fri' and method 'selectDay'");
        target.btn_fri = finder.castView(view, R.id.btn_fri, "field 'btn_fri'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sat, "field 'btn_sat' and method 'selectDay'");
        target.btn_sat = finder.castView(view, R.id.btn_sat, "field 'btn_sat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectDay(p0);
            }
        });
        // These two views get no listener. onCreate only hides or relabels them according to
        // deviceType.
        view = finder.findRequiredView(source, R.id.tv_sd_face_recognition, "field 'tvSdFaceRecognition'");
        target.tvSdFaceRecognition = finder.castView(view, R.id.tv_sd_face_recognition, "field 'tvSdFaceRecognition'");
        view = finder.findRequiredView(source, R.id.rl_tfcard_face, "field 'rlTfcardFace'");
        target.rlTfcardFace = finder.castView(view, R.id.rl_tfcard_face, "field 'rlTfcardFace'");
    }

    /**
     * Only the field references are cleared here. The click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.iv_select = null;
        target.rl_tfcard_alarm = null;
        target.timingRecordSwitch = null;
        target.videoDetectRecordSwitch = null;
        target.alarmRecordSwitch = null;
        target.btn_sun = null;
        target.btn_mon = null;
        target.btn_tue = null;
        target.btn_wed = null;
        target.btn_thu = null;
        target.btn_fri = null;
        target.btn_sat = null;
        target.tvSdFaceRecognition = null;
        target.rlTfcardFace = null;
    }
}
