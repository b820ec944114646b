/*
 * Binds the seven views of the share main screen by id into the activity's package-visible fields,
 * casting each to its widget type. Only the invite row gets a click listener, which forwards to
 * onClick(View). The list, the swipe refresh container, the two alternating layouts and the count
 * tip are bound without listeners. unbind sets all seven fields back to null.
 */
package com.bridatix.camera.modules.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ShareMainActivity$$ViewBinder<T extends ShareMainActivity> implements ButterKnife.ViewBinder<T> {
    public ShareMainActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description names both the field and the method, so a missing invite_family id fails
        // at bind time with that text.
        View inviteView = (View)finder.findRequiredView(source, R.id.invite_family, "field 'inviteFamily' and method 'onClick'");
        target.inviteFamily = (LinearLayout)finder.castView(inviteView, R.id.invite_family, "field 'inviteFamily'");
        // Debounced, so a rapid double tap reaches onClick only once.
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These views get no handlers here; the activity sets up the adapter and refresh listener
        // in initRecycler after binding.
        View listView = (View)finder.findRequiredView(source, R.id.family_list, "field 'familyList'");
        target.familyList = (RecyclerView)finder.castView(listView, R.id.family_list, "field 'familyList'");
        View swipeView = (View)finder.findRequiredView(source, R.id.share_main_swipe, "field 'shareMainSwipe'");
        target.shareMainSwipe = (SwipeRefreshLayout)finder.castView(swipeView, R.id.share_main_swipe, "field 'shareMainSwipe'");
        View usersListView = (View)finder.findRequiredView(source, R.id.ll_users_list, "field 'llUsersList'");
        target.llUsersList = (LinearLayout)finder.castView(usersListView, R.id.ll_users_list, "field 'llUsersList'");
        View noShareUserView = (View)finder.findRequiredView(source, R.id.tv_no_share_user_view, "field 'tvNoShareUserView'");
        target.tvNoShareUserView = (TextView)finder.castView(noShareUserView, R.id.tv_no_share_user_view, "field 'tvNoShareUserView'");
        View noUsersLayView = (View)finder.findRequiredView(source, R.id.ll_no_users_lay, "field 'llNoUsersLay'");
        target.llNoUsersLay = (RelativeLayout)finder.castView(noUsersLayView, R.id.ll_no_users_lay, "field 'llNoUsersLay'");
        View countTipView = (View)finder.findRequiredView(source, R.id.invite_family_suc_count_tip, "field 'inviteFamilySucCountTip'");
        target.inviteFamilySucCountTip = (TextView)finder.castView(countTipView, R.id.invite_family_suc_count_tip, "field 'inviteFamilySucCountTip'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the target's views once it is unbound.
        target.inviteFamily = null;
        target.familyList = null;
        target.shareMainSwipe = null;
        target.llUsersList = null;
        target.tvNoShareUserView = null;
        target.llNoUsersLay = null;
        target.inviteFamilySucCountTip = null;
    }
}
