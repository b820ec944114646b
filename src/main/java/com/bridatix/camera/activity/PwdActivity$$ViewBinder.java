/*
 * Binds PwdActivity's two text fields and its pwd_go button from the layout, and makes a click on
 * that button call the activity's no-argument onClick; unbind clears the three fields.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class PwdActivity$$ViewBinder<T extends PwdActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_pwds, "field 'pwdPwds'");
    target.pwdPwds = finder.castView(view, R.id.pwd_pwds, "field 'pwdPwds'");
    view = finder.findRequiredView(source, R.id.pwd_yespwd, "field 'pwdYespwd'");
    target.pwdYespwd = finder.castView(view, R.id.pwd_yespwd, "field 'pwdYespwd'");
    view = finder.findRequiredView(source, R.id.pwd_go, "field 'pwdGo' and method 'onClick'");
    target.pwdGo = finder.castView(view, R.id.pwd_go, "field 'pwdGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target.onClick takes no view, so the clicked view is dropped here; only pwd_go reaches
        // this handler, and a fast double tap reaches it once.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pwdPwds = null;
    target.pwdYespwd = null;
    target.pwdGo = null;
  }
}
