/*
 * Binds PictureActivity's lvPicture field to the ListView lv_picture and nulls it on unbind. The
 * view is required, so binding fails if the layout lacks that id.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class PictureActivity$$ViewBinder<T extends PictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_picture, "field 'lvPicture'");
    target.lvPicture = finder.castView(view, R.id.lv_picture, "field 'lvPicture'");
  }

  @Override
  public void unbind(T target) {
    target.lvPicture = null;
  }
}
