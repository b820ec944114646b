/*
 * Lets the user view the picture orientation setting of one channel on the device held in
 * SETMainActivity. onCreate builds the option list and the channel-specific request strings.
 * onResume either reuses a cached selection for that channel or sends the config request through
 * MNJni's message tunnel. Replies come back through OnEtsTunnel, which passes the JSON id to
 * refreshUi on the UI thread. There a reply with id 157 is parsed for the Mirror flag, which
 * becomes the selected row, is cached with the channel and is shown in the list.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.LanAdapter;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureActivity extends BaseActivity implements CmdCallbackView{

	@Bind(R.id.lv_picture)
	ListView lvPicture;
	private List<String> pList = new ArrayList<String>();
	private LanAdapter adapter;
	/**
	 * Passed with the list and selection to LanAdapter.upDataList on every update.
	 */
	private static final int TYPE = 3;
	private String getP = " ";
	private String getCap = " ";
	private SharedPreferences _preferences;
	/**
	 * Selected row index: 1 when Mirror is true, 0 when false. It starts at 0 and keeps its last
	 * value when a reply has no Mirror entry.
	 */
	private int myPicture;
	private int channel = 0;
	
	ZProgressHUD progressHUD;
	SDKCmd sdkCmd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_picture);
		setTvTitle(getString(R.string.picture_set));
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage(getString(R.string.task_load));
		progressHUD.setSpinnerType(2);
		adapter = new LanAdapter(this);
		lvPicture.setAdapter(adapter);
		if (getIntent() != null) {
			channel = getIntent().getIntExtra("channel", 0);
			// The channel is placed in the request JSON. The id 157 in getP is what refreshUi
			// matches on its reply.
			getCap = "{\"id\":938,\"method\":\"devVideoInput.getCaps\",\"params\":{\"channel\":" + channel + "}}";
			getP = "{\"id\":157,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":" + channel + ",\"name\":\"VideoInOptions\"}}";
		} else {
			getCap = "{\"id\":938,\"method\":\"devVideoInput.getCaps\",\"params\":{\"channel\":0}}";
			getP = "{\"id\":157,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions\"}}";
		}
		initData();
	}

	private void initData() {
		// SETMainActivity.device must already be set; its serial number names this device's
		// preference file.
		_preferences = getSharedPreferences(SETMainActivity.device.getSn() + " SETTING",
				Context.MODE_PRIVATE);
		initPList(_preferences.getBoolean("cap", false));
	}

	/* 初始化图片 */
	private void initPList(boolean cap) {
		// With the "cap" flag true the list has two entries, otherwise only the first, so a cached
		// index of 1 needs the flag set.
		if (cap) {
			pList.add(getResources().getString(R.string.st_picture_rotate0));
			pList.add(getResources().getString(R.string.st_picture_rotate3));
		} else {
			pList.add(getResources().getString(R.string.st_picture_rotate0));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Each resume builds a new SDKCmd given this activity, and onPause clears it, so the two
		// calls must stay paired.
		sdkCmd = new SDKCmd(this);
		int mchannel = SharedPreferUtils.read_int("SETTING", SETMainActivity.device.getSn() +
				"PICTURE_INFO_CHANNEL", -1);
		// The cached selection is only used if it was stored for this same channel; -1 means
		// nothing is cached yet.
		if (channel == mchannel) {
			int mySelect = SharedPreferUtils.read_int("SETTING", SETMainActivity.device.getSn() +
					"PICTURE_INFO_MYSELECT", -1);
			if (mySelect == -1) {
				getPictureInfo();
			} else {
				adapter.upDataList(pList, TYPE, mySelect);
			}
		} else {
			getPictureInfo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkCmd.clear();
	}
	
	/* 获取图片旋转信息 */
	public void getPictureInfo() {
		// Dismissed only when a reply with id 157 arrives.
		progressHUD.show();
		MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), getP);
	}

	@SuppressLint("NewApi")
	private void parseJson(String resStr) {
		try {
			JSONObject jsonObject = new JSONObject(resStr);
			// "table" holds a JSON array as a string. Only the first element that has "Mirror" is
			// used, and the loop stops after caching it.
			JSONArray arr = new JSONArray(jsonObject.getString("table"));
			for (int i = 0; i < arr.length(); i++) {
				JSONObject temp = (JSONObject) arr.get(i);
				if (temp.has("Mirror")) {
					boolean b = temp.getBoolean("Mirror");
					if (b) {
						myPicture = 1;
					} else {
						myPicture = 0;
					}
					// The selection and channel are written together, so onResume reuses the
					// selection only for the channel that produced it.
					SharedPreferUtils.write_int("SETTING", SETMainActivity.device.getSn() +
							"PICTURE_INFO_MYSELECT", myPicture);
					SharedPreferUtils.write_int("SETTING", SETMainActivity.device.getSn() + "PICTURE_INFO_CHANNEL", channel);
					break;  
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void refreshUi(final int id, final JSONObject dataJson) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// A reply without "params" gives an empty string, so the list is still filled.
					String paramsStr = dataJson.optString("params");
					// Replies with any other id are ignored here.
					switch (id) {
					case 157:
						parseJson(paramsStr);
						adapter.upDataList(pList, TYPE, myPicture);
						progressHUD.dismiss();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void OnEtsTunnel(String uuid, String data, int length) {
		String strUuid = uuid;
		String strData = data;
		String strLen = String.format("uuid = %s, data = %s , length = %d", strUuid, strData, length);
		LogUtil.d("OnEtsTunnel", strLen);
		try {
			// A reply that is not JSON or has no int "id" is only printed, so refreshUi never runs
			// for it.
			JSONObject dataJson = new JSONObject(strData);
			int id = dataJson.getInt("id");
			refreshUi(id, dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnCallOut(String data, int length) {
	}
}
