/*
 * Copies the two views the activity needs from its layout into its fields by id, and clears those
 * fields again on unbind.
 */
package com.bridatix.camera.modules.attendance;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class AttendanceDeviceListActivity$$ViewBinder<T extends com.bridatix.camera.modules.attendance.AttendanceDeviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to the field's type; the quoted text names the field in the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.attendance_recycler, "field 'attendanceRecycler'");
    target.attendanceRecycler = finder.castView(view, R.id.attendance_recycler, "field 'attendanceRecycler'");
    view = finder.findRequiredView(source, R.id.srl_refresh_lay, "field 'srlRefreshLay'");
    target.srlRefreshLay = finder.castView(view, R.id.srl_refresh_lay, "field 'srlRefreshLay'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be collected once the target no longer uses them.
    target.attendanceRecycler = null;
    target.srlRefreshLay = null;
  }
}
