/*
 * Binds the share activity's five layout views to its fields and wires two of them to its click
 * handler, then clears those fields on unbind. bind must run after the layout is set, because each
 * lookup is a required one against that view tree. The target then reads the fields and receives
 * clicks through its onClick method.
 */
package com.bridatix.camera.modules.cloud.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bridatix.camera.R;

public class ShareWidthFriendsActivity$$ViewBinder<T extends ShareWidthFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.share_width_friends_title, "field 'shareTitle'");
    target.shareTitle = finder.castView(view, R.id.share_width_friends_title, "field 'shareTitle'");
    view = (View) finder.findRequiredView(source, R.id.share_memo, "field '_memo'");
    target._memo = finder.castView(view, R.id.share_memo, "field '_memo'");
    view = (View) finder.findRequiredView(source, R.id.share_width_friends_back, "field '_back' and method 'onClick'");
    target._back = finder.castView(view, R.id.share_width_friends_back, "field '_back'");
    // Back and add-user clicks both go to the same target.onClick, which tells them apart by view
    // id; the debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_adduser, "field '_addShareUser' and method 'onClick'");
    target._addShareUser = finder.castView(view, R.id.share_adduser, "field '_addShareUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_user_list, "field '_shareUserListView'");
    target._shareUserListView = finder.castView(view, R.id.share_user_list, "field '_shareUserListView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.shareTitle = null;
    target._memo = null;
    target._back = null;
    target._addShareUser = null;
    target._shareUserListView = null;
  }
}
