/*
 * Looks up each required view of DevSeverFragment's layout by id, casts it and stores it in the
 * fragment's matching package-visible field, and unbind sets those same fields back to null.
 * findRequiredView throws when an id is absent from the source view, so the layout must define all
 * nine ids.
 */
package com.bridatix.camera.modules.person.picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class DevSeverFragment$$ViewBinder<T extends DevSeverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description given with each id ends up in the error raised when that view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    view = finder.findRequiredView(source, R.id.ets_ip, "field 'etsIp'");
    target.etsIp = finder.castView(view, R.id.ets_ip, "field 'etsIp'");
    view = finder.findRequiredView(source, R.id.idm_ip, "field 'idmIp'");
    target.idmIp = finder.castView(view, R.id.idm_ip, "field 'idmIp'");
    view = finder.findRequiredView(source, R.id.ip_rv, "field 'ipRv'");
    target.ipRv = finder.castView(view, R.id.ip_rv, "field 'ipRv'");
    view = finder.findRequiredView(source, R.id.sdk_version, "field 'sdkVersion'");
    target.sdkVersion = finder.castView(view, R.id.sdk_version, "field 'sdkVersion'");
    view = finder.findRequiredView(source, R.id.ets_online, "field 'etsOnline'");
    target.etsOnline = finder.castView(view, R.id.ets_online, "field 'etsOnline'");
    view = finder.findRequiredView(source, R.id.sdk_rest, "field 'sdkRest'");
    target.sdkRest = finder.castView(view, R.id.sdk_rest, "field 'sdkRest'");
    view = finder.findRequiredView(source, R.id.sdk_idmmo, "field 'sdkIdmmo'");
    target.sdkIdmmo = finder.castView(view, R.id.sdk_idmmo, "field 'sdkIdmmo'");
    view = finder.findRequiredView(source, R.id.sdk_etsmo, "field 'sdkEtsmo'");
    target.sdkEtsmo = finder.castView(view, R.id.sdk_etsmo, "field 'sdkEtsmo'");
  }

  /**
   * Must clear exactly the fields bind sets; the fragment reaches this through ButterKnife.unbind
   * in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.appName = null;
    target.etsIp = null;
    target.idmIp = null;
    target.ipRv = null;
    target.sdkVersion = null;
    target.etsOnline = null;
    target.sdkRest = null;
    target.sdkIdmmo = null;
    target.sdkEtsmo = null;
  }
}
