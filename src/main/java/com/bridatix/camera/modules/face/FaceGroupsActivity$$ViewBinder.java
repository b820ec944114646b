/*
 * Connects FaceGroupsActivity's @Bind fields to views for ButterKnife. bind finds person_listview
 * and group_name in source and casts them into mRecyclerView and groupName, and unbind sets both
 * fields to null. Both views are required, so binding fails on a layout that lacks either one.
 */
package com.bridatix.camera.modules.face;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FaceGroupsActivity$$ViewBinder<T extends FaceGroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_listview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.person_listview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.groupName = null;
  }
}
