/*
 * Shows a list of integer device type codes fetched through UserDevTypesHelper and opens the
 * matching screen when a row is tapped. The first view creation wires the list and
 * pull-to-refresh, shows a progress dialog with a timer, and asks the helper for the types.
 * Results come back through onSuccDevType or onError, and a timer expiry through OnReqTimerOut.
 * These callbacks switch between the list, an empty panel and a poor-network panel. The root view
 * is cached, so setup runs once, and bound views may be null after onDestroyView. The buttons add
 * a device, reload, or scan a QR code after a camera permission check.
 */
package com.bridatix.camera.fragment.frame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddMultiDevActivity;
import com.bridatix.camera.activity.QRcodeActivity;
import com.bridatix.camera.bean.UserDevTypesBean;
import com.bridatix.camera.modules.attendance.AttendanceDeviceListActivity;
import com.bridatix.camera.presenter.UserDevTypesHelper;
import com.bridatix.camera.presenter.viewinface.UserDevTypesView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class DevManagerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ZProgressHUD.OnTimerOutListener, UserDevTypesView {
    /**
     * Static handle set on the first inflation and cleared in onDestroy, so it is null outside
     * that span.
     */
    public static DevManagerFragment InstanceFrg;

    /**
     * Root view kept across onDestroyView, so a recreated view reuses the same inflated layout
     * instead of inflating again.
     */
    private View view;
    @Bind(R.id.devmanager_top)
    RelativeLayout rlTop;
    @Bind(R.id.dev_manager_rv)
    RecyclerView recyclerView;
    @Bind(R.id.cloud_llnodev)
    LinearLayout llEmpty;
    @Bind(R.id.devmanager_netpoor)
    LinearLayout llNetPoor;
    @Bind(R.id.manager_swipe)
    SwipeRefreshLayout swipe;

    /**
     * Items are integer device type codes, and the convert override maps each code to a cover, an
     * icon and a label.
     */
    BaseRecyclerAdapter<Integer> baseRecyclerAdapter;
    private ZProgressHUD zProgressHUD;
    //网络请求help
    private UserDevTypesHelper userDevTypesHelper;
    /**
     * True only while a swipe refresh is pending, so initClosePro knows to stop the swipe spinner.
     * Loads started by the first fetch or by the reload buttons leave it false.
     */
    boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates only once, and flag marks that this pass still needs list setup and the first
        // fetch. When the cached view is reused, flag is false, so ButterKnife only rebinds the
        // fields. The adapter and listeners set earlier stay on those same view objects.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_devmanager, null);
            flag = true;
            InstanceFrg = this;
        }
        // Binding must follow inflation and precede initViews, which reads rlTop, swipe and
        // recyclerView.
        ButterKnife.bind(this, view);
        if (flag) {
            initViews();
            initGetTypes();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view == null) {
            onRefresh();
        }
    }

    /**
     * dev types
     */
    private void initGetTypes() {
        // The helper must exist before initGetData runs, because initGetData does nothing while it
        // is null. This fragment is passed as the view that receives onSuccDevType and onError.
        userDevTypesHelper = new UserDevTypesHelper(this);
        zProgressHUD = ZProgressHUD.getInstance(getActivity());
        zProgressHUD.setMessage(getString(R.string.task_load));
        // With this fragment registered, a request that outlasts the dialog's timer ends in
        // OnReqTimerOut, which shows the poor-network panel.
        zProgressHUD.setReqTimeOutLintener(this);
        zProgressHUD.show();
        initGetData();
    }

    public void initGetData() {
        if (userDevTypesHelper != null) {
            userDevTypesHelper.getDevTypes();
        }
    }

    /**
     * Last list of type codes received. onError treats an empty list as nothing loaded yet and
     * shows the poor-network panel.
     */
    List<Integer> types = new ArrayList<>();

    private void initViews() {
        StatusBarUtil.darkMode(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), rlTop);
        swipe.setOnRefreshListener(this);
        //【下拉控件】设置颜色
        swipe.setColorSchemeResources(R.color.title_end, R.color.title_start);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        baseRecyclerAdapter = new BaseRecyclerAdapter<Integer>(getActivity(), new ArrayList(),
                R.layout.item_dev_manager) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Integer type) {
                // Codes 1 to 9 each get a cover, an icon and a label, and several codes share
                // covers or icons. For example, code 6 gets the home_img_n2s cover, the n_two icon
                // and the dev_type_two_wifi label.
                if (type == 1) {
                    inititemData(baseViewHolder, R.mipmap.home_img_n2, R.mipmap.n_two, getString(R.string.dev_type_two));
                } else if (type == 2) {
                    inititemData(baseViewHolder, R.mipmap.home_img_doorbell, R.mipmap.doorbell_camera, getString(R.string.dev_type_door));
                } else if (type == 3) {
                    inititemData(baseViewHolder, R.mipmap.home_img_face, R.mipmap.attend, getString(R.string.dev_type_attrend));
                } else if (type == 4) {

                    inititemData(baseViewHolder, R.mipmap.home_img_nvr, R.mipmap.home_nvr, getString(R.string.home_nvr));
                } else if (type == 5) {

                    inititemData(baseViewHolder, R.mipmap.home_img_face, R.mipmap.home_img_4g, getString(R.string.home_fourg));
                } else if (type == 6) {
                    inititemData(baseViewHolder, R.mipmap.home_img_n2s, R.mipmap.n_two, getString(R.string.dev_type_two_wifi));
                } else if (type == 7) {

                    inititemData(baseViewHolder, R.mipmap.home_img_nvr, R.mipmap.home_img_yuntai, getString(R.string.home_cloud_s));
                } else if (type == 8) {

                    inititemData(baseViewHolder, R.mipmap.home_img_face, R.mipmap.home_img_yuntai_other, getString(R.string.home_cloud_y));
                } else if (type == 9) {

                    inititemData(baseViewHolder, R.mipmap.home_img_n2, R.mipmap.home_img_box, getString(R.string.smart_safe));
                } else {
                    // Any other code, such as 0 or 10, appears as a generic entry with the icon
                    // hidden and no image set.
                    baseViewHolder.setBackgroundRes(R.id.manager_cover, R.mipmap.home_img_n2);
                    baseViewHolder.setVisible(R.id.manager_iv, false);
                    baseViewHolder.setText(R.id.manager_cn_devName, getString(R.string.home_other));
                }
            }
        };
        baseRecyclerAdapter.openLoadAnimation(false);
        recyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnRecyclerItemClickListener((itemView, position) -> {
            Integer item = baseRecyclerAdapter.getItem(position);
            // Clears the stored push type before any device screen is opened.
            SharedPreferUtils.write("push_type_file", "push_type", "");
            // Set here for every code. Code 3 keeps this value, while other codes are written
            // again by itemDevOlick.
            FrameActivity.devType= item;
            // Code 3 opens the attendance device list. Code 2 sets
            // HomeDoorActivity.DoorlivePlayBack and opens the doorbell screen. Every other code,
            // unknown ones included, sets HomeActivity.livePlayBack and opens HomeActivity.
            if (item == 3) {
                Intent intent = new Intent(getActivity(), AttendanceDeviceListActivity.class);
                startActivity(intent);
            }else if (item == 2){
                HomeDoorActivity.DoorlivePlayBack=true;
                itemDevOlick(2,HomeDoorActivity.class);
            }else {
                HomeActivity.livePlayBack=true;
                itemDevOlick(item,HomeActivity.class);
            }
        });
    }

    /**
     * Writes the chosen code to FrameActivity.devType and persists it through SharedPreferUtils
     * under devType and dev, then starts the given activity class.
     */
    private void itemDevOlick(int devType,Class h) {
        FrameActivity.devType = devType;
        SharedPreferUtils.write_int("devType", "dev", devType);
        Intent intent = new Intent(getActivity(), h);
        startActivity(intent);
    }

    /**
     * x is the cover background, y is the icon image and z is the label text of one list row.
     */
    private void inititemData(BaseViewHolder baseViewHolder, int x, int y, String z) {
        baseViewHolder.setBackgroundRes(R.id.manager_cover, x);
        baseViewHolder.setImageResource(R.id.manager_iv, y);
        baseViewHolder.setText(R.id.manager_cn_devName, z);
    }

    /**
     * Shared end of a load. It hides the progress dialog if it is showing. Only when the load came
     * from a swipe does it reset isRefresh and stop the spinner.
     */
    private void initClosePro() {
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        if (isRefresh) {
            isRefresh = false;
            onRefreshfinished();
        }
    }

    private void onRefreshfinished() {
        // swipe is null once the view is unbound, so a late response skips this.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }

    }

    @Override
    public void onRefresh() {
        // Set before the request so that initClosePro, called from the response, stops the
        // spinner.
        isRefresh = true;
        if (userDevTypesHelper != null) {
            userDevTypesHelper.getDevTypes();
        }
    }

    @OnClick({R.id.btn_add, R.id.cloud_scan, R.id.cloud_llnodev, R.id.cloud_add, R.id.devmanager_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.cloud_add:
                // Without a Wi-Fi or mobile connection, the user gets a toast and is sent to the
                // system Wi-Fi picker instead of the add screen.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getActivity(), AddMultiDevActivity.class));
                } else {
                    ToastUtils.MyToast(getResources().getString(R.string.add_nonetwifi));
                    //进入wifi设置界面
                    Intent intent = new Intent();
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intent);
                }
                break;
            case R.id.cloud_llnodev:
            case R.id.devmanager_reload:
                // A reload shows the dialog again without setting isRefresh, so the swipe spinner
                // is not involved.
                if (zProgressHUD != null) {
                    zProgressHUD.show();
                }
                initGetData();
                break;
            case R.id.cloud_scan:
                // Runtime permissions start at API 23, so older systems open the scanner directly
                // with request code 0. From API 23 the camera permission is requested first.
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(getActivity(), QRcodeActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    getPermission();
                }
                break;
        }

    }

    /**
     * 扫描权限
     */
    public void getPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(android.Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    // The scanner opens only while Constants.isClickScan is false, and the flag is
                    // set before the launch.
                    if (!Constants.isClickScan) {
                        Constants.isClickScan = true;
                        Intent intent = new Intent(getActivity(), QRcodeActivity.class);
                        startActivityForResult(intent, 0);
                    }
                })
                .onDenied(permissions -> {
                    // The shared lists are emptied first so that they hold only this denial's
                    // results.
                    if (PermissionUtil.refusedPers.size() > 0) {
                        PermissionUtil.refusedPers.clear();
                    }
                    if (PermissionUtil.caterPers.size() > 0) {
                        PermissionUtil.caterPers.clear();
                    }
                    // Each denied permission goes to refusedPers if the user chose never to be
                    // asked again, and to caterPers otherwise.
                    for (String per : permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
                            PermissionUtil.refusedPers.add(per);
                        } else {
                            PermissionUtil.caterPers.add(per);
                        }
                    }
                    // Permissions that can still be asked take priority, and this dialog's
                    // positive button requests them again through getPermission. Only when every
                    // denial is permanent does the second dialog offer the app's permission
                    // settings.
                    if (PermissionUtil.caterPers.size() > 0) {
                        new RuleAlertDialog(getActivity()).builder()
                                .setCancelable(false).setTitle(null)
                                .setMsg("[" + getString(R.string.app_name) + "] " +
                                        getString(R.string.permission_tip) + "\r\n" + PermissionUtil.transformText
                                        (getActivity(), PermissionUtil.caterPers))
                                .setPositiveButton(getString(R.string.authorize_now), v -> getPermission())
                                .setNegativeButton(getString(R.string.next_time_say), null).show();
                    } else if (PermissionUtil.refusedPers.size() > 0) {
                        new RuleAlertDialog(getActivity())
                                .builder()
                                .setCancelable(false).setTitle(null)
                                .setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name)
                                        + getString(R.string.permission_refused_tip2) + "\r\n" +
                                        PermissionUtil.transformText
                                                (getActivity(), PermissionUtil.refusedPers))
                                .setPositiveButton(getString(R.string.go_to_settings),
                                        v -> PermissionUtil.toPermissionSetting(getActivity()))
                                .setNegativeButton(getString(R.string.next_time_say), null).show();
                    }
                }).start();
    }

    private boolean isNetworkAvailable() {
        // Only a connected Wi-Fi or mobile network counts. Any other connection type, a missing
        // ConnectivityManager or any exception leaves the result false.
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Also records the network kind in Constants.netWakeType, 1 for Wi-Fi and
                        // 0 for mobile. The value is left unchanged when the result is false.
                        Constants.netWakeType = 1;
                        result = true;
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Constants.netWakeType = 0;
                        result = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void OnReqTimerOut() {
        // A timeout shows only the poor-network panel. Each view is null-checked because the timer
        // can fire after the views are unbound.
        if (llEmpty != null) {
            llEmpty.setVisibility(View.GONE);
        }
        if (llNetPoor != null) {
            llNetPoor.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccDevType(UserDevTypesBean result) {
        // A null result is handled like a failure: the dialog closes and the poor-network panel is
        // shown.
        if (result != null) {
            initClosePro();
            types = result.getTypes();
            // A null llNetPoor means the view is unbound, so only a toast is shown and no view is
            // touched, although types has already been updated.
            if (llNetPoor == null) {
                ToastUtils.MyToastCenter(BaseApplication.getContext().getString(R.string.tip_me));
            } else {
                if (llNetPoor.getVisibility() == View.VISIBLE) {
                    llNetPoor.setVisibility(View.GONE);
                }
                // An empty list shows the empty panel, and tapping it triggers a reload. The
                // adapter is not given the empty list, so it keeps its previous data.
                if (types.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    baseRecyclerAdapter.setData(types);
                    if (llEmpty.getVisibility() == View.VISIBLE) {
                        llEmpty.setVisibility(View.GONE);
                    }
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            initClosePro();
            if (llNetPoor != null) {
                llNetPoor.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The poor-network panel appears only if no types were loaded earlier, so an error after a
        // successful load keeps the old list visible.
        if (types.size() == 0) {
            if (llNetPoor != null) {
                llNetPoor.setVisibility(View.VISIBLE);
            }
        }
        // Message "3000" retries the request at once and leaves the dialog and spinner running.
        // Any other message ends the load and shows a network error toast.
        if ("3000".equals(msg)) {
            if (userDevTypesHelper != null) {
                userDevTypesHelper.getDevTypes();
            }
        } else {
            initClosePro();
            ToastUtils.MyToast(getString(R.string.net_err));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the callbacks check them. Clearing flag
        // stops the next onCreateView from running setup again on the cached view.
        ButterKnife.unbind(this);
        flag = false;
    }

    /**
     * True only from a fresh inflation until the next onDestroyView.
     */
    boolean flag = false;

    @Override
    public void onDestroy() {
        if (userDevTypesHelper != null) {
            // Releases the helper before the dialog and the static handle are cleared.
            userDevTypesHelper.onDestory();
        }
        // Dismisses the dialog if it is showing, then drops the reference.
        if (zProgressHUD != null) {
            if (zProgressHUD.isShowing()) {
                zProgressHUD.dismiss();
            }
            zProgressHUD = null;
        }
        // Clears the static handle so that it does not outlive the fragment.
        InstanceFrg = null;
        super.onDestroy();
    }

}
