/*
 * Wires an AddShareFriends screen to its layout. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target; for the back button, the save button
 * and the five permission switches it also attaches a click listener that forwards to
 * target.onClick. unbind sets every bound field back to null. bind needs the layout already
 * inflated, because findRequiredView fails when an id is not found, and the text passed with each
 * id names the field in that error.
 */
package com.bridatix.camera.modules.cloud.share;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class AddShareFriends$$ViewBinder<T extends com.bridatix.camera.modules.cloud.share.AddShareFriends> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // shareTitle gets no listener; it is stored only so the screen can pad it below the status
    // bar.
    View view = finder.findRequiredView(source, R.id.share_width_friends_edit_title, "field 'shareTitle'");
    target.shareTitle = (FrameLayout) finder.castView(view, R.id.share_width_friends_edit_title, "field 'shareTitle'");
    view = finder.findRequiredView(source, R.id.friends_edit_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = (ImageView) finder.castView(view, R.id.friends_edit_back, "field 'backBtn'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // dispatched, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Every listener hands the clicked view to the same onClick, which chooses its action by
        // the view's id.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title text gets no listener, like the two edit fields further down; only seven views are
    // clickable, matching the ids in onClick's annotation.
    view = finder.findRequiredView(source, R.id.share_friend_title, "field 'shareFriendTitle'");
    target.shareFriendTitle = (TextView) finder.castView(view, R.id.share_friend_title, "field 'shareFriendTitle'");
    // The save button's listener starts the validation and request path in onClick.
    view = finder.findRequiredView(source, R.id.share_friend_edit_save, "field 'shareFriendEditSave' and method 'onClick'");
    target.shareFriendEditSave = (TextView) finder.castView(view, R.id.share_friend_edit_save, "field 'shareFriendEditSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_friend_userName, "field 'shareFriendUserName'");
    target.shareFriendUserName = (EditText) finder.castView(view, R.id.share_friend_userName, "field 'shareFriendUserName'");
    view = finder.findRequiredView(source, R.id.share_friend_memo, "field 'shareFriendMemo'");
    target.shareFriendMemo = (EditText) finder.castView(view, R.id.share_friend_memo, "field 'shareFriendMemo'");
    // The five permission switches are bound in the same order as their bits in the state mask,
    // from bit 0 for realplayer up to bit 4 for pushMsg.
    view = finder.findRequiredView(source, R.id.share_friend_rights_realplayer, "field 'shareFriendRightsRealplayer' and method 'onClick'");
    target.shareFriendRightsRealplayer = (ImageView) finder.castView(view, R.id.share_friend_rights_realplayer, "field 'shareFriendRightsRealplayer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_friend_rights_record, "field 'shareFriendRightsRecord' and method 'onClick'");
    target.shareFriendRightsRecord = (ImageView) finder.castView(view, R.id.share_friend_rights_record, "field 'shareFriendRightsRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Clicks on this switch and on the pushMsg switch also send a command to the device at once,
    // not only on save.
    view = finder.findRequiredView(source, R.id.share_friend_rights_cloudRecord, "field 'shareFriendRightsCloudRecord' and method 'onClick'");
    target.shareFriendRightsCloudRecord = (ImageView) finder.castView(view, R.id.share_friend_rights_cloudRecord, "field 'shareFriendRightsCloudRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_friend_rights_talking, "field 'shareFriendRightsTalking' and method 'onClick'");
    target.shareFriendRightsTalking = (ImageView) finder.castView(view, R.id.share_friend_rights_talking, "field 'shareFriendRightsTalking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_friend_rights_pushMsg, "field 'shareFriendRightsPushMsg' and method 'onClick'");
    target.shareFriendRightsPushMsg = (ImageView) finder.castView(view, R.id.share_friend_rights_pushMsg, "field 'shareFriendRightsPushMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all eleven fields set in bind; the click listeners attached there stay on the views.
   */
  @Override public void unbind(T target) {
    target.shareTitle = null;
    target.backBtn = null;
    target.shareFriendTitle = null;
    target.shareFriendEditSave = null;
    target.shareFriendUserName = null;
    target.shareFriendMemo = null;
    target.shareFriendRightsRealplayer = null;
    target.shareFriendRightsRecord = null;
    target.shareFriendRightsCloudRecord = null;
    target.shareFriendRightsTalking = null;
    target.shareFriendRightsPushMsg = null;
  }
}
