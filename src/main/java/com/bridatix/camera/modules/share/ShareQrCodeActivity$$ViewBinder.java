/*
 * Connects ShareQrCodeActivity's layout to its fields and its click handler. bind looks up eight
 * views by id on the given source, casts each to its field type and stores it on the target, and
 * unbind clears the same eight fields. Five of those views also get a listener that forwards the
 * clicked view to the target's single onClick, which picks an action by view id. bind needs the
 * layout to be in place first, because every lookup is required.
 */
package com.bridatix.camera.modules.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ShareQrCodeActivity$$ViewBinder<T extends ShareQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind (final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. In each pair of lines, the finder locates the view,
    // reporting the description string if the id is absent, and then casts it to the field's
    // declared type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode_image, "field 'ivQrcodeImage' and method 'onClick'");
    target.ivQrcodeImage = finder.castView(view, R.id.iv_qrcode_image, "field 'ivQrcodeImage'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap reaches onClick once. The same pattern repeats for each clickable view
    // below. The activity's onClick has no case for this image's id, so its clicks do nothing
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn' and method 'onClick'");
    target.tvRefreshBtn = finder.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode_create_failed, "field 'ivQrcodeCreateFailed' and method 'onClick'");
    target.ivQrcodeCreateFailed = finder.castView(view, R.id.iv_qrcode_create_failed, "field 'ivQrcodeCreateFailed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The failure layout and the two text labels get no listener; the activity only shows, hides
    // or styles them.
    view = finder.findRequiredView(source, R.id.fl_qrcode_create_failed_lay, "field 'flQrcodeCreateFailedLay'");
    target.flQrcodeCreateFailedLay = finder.castView(view, R.id.fl_qrcode_create_failed_lay, "field 'flQrcodeCreateFailedLay'");
    view = finder.findRequiredView(source, R.id.iv_qrcode_image_save_to_album, "field 'ivQrcodeImageSaveToAlbum' and method 'onClick'");
    target.ivQrcodeImageSaveToAlbum = finder.castView(view, R.id.iv_qrcode_image_save_to_album, "field 'ivQrcodeImageSaveToAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uers_msg, "field 'tvUersMsg'");
    target.tvUersMsg = finder.castView(view, R.id.tv_uers_msg, "field 'tvUersMsg'");
    view = finder.findRequiredView(source, R.id.tv_5_minutes, "field 'tv5Minutes'");
    target.tv5Minutes = finder.castView(view, R.id.tv_5_minutes, "field 'tv5Minutes'");
    view = finder.findRequiredView(source, R.id.bt_save_album, "field 'btSaveAlbum' and method 'onClick'");
    target.btSaveAlbum = finder.castView(view, R.id.bt_save_album, "field 'btSaveAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind (T target) {
    // Clears every field that bind set, so the activity no longer refers to the views; the
    // listeners stay attached to the views themselves.
    target.ivQrcodeImage = null;
    target.tvRefreshBtn = null;
    target.ivQrcodeCreateFailed = null;
    target.flQrcodeCreateFailedLay = null;
    target.ivQrcodeImageSaveToAlbum = null;
    target.tvUersMsg = null;
    target.tv5Minutes = null;
    target.btSaveAlbum = null;
  }
}
