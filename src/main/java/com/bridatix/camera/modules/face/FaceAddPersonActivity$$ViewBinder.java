/*
 * Binds the views of a FaceAddPersonActivity layout to that activity's fields by resource id, and
 * sends clicks on the birthday row, the address selector and the clear-address icon to the
 * activity's onClick. bind looks up each view in source through the finder, casts it to the
 * field's type and stores it on target. unbind sets the same fourteen fields back to null. Every
 * id is looked up with findRequiredView, so the layout must contain all of them when bind runs.
 */
package com.bridatix.camera.modules.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FaceAddPersonActivity$$ViewBinder<T extends com.bridatix.camera.modules.face.FaceAddPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each click listener has to be attached right
    // after its own lookup, before view is overwritten by the next one.
    View view;
    view = finder.findRequiredView(source, R.id.person_face_name, "field 'faceGroupName'");
    target.faceGroupName = finder.castView(view, R.id.person_face_name, "field 'faceGroupName'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'pserName'");
    target.pserName = finder.castView(view, R.id.person_name, "field 'pserName'");
    view = finder.findRequiredView(source, R.id.person_tag, "field 'personTag'");
    target.personTag = finder.castView(view, R.id.person_tag, "field 'personTag'");
    view = finder.findRequiredView(source, R.id.checkbox_man, "field 'radioMan'");
    target.radioMan = finder.castView(view, R.id.checkbox_man, "field 'radioMan'");
    view = finder.findRequiredView(source, R.id.checkbox_weman, "field 'radioWeman'");
    target.radioWeman = finder.castView(view, R.id.checkbox_weman, "field 'radioWeman'");
    // The description names both the field and the method because this view fills a field and also
    // gets a click listener; ButterKnife puts this text into its error when the id is missing.
    view = finder.findRequiredView(source, R.id.person_birthday, "field 'birthday' and method 'onClick'");
    target.birthday = finder.castView(view, R.id.person_birthday, "field 'birthday'");
    // DebouncingOnClickListener drops rapid repeated clicks and passes the accepted one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through, so the activity's switch on getId can tell the three
        // click sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_cardId, "field 'personCardId'");
    target.personCardId = finder.castView(view, R.id.person_cardId, "field 'personCardId'");
    view = finder.findRequiredView(source, R.id.person_address, "field 'address'");
    target.address = finder.castView(view, R.id.person_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.person_gender, "field 'personGender'");
    target.personGender = finder.castView(view, R.id.person_gender, "field 'personGender'");
    view = finder.findRequiredView(source, R.id.province_name, "field 'provinceName'");
    target.provinceName = finder.castView(view, R.id.province_name, "field 'provinceName'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.district_name, "field 'districtName'");
    target.districtName = finder.castView(view, R.id.district_name, "field 'districtName'");
    view = finder.findRequiredView(source, R.id.address_select, "field 'addressSelect' and method 'onClick'");
    target.addressSelect = finder.castView(view, R.id.address_select, "field 'addressSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_address, "field 'cancelAddress' and method 'onClick'");
    target.cancelAddress = finder.castView(view, R.id.cancel_address, "field 'cancelAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.faceGroupName = null;
    target.pserName = null;
    target.personTag = null;
    target.radioMan = null;
    target.radioWeman = null;
    target.birthday = null;
    target.personCardId = null;
    target.address = null;
    target.personGender = null;
    target.provinceName = null;
    target.cityName = null;
    target.districtName = null;
    target.addressSelect = null;
    target.cancelAddress = null;
  }
}
