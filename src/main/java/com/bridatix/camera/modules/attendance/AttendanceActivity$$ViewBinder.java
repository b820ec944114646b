/*
 * Connects the views of an attendance screen to the fields of the activity passed in as the
 * target, and later disconnects them. bind() looks up each view in the given source, casts it to
 * its field's type and stores it. For clickable views it also adds a debounced click listener that
 * calls back into the target. unbind() sets the same eighteen fields back to null. Every field
 * touched here must therefore be visible to this class, and every id must exist in the inflated
 * layout.
 */
package com.bridatix.camera.modules.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.bridatix.camera.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The generic bound T lets the same binder fill fields on AttendanceActivity or any subclass of
 * it.
 */
public class AttendanceActivity$$ViewBinder<T extends com.bridatix.camera.modules.attendance.AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found and then cast before its listener is attached, so a missing id or
   * a wrong type stops binding at that view. The quoted text names the field, and the method where
   * there is one, for the finder's error report.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.rv_sticky_example, "field 'rvStickyRecycler'");
    target.rvStickyRecycler = finder.castView(view, R.id.rv_sticky_example, "field 'rvStickyRecycler'");
    view = finder.findRequiredView(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView' and method 'onClick'");
    target.tvStickyHeaderView = finder.castView(view, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap produces only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sticky_icon, "field 'ivStickyIcon' and method 'onClick'");
    target.ivStickyIcon = finder.castView(view, R.id.iv_sticky_icon, "field 'ivStickyIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tiet_search_text, "field 'tietSearchText'");
    target.tietSearchText = finder.castView(view, R.id.tiet_search_text, "field 'tietSearchText'");
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onClick'");
    target.ivSearchIcon = finder.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_view_lay, "field 'headViewLay'");
    target.headViewLay = finder.castView(view, R.id.head_view_lay, "field 'headViewLay'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.config_image, "field 'configImage' and method 'onClick'");
    target.configImage = finder.castView(view, R.id.config_image, "field 'configImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_title_lay, "field 'attendanceTitleLay'");
    target.attendanceTitleLay = finder.castView(view, R.id.attendance_title_lay, "field 'attendanceTitleLay'");
    view = finder.findRequiredView(source, R.id.adt_tv_err_msg, "field 'atdTvErrMsg'");
    target.atdTvErrMsg = finder.castView(view, R.id.adt_tv_err_msg, "field 'atdTvErrMsg'");
    view = finder.findRequiredView(source, R.id.adt_bt_reload, "field 'atdBtReload' and method 'onClick'");
    target.atdBtReload = finder.castView(view, R.id.adt_bt_reload, "field 'atdBtReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.atd_nodata_lay, "field 'atdNodataLay'");
    target.atdNodataLay = finder.castView(view, R.id.atd_nodata_lay, "field 'atdNodataLay'");
    view = finder.findRequiredView(source, R.id.search_person_lay, "field 'searchPersonLay'");
    target.searchPersonLay = finder.castView(view, R.id.search_person_lay, "field 'searchPersonLay'");
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // The img view differs from the other clickable views: its listener calls the target's
    // no-argument onClick(), which closes the photo preview, rather than the shared onClick(View)
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_attend, "field 'flAttend'");
    target.flAttend = finder.castView(view, R.id.fl_attend, "field 'flAttend'");
    view = finder.findRequiredView(source, R.id.iv_search_icon_def, "field 'ivSearchIconDef' and method 'onClick'");
    target.ivSearchIconDef = finder.castView(view, R.id.iv_search_icon_def, "field 'ivSearchIconDef'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every view reference that bind() set, in the same order, so the target holds no views
   * once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.rvStickyRecycler = null;
    target.tvStickyHeaderView = null;
    target.ivStickyIcon = null;
    target.tietSearchText = null;
    target.ivSearchIcon = null;
    target.headViewLay = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.configImage = null;
    target.attendanceTitleLay = null;
    target.atdTvErrMsg = null;
    target.atdBtReload = null;
    target.atdNodataLay = null;
    target.searchPersonLay = null;
    target.img = null;
    target.flAttend = null;
    target.ivSearchIconDef = null;
    target.llPhoto = null;
  }
}
