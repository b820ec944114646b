/*
 * Binds InfoActivity's annotated view fields to the views found in its layout and routes clicks on
 * ten of those views to the activity's onClick(View). bind looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target. Each
 * clickable view gets its own debouncing listener, and that listener forwards the view to the same
 * onClick method. unbind nulls every field that bind set, so the activity no longer holds the
 * views.
 */
package com.bridatix.camera.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife finds this class by the target's name and calls bind once the content view is set.
 * The type bound on T means subclasses of InfoActivity can reuse it.
 */
public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view by id and then
    // casts it before it is stored.
    View view;
    // findRequiredView throws with the quoted description if the id is not in the inflated layout,
    // so a layout that drops any of these ids fails at bind time rather than later with a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.set_name, "field 'setName'");
    target.setName = (TextView) finder.castView(view, R.id.set_name, "field 'setName'");
    // The description names both the field and the method because this view is stored and also
    // wired to onClick. The same pattern applies to each entry whose description mentions
    // 'onClick'.
    view = (View) finder.findRequiredView(source, R.id.info_name, "field 'infoName' and method 'onClick'");
    target.infoName = (RelativeLayout) finder.castView(view, R.id.info_name, "field 'infoName'");
    // The debouncing listener drops a click that arrives before ButterKnife re-enables clicks on
    // the next main-thread post, so a rapid double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through to the activity's onClick, which picks its action from p0.getId().
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.set_email, "field 'setEmail'");
    target.setEmail = (TextView) finder.castView(view, R.id.set_email, "field 'setEmail'");
    view = (View) finder.findRequiredView(source, R.id.info_gogo, "field 'infoGogo'");
    target.infoGogo = (ImageView) finder.castView(view, R.id.info_gogo, "field 'infoGogo'");
    view = (View) finder.findRequiredView(source, R.id.info_email, "field 'infoEmail' and method 'onClick'");
    target.infoEmail = (RelativeLayout) finder.castView(view, R.id.info_email, "field 'infoEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.set_phone, "field 'setPhone'");
    target.setPhone = (TextView) finder.castView(view, R.id.set_phone, "field 'setPhone'");
    // The same ImageView is stored in the field and given a listener. The activity later reads and
    // rewrites this view's tag to track its on/off state.
    view = (View) finder.findRequiredView(source, R.id.zddl_switch, "field 'zddlSwitch' and method 'onClick'");
    target.zddlSwitch = (ImageView) finder.castView(view, R.id.zddl_switch, "field 'zddlSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bcmm_switch, "field 'bcmmSwitch' and method 'onClick'");
    target.bcmmSwitch = (ImageView) finder.castView(view, R.id.bcmm_switch, "field 'bcmmSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only stored, so the activity can change their text or
    // visibility later.
    view = (View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = (TextView) finder.castView(view, R.id.textView3, "field 'textView3'");
    view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'onClick'");
    target.editPwd = (LinearLayout) finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binds the layout's root container. Nothing in this class attaches a listener to it.
    view = (View) finder.findRequiredView(source, R.id.activity_info, "field 'activityInfo'");
    target.activityInfo = (LinearLayout) finder.castView(view, R.id.activity_info, "field 'activityInfo'");
    view = (View) finder.findRequiredView(source, R.id.me_name, "field 'meName'");
    target.meName = (TextView) finder.castView(view, R.id.me_name, "field 'meName'");
    view = (View) finder.findRequiredView(source, R.id.me_email, "field 'meEmail'");
    target.meEmail = (TextView) finder.castView(view, R.id.me_email, "field 'meEmail'");
    view = (View) finder.findRequiredView(source, R.id.me_number, "field 'meNumber'");
    target.meNumber = (TextView) finder.castView(view, R.id.me_number, "field 'meNumber'");
    view = (View) finder.findRequiredView(source, R.id.alarmPush_switch, "field 'alarmPushSwitch' and method 'onClick'");
    target.alarmPushSwitch = (ImageView) finder.castView(view, R.id.alarmPush_switch, "field 'alarmPushSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_lay, "field 'phoneLay'");
    target.phoneLay = (RelativeLayout) finder.castView(view, R.id.phone_lay, "field 'phoneLay'");
    view = (View) finder.findRequiredView(source, R.id.clean_glide, "field 'cleanGlide' and method 'onClick'");
    target.cleanGlide = (TextView) finder.castView(view, R.id.clean_glide, "field 'cleanGlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity swaps this spinner with the cache-size text while a cache clear runs.
    view = (View) finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    target.progressImage = (ProgressBar) finder.castView(view, R.id.progress_image, "field 'progressImage'");
    view = (View) finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = (TextView) finder.castView(view, R.id.textView4, "field 'textView4'");
    view = (View) finder.findRequiredView(source, R.id.clean_glide_lay, "field 'cleanGlideLay'");
    target.cleanGlideLay = (LinearLayout) finder.castView(view, R.id.clean_glide_lay, "field 'cleanGlideLay'");
    // The picture-selection fragment is placed into this container, so it has to exist before that
    // fragment transaction is committed.
    view = (View) finder.findRequiredView(source, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    target.baseSelsetPictureBailment = (FrameLayout) finder.castView(view, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    view = (View) finder.findRequiredView(source, R.id.iv_getload, "field 'ivGetload'");
    // Casting to CircleImageView means the layout must use that widget class for this id,
    // otherwise castView throws.
    target.ivGetload = (CircleImageView) finder.castView(view, R.id.iv_getload, "field 'ivGetload'");
    view = (View) finder.findRequiredView(source, R.id.myhead_photo_upload, "field 'myheadPhotoUpload' and method 'onClick'");
    target.myheadPhotoUpload = (RelativeLayout) finder.castView(view, R.id.myhead_photo_upload, "field 'myheadPhotoUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.auto_active_lay, "field 'autoActiveLay' and method 'onClick'");
    target.autoActiveLay = (RelativeLayout) finder.castView(view, R.id.auto_active_lay, "field 'autoActiveLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.auto_active, "field 'autoActive'");
    target.autoActive = (TextView) finder.castView(view, R.id.auto_active, "field 'autoActive'");
    view = (View) finder.findRequiredView(source, R.id.auto_active_set, "field 'autoActiveSet'");
    target.autoActiveSet = (TextView) finder.castView(view, R.id.auto_active_set, "field 'autoActiveSet'");
    // Last clickable view. Together these make ten listeners, matching the ids listed in the
    // activity's @OnClick annotation.
    view = (View) finder.findRequiredView(source, R.id.info_quit, "field 'infoQuit' and method 'onClick'");
    target.infoQuit = (Button) finder.castView(view, R.id.info_quit, "field 'infoQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same fields bind set, in the same order. The listeners stay attached to the views,
   * which are released with the layout.
   */
  @Override
  public void unbind(T target) {
    // Only the activity's references are nulled here. Any code that touches these fields after
    // unbind gets a NullPointerException.
    target.setName = null;
    target.infoName = null;
    target.setEmail = null;
    target.infoGogo = null;
    target.infoEmail = null;
    target.setPhone = null;
    target.zddlSwitch = null;
    target.bcmmSwitch = null;
    target.textView3 = null;
    target.editPwd = null;
    target.activityInfo = null;
    target.meName = null;
    target.meEmail = null;
    target.meNumber = null;
    target.alarmPushSwitch = null;
    target.phoneLay = null;
    target.cleanGlide = null;
    target.progressImage = null;
    target.textView4 = null;
    target.cleanGlideLay = null;
    target.baseSelsetPictureBailment = null;
    target.ivGetload = null;
    target.myheadPhotoUpload = null;
    target.autoActiveLay = null;
    target.autoActive = null;
    target.autoActiveSet = null;
    target.infoQuit = null;
  }
}
