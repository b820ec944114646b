/*
 * Lists the cloud devices whose type is 3, opens an attendance screen for a tapped device, and
 * lets the user unbind a device from a per-row menu. CloudDevicesHelper fetches the list and
 * answers through onSuccCloud or onErrorCloudDevices; UnbindDevHelper sends the unbind and answers
 * through onDelDevSucc or onDelDevError. devList is shared by the adapter and the row click
 * handler, so refilling it in onSuccCloud changes what both see. A successful unbind starts a new
 * fetch through onRefresh.
 */
package com.bridatix.camera.modules.attendance;

import RENVERA.MNJni;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.animation.AnimationType;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DevManagerBean;
import com.bridatix.camera.fragment.frame.DevManagerFragment;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.cloud.CloudDeviceBean;
import com.bridatix.camera.presenter.CloudDevicesHelper;
import com.bridatix.camera.presenter.UnbindDevHelper;
import com.bridatix.camera.presenter.viewinface.CloudDevicesView;
import com.bridatix.camera.presenter.viewinface.UnbindDevView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDeviceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CloudDevicesView, UnbindDevView {
    @Bind(R.id.attendance_recycler)
    RecyclerView attendanceRecycler;
    @Bind(R.id.srl_refresh_lay)
    SwipeRefreshLayout srlRefreshLay;

    private BaseRecyclerAdapter<DevListsBean.DevicesBean> mAdapter;
    private DevManagerBean mDevManagerBean;
    /**
     * Holds only the filtered devices; the adapter is built on this same list and the row click
     * indexes into it, so positions match the rows shown.
     */
    List<DevListsBean.DevicesBean> devList = new ArrayList<>();
    ZProgressHUD zProgressHUD;
    /**
     * True only while a fetch started through onRefresh is pending, so the callbacks stop the
     * swipe spinner only in that case; the first fetch from onCreate leaves it false.
     */
    private boolean isRefresh;
    private CloudDevicesHelper cloudDevicesHelper;
    private UnbindDevHelper unbindDevHelper;
    /**
     * JSON multicall request that is sent to a device through MNJni after its unbind succeeds; it
     * calls configManager.restore for the WLan section.
     */
    String getDelDevice = "{\"method\":\"system.multicall\",\"params\":[{\"id\":152,\"method\":\"configManager.restore\",\"params\":{\"names\":[\"WLan\"],\"options\":null}}],\"id\":65}";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.attendance_devices_list_activity);
        setTvTitle(getString(R.string.face_attendance));
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage(getResources().getString(R.string.task_load));
        zProgressHUD.setSpinnerType(2);//设置样式
        cloudDevicesHelper = new CloudDevicesHelper(this);
        srlRefreshLay.setOnRefreshListener(this);
        //根据ColorScheme资源设置颜色
        srlRefreshLay.setColorSchemeResources(R.color.title_end, R.color.title_start);
        unbindDevHelper = new UnbindDevHelper(this);
        attendanceRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts the first fetch without setting isRefresh, so its result does not touch the swipe
        // spinner.
        cloudDevicesHelper.getCloudDeviceList();
        getData();
    }

    /**
     * Builds the adapter over devList and attaches it with a slide-in animation and a row click
     * that opens AttendanceActivity with the tapped device. Called once from onCreate; later
     * updates go through mAdapter.setData.
     */
    public void getData() {
        mAdapter = new BaseRecyclerAdapter<DevListsBean.DevicesBean>(this, devList, R.layout.attendance_devlist_item) {
            @Override
            protected void convert(BaseViewHolder holder, DevListsBean.DevicesBean item) {

                LogUtil.i("AttendanceDeviceListActivity", item.getDev_name());
                holder.setText(R.id.tv_attendance_dev_name, item.getDev_name());
                // Only the value 1 counts as online; any other value shows the offline text and
                // colour.
                if (item.getOnline() == 1) {
                    holder.setText(R.id.tv_attendance_dev_state, getString(R.string.dev_online));
                    TextView tv = (TextView) holder.getViewById(R.id.tv_attendance_dev_state);
                    tv.setTextColor(ContextCompat.getColor(AttendanceDeviceListActivity.this, R.color.title_start));
                } else {
                    holder.setText(R.id.tv_attendance_dev_state, getString(R.string.dev_offline));
                    holder.setTextColor(R.id.tv_attendance_dev_state, ContextCompat.getColor(AttendanceDeviceListActivity.this, R.color.biz_audio_progress_second));
                }
                // The unbind button's shown or hidden state is kept as a tag on the view itself;
                // resetting it on every bind means a reused row never starts with the button left
                // open.
                holder.setTag(R.id.tv_unbind, "gone");
                holder.setVisible(R.id.tv_unbind, false);
                // Tapping the more icon toggles the unbind button by reading that tag: "gone"
                // becomes "visible", and anything else becomes "gone".
                holder.setOnClickListener(R.id.iv_set_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("gone".equals(holder.getViewById(R.id.tv_unbind).getTag())) {
                            holder.setTag(R.id.tv_unbind, "visible");
                            holder.setVisible(R.id.tv_unbind, true);
                        } else {
                            holder.setTag(R.id.tv_unbind, "gone");
                            holder.setVisible(R.id.tv_unbind, false);
                        }
                    }
                });
                // Hides the button again, then asks for confirmation; only the OK button shows
                // progress and unbinds by the item's serial number, while cancel just closes the
                // dialog.
                holder.setOnClickListener(R.id.tv_unbind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.setTag(R.id.tv_unbind, "gone");
                        holder.setVisible(R.id.tv_unbind, false);
                        RuleAlertDialog ruleAlertDialog = new RuleAlertDialog(AttendanceDeviceListActivity.this).builder()
                                .setCancelable(false).setTitle(getString(R.string.delete_dev))
                                .setMsg(getString(R.string.delete_ask))
                                .setPositiveButton(getString(R.string.label_ok), v1 -> {
                                    zProgressHUD.setMessage(getString(R.string.cloud_opendev));
                                    zProgressHUD.show();
                                    unbindDevHelper.unBindDEv(item.getSn());
                                }).setNegativeButton(getString(R.string.label_cancel), null);
                        ruleAlertDialog.show();
                    }
                });
            }


        };
        attendanceRecycler.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(AnimationType.SLIDE_RIGHT);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AttendanceDeviceListActivity.this, AttendanceActivity.class);
                // The position maps straight into devList because the adapter shows that same
                // list.
                intent.putExtra("device", devList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Also called after a successful unbind, not only by the swipe gesture.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        cloudDevicesHelper.getCloudDeviceList();
    }

    /**
     * Stops the swipe spinner if a refresh started this fetch, then shows a generic network error
     * whatever errMsg holds.
     */
    @Override
    public void onErrorCloudDevices(String errMsg) {
        if (isRefresh) {
            isRefresh = false;
            srlRefreshLay.setRefreshing(false);
        }
        ToastUtils.MyToast(getString(R.string.net_err));
    }

    @Override
    public void onSuccCloud(CloudDeviceBean cloudDeviceBean) {
        if (isRefresh) {
            isRefresh = false;
            srlRefreshLay.setRefreshing(false);
        }
        // Asks the live DevManagerFragment instance, if there is one, to reload its own data.
        if (DevManagerFragment.InstanceFrg != null)
            DevManagerFragment.InstanceFrg.initGetData();
        // Refills devList in place so the adapter keeps the same list; only entries of type 3 are
        // kept. Example: devices of types 1, 3 and 3 leave two rows.
        devList.clear();
        for (DevListsBean.DevicesBean item : cloudDeviceBean.getDevices()) {
            if (item.getType() == 3)
                devList.add(item);
        }
        // With no type-3 device left, for instance after unbinding the last one, the screen closes
        // instead of showing an empty list.
        if (devList.size() == 0)
            finish();
        else mAdapter.setData(devList);
    }

    @Override
    public void onDelDevSucc(BaseBean baseBean, String sn) {
        // Progress is hidden first so it closes on every result code.
        dissZprosgress();
        switch (baseBean.getCode()) {
            case 2000://unbind成功
                // On code 2000 the serial number and getDelDevice go to
                // MNJni.RequestWithMsgTunnel, a success toast shows, and the list is fetched
                // again.
                MNJni.RequestWithMsgTunnel(sn, getDelDevice);
                ToastUtils.MyToast(getString(R.string.cloud_deldevsucc));
                onRefresh();
                break;
            // 3000 and 3001 have no break, so 3000 logs both messages and 3001 logs one, then each
            // falls through to the failure toast of 5000; any other code only hides progress.
            case 3000://unbind token无效
                LogUtil.i("CloudFragment", "unbindtoken无效");
            case 3001://unbind参数传错了
                LogUtil.i("CloudFragment", "unbind参数传错了");
            case 5000:
                ToastUtils.MyToast(getString(R.string.cloud_deldevfailed));
                break;
        }
    }

    @Override
    public void onDelDevError(String errorMsg) {
        dissZprosgress();
        // Shows the helper's error text as it is.
        ToastUtils.MyToast(errorMsg);
    }


    /**
     * Dismisses the HUD only when it exists and is showing, so it may be called whether or not the
     * HUD was ever shown.
     */
    private void dissZprosgress() {
        if (null != zProgressHUD && zProgressHUD.isShowing())
            zProgressHUD.dismiss();
    }
}
