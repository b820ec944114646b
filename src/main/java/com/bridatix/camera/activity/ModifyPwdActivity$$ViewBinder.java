/*
 * Looks up the old, new and repeat password EditTexts by id in the given source and assigns them
 * to the activity's fields. Each lookup is required, so a layout lacking one fails at bind time.
 * Unbinding sets all three fields back to null.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_repeat, "field 'etNewPwdRepeat'");
    target.etNewPwdRepeat = finder.castView(view, R.id.et_new_pwd_repeat, "field 'etNewPwdRepeat'");
  }

  @Override
  public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdRepeat = null;
  }
}
