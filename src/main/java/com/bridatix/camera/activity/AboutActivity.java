/*
 * Shows the app version and acts as a menu for terms, a ping tool, the vendor website, a hidden
 * server-address screen and app updates. Tapping the version row runs an update check through
 * CheckUpdateHelper, and the result comes back in callbackOnSucc. Only when that result reports an
 * app does the update label start to respond. A later tap on the label downloads the package with
 * OkHttpUtils, tracks progress in a notification and then passes the file to the system installer.
 * The shared Constants.isUpdateApk flag holds both the check and the download back while a
 * download is running.
 */
package com.bridatix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.UpdateAppBean;
import com.bridatix.camera.presenter.CheckUpdateHelper;
import com.bridatix.camera.presenter.viewinface.CheckUpdateView;
import com.bridatix.camera.tools.NotificationTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.ToastUtils;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.OnDownloadListener;

import java.io.File;

/**
 * Function:关于类
 * <br/>
 */

public class AboutActivity extends BaseActivity implements CheckUpdateView {

	private Context context;
	/**
	 * Stays null until onCreate reads the installed version, and is passed to checkUpdate as it
	 * is, so a failed lookup sends null.
	 */
	String versionName = null;
	CheckUpdateHelper checkUpdateHelper;
	NotificationTools notificationTools;
	@Bind(R.id.tv_update)
	TextView tvUpdate;
	@Bind(R.id.about_top)
	RelativeLayout aboutTop;
	@Bind(R.id.activity_about)
	RelativeLayout activityAbout;
	@Bind(R.id.versionName)
	TextView versionNames;
	@Bind(R.id.app_version)
	RelativeLayout appVersion;
	@Bind(R.id.rl_server)
	RelativeLayout rlServer;
	@Bind(R.id._web)
	RelativeLayout Web;
	@Bind(R.id._ping)
	RelativeLayout Ping;
	@Bind(R.id.SIX)
	ImageView SIX;
	/**
	 * Set only by callbackOnSucc when it receives an app; the tv_update branch reads it, and that
	 * branch is reachable only after isClick is set.
	 */
	private UpdateAppBean mUpdateAppBean;

	/**
	 * Tap counter for the logo. It starts at 1 and goes back to 1 each time the hidden screen
	 * opens.
	 */
	int i = 1;
	/**
	 * Gates the update label: it stays false until a check reports an app, so taps on tv_update
	 * before that do nothing.
	 */
	boolean isClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_about);
		setTvTitle(getResources().getString(R.string.about_niuniu));
		context = this;
		checkUpdateHelper = new CheckUpdateHelper(this);
		notificationTools = new NotificationTools(this);
		// Reads this package's own versionName. On failure versionName stays null and the label
		// keeps its layout text.
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			versionNames.setText(getResources().getString(R.string.about_manniu_version) + "V " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.SIX, R.id.app_version,R.id.rl_server,R.id._web,R.id.tv_update, R.id._ping})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.SIX:
				// seven taps on the logo open the server settings
				i++;
				// Starting from 1, each tap adds one, so the sixth tap brings i to 7 and opens the
				// screen. Resetting to 1 means six more taps are needed to open it again.
				if(i == 7)
				{
					startActivity(new Intent(this, SeverIpActivity.class));
					i = 1;
				}
				break;
			case R.id._ping:
				startActivity(new Intent(this, PingActivity.class));
				break;
			case R.id._web:
				gotoSiteOficial();
				break;

			case R.id.tv_update:
				if (isClick) {
					// A true flag means a download is already running, so a second tap only shows
					// a toast.
					if (Constants.isUpdateApk){
						ToastUtils.MyToastBottom(getString(R.string.update_app_loading));
					}else {
						// The flag is set before the download starts so that taps during the
						// download are refused. It is cleared again in both the success and the
						// failure callbacks.
						Constants.isUpdateApk = true;
						ToastUtils.MyToastC(getString(R.string.downloading_background));
						notificationTools.showSysProgressNotify(getString(R.string.ready_to_download), 0);
						// The file name is the app name followed by force_version and ".apk",
						// saved in the Constants.updateApk directory.
						final String name = getString(R.string.app_name)+mUpdateAppBean.getApp().getForce_version()+".apk";
						OkHttpUtils.getInstance().download(mUpdateAppBean.getApp().getUrl(), Constants.updateApk,
								name,
								new OnDownloadListener() {

									@Override
									public void onDownloadSuccess(File apkFile) {
										notificationTools.cacelNotify();
										Constants.isUpdateApk = false;
										installApk(apkFile);
									}

									@Override
									public void onDownloading(int progress) {
										// Each progress callback redraws the same notification
										// with the latest progress value.
										notificationTools.showSysProgressNotify(getString(R.string.st_download_data2), progress);
									}

									@Override
									public void onDownloadFailed() {
										Constants.isUpdateApk = false;
										notificationTools.cacelNotify();
									}
								});
					}
				}
				break;
			case R.id.app_version:
				clickUpdate();
				break;
			case R.id.rl_server:
				startActivity(new Intent(this, TermsPrivacy.class));
				break;
			default:break;
		}
	}

	public void clickUpdate() {
		// Refuses a new check while a download is running. Otherwise the helper compares the
		// installed versionName with the server's version and reports back through callbackOnSucc
		// or callbackError.
		if (Constants.isUpdateApk){
			ToastUtils.MyToastBottom(getString(R.string.update_app_loading));
		}else {
			if (checkUpdateHelper != null) {
				checkUpdateHelper.checkUpdate(versionName);
			}
		}
	}

	public void gotoSiteOficial () {
		Intent intent= new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://www.camera-vendor.example");
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Clears the shared isAbout flag each time this screen leaves the foreground.
		Constants.isAbout = false;
	}

	@Override
	public void callbackOnSucc(UpdateAppBean updateAppBean) {
		// A null bean or a bean without an app means no update. The label shows the up-to-date
		// text and stops taking clicks, and isClick stays false.
		if (null == updateAppBean || null == updateAppBean.getApp()) {
			tvUpdate.setText(getResources().getString(R.string.app_mostnew));
			tvUpdate.setClickable(false);
		} else {
			// Otherwise the bean is kept and the tv_update branch of onClick becomes active.
			isClick = true;
			mUpdateAppBean = updateAppBean;
			tvUpdate.setText(getResources().getString(R.string.app_newab_version));
			tvUpdate.setTextColor(getResources().getColor(R.color.title_start));
		}
	}

	/**
	 * Errors are ignored, so the label keeps whatever it showed before.
	 */
	@Override
	public void callbackError(String msg) {

	}


	public void installApk(File file) {
		if (file.exists()) {
			SharedPreferences sf = BaseApplication.getInstance().getSharedPreferences("Info_Login", Context.MODE_PRIVATE);
			sf.edit().clear().apply();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
			startActivity(i);
		}
	}

}
