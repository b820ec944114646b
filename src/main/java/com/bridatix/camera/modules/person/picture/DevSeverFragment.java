/*
 * Shows a diagnostic screen of server connection details: the app version, the app's ETS/IDM
 * server addresses and domains from MNJni, the connection status and SDK version, and a list of
 * cloud devices with each one's server info. onCreateView fills the fixed fields directly and
 * starts a background thread whose status results reach the views through MyHandler. It also asks
 * DevListsHelper for the device list behind a progress dialog. The list arrives in
 * onSuccDevListsData, which links each device on a worker thread, waits, then on the UI thread
 * attaches per-device server info and hands the filtered list to the adapter. After onDestroyView
 * clears isGO, a later onCreateView only rebinds and returns the cached root view without loading
 * again.
 */
package com.bridatix.camera.modules.person.picture;

import RENVERA.MNJni;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.presenter.DevListsHelper;
import com.bridatix.camera.presenter.viewinface.DevListsView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.StartdevLive;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DevSeverFragment extends Fragment implements DevListsView{
    private View mRootView;

    public static DevSeverFragment newInstance() {
        DevSeverFragment fragment = new DevSeverFragment();
        return fragment;
    }

    @Bind(R.id.app_name)
    TextView appName;
    @Bind(R.id.ets_ip)
    TextView etsIp;
    @Bind(R.id.idm_ip)
    TextView idmIp;
    @Bind(R.id.ip_rv)
    RecyclerView ipRv;
    @Bind(R.id.sdk_version)
    TextView sdkVersion;
    @Bind(R.id.ets_online)
    TextView etsOnline;
    @Bind(R.id.sdk_rest)
    TextView sdkRest;
    @Bind(R.id.sdk_idmmo)
    TextView sdkIdmmo;
    @Bind(R.id.sdk_etsmo)
    TextView sdkEtsmo;
    /**
     * Rows show each device's name, SN and the server info attached in onSuccDevListsData; convert
     * reads getMnServerInfo fields directly, so only devices given server info may be passed to
     * setData.
     */
    BaseRecyclerAdapter<DevListsBean.DevicesBean> beanBaseRecyclerAdapter;
    MNJni.MNServerInfo mnServerInfo;
    String versionName;
    /**
     * Shared between the linking worker thread and the UI thread: first filled with every device
     * for linking, then cleared and refilled on the UI thread with the devices that pass the type
     * filter.
     */
    List<DevListsBean.DevicesBean> cloudDevList = new ArrayList<>();
    /**
     * Created with the fragment so the status thread started in onCreateView can post to it; it
     * refers to the fragment only weakly.
     */
    MyHandler myHandler = new MyHandler(DevSeverFragment.this);
    /**
     * True until onDestroyView; gates the one-time setup in onCreateView so a re-created view
     * reuses what was already loaded into the cached root view.
     */
    boolean isGO = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation; it is inflated without a parent and
        // attached by the caller after return.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.activity_severip, null);
        }
        // Binding runs on every call, including for the cached view, because onDestroyView unbinds
        // and nulls the fields.
        ButterKnife.bind(this, mRootView);
        if(isGO){
            try {
               // If NameNotFoundException is thrown, versionName stays null and the header reads
               // "... V:null".
               versionName = getActivity().getPackageManager().
                        getPackageInfo(getActivity().getPackageName(),0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appName.setText(getString(R.string.app_name)+" V:"+versionName);
            sdkRest.setText("APP rest domain:"+ ServerApi.HOST);
            // The four MNJni queries run off the main thread; their results travel in a Bundle to
            // myHandler, which updates etsOnline and sdkVersion on the handler's thread.
            new Thread(()->{
                int i = MNJni.GetEtsConnectionStatus();
                int j = MNJni.GetP2pConnectionStatus();
                // The server name queried is "iot" followed by the value read for key
                // "logincounty" from the login preferences.
                String s = MNJni.GetServerIP("iot"+ SharedPreferUtils.read(Constants.LOGINFILENAME,
                        "logincounty",Constants.SEVERDOMAIN));
                String version = MNJni.GetVersion();
                Bundle bundle = new Bundle();
                bundle.putInt("etsStatus",i);
                bundle.putInt("idmStatus",j);
                bundle.putString("severIp",s);
                bundle.putString("version",version);
                Message message = Message.obtain();
                message.setData(bundle);
                myHandler.sendMessage(message);
            }).start();
            // GetAppServerInfo runs synchronously here, and the object it returns, not
            // mnServerInfo, supplies the four fields shown.
            mnServerInfo = new MNJni.MNServerInfo();
            MNJni.MNServerInfo info = MNJni.GetAppServerInfo(mnServerInfo);
            etsIp.setText("APP ETS IP:" + info.EtsIP);
            idmIp.setText("APP IDM IP:" + info.IdmIP);
            sdkIdmmo.setText("APP IDM domain:"+info.IdmDomain);
            sdkEtsmo.setText("APP ETS domain:"+info.EtsDomain);
            // Starts with an empty list; rows appear only when onSuccDevListsData calls setData.
            beanBaseRecyclerAdapter = new BaseRecyclerAdapter<DevListsBean.DevicesBean>(
                    getActivity(), new ArrayList(), R.layout.ip_dev_item) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, DevListsBean.DevicesBean devicesBean) {
                    baseViewHolder.setText(R.id.ip_dev_name,"dev name：" + devicesBean.getDev_name());
                    baseViewHolder.setText(R.id.ip_dev_sn,"dev sn:" + devicesBean.getSn());
                    MNJni.MNServerInfo devInfo = devicesBean.getMnServerInfo();
                    baseViewHolder.setText(R.id.ip_dev_etsip,"dev EtsIP:" + devInfo.EtsIP);
                    baseViewHolder.setText(R.id.ip_dev_idmip,"dev IdmIP:" + devInfo.IdmIP);
                    baseViewHolder.setText(R.id.ip_dev_p2p_type, "dev p2p type:" + devInfo.P2pType);
                    String idmDomain = devInfo.IdmDomain;
                    String etsDomain = devInfo.EtsDomain;
                    baseViewHolder.setText(R.id.ip_dev_etsdomain,"dev ets domain:" + etsDomain);
                    baseViewHolder.setText(R.id.ip_dev_idmdomain,"dev idm domain:" + idmDomain);
                }
            };
            beanBaseRecyclerAdapter.openLoadAnimation(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            ipRv.setLayoutManager(linearLayoutManager);
            ipRv.setAdapter(beanBaseRecyclerAdapter);
            // The dialog is dismissed either by its 40 timeout or by onSuccDevListsData's UI step
            // or onErrorDevListsData.
            zProgressHUD = ZProgressHUD.getInstance(getActivity());
            zProgressHUD.setTimeOut(40);
            zProgressHUD.setMessage(getResources().getString(R.string.task_load));
            zProgressHUD.show();
            devListsHelper = new DevListsHelper(this);
            // The reply comes back through onSuccDevListsData or onErrorDevListsData of this
            // DevListsView.
            devListsHelper.getDevLists(-1);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isGO after stopping the helper makes later onCreateView calls skip the whole
        // load.
        devListsHelper.onDestory();
        isGO = false;
        ButterKnife.unbind(this);
    }

    /*******************************网络请求***************************************/
    private DevListsHelper devListsHelper;
    private ZProgressHUD zProgressHUD;
    @Override
    public void onSuccDevListsData(DevListsBean result) {
        // A null result is ignored, so the progress dialog is left to its timeout.
        if (result!= null){
            List<DevListsBean.DevicesBean> myDevices = result.getMyDevices();
            List<DevListsBean.DevicesBean> shareDevices = result.getShareDevices();
            // Owned devices come first, then shared ones, so the worker links all of them in that
            // order.
            cloudDevList.clear();
            cloudDevList.addAll(myDevices);
            cloudDevList.addAll(shareDevices);
            new Thread(()->{
                // Each device whose type is not 2 is linked through StartdevLive.goLink, marked
                // shared when its authority is non-zero; a 200 ms pause follows every device,
                // linked or not, so 10 devices take about 2 s before the final 3 s pause.
                for (int j = 0; j < cloudDevList.size(); j++) {
                    int type = cloudDevList.get(j).getType();
                    if (type!=2){
                        boolean isshare;
                        int authority = cloudDevList.get(j).getAuthority();
                        if (authority!=0){
                            isshare = true;
                        }else{
                            isshare = false;
                        }
                        StartdevLive.goLink(cloudDevList.get(j),cloudDevList.get(j).getSn(),isshare);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Server info is queried only after this 3 s pause following the last link.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If the fragment has been detached by now, getActivity returns null, and neither
                // the list is shown nor the dialog dismissed from here.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(()->{
                        // Rebuilt on the UI thread with owned devices first, then shared ones,
                        // skipping any of type 3; kept devices carry the GetDeviceServerInfo
                        // result that convert reads. Example: owned types [1, 3] and shared [2]
                        // give two rows, the type-1 owned device then the type-2 shared one.
                        cloudDevList.clear();
                        for (int i = 0; i < myDevices.size(); i++) {
                            MNJni.MNServerInfo mnServerInfo = MNJni.GetDeviceServerInfo(
                                    myDevices.get(i).getSn(),new MNJni.MNServerInfo());
                                int type = myDevices.get(i).getType();
                                if (type!=3){
                                    myDevices.get(i).setMnServerInfo(mnServerInfo);
                                    cloudDevList.add(myDevices.get(i));
                                }
                        }
                        for (int j = 0; j < shareDevices.size(); j++) {
                            MNJni.MNServerInfo mnServerInfo = MNJni.GetDeviceServerInfo(
                                    shareDevices.get(j).getSn(),new MNJni.MNServerInfo());
                                int type = shareDevices.get(j).getType();
                                if (type!=3){
                                    shareDevices.get(j).setMnServerInfo(mnServerInfo);
                                    cloudDevList.add(shareDevices.get(j));
                                }
                        }
                        //如果网络请求有返回，不管成功还是失败都要关闭进度条
                        if (zProgressHUD != null && zProgressHUD.isShowing()) {
                            zProgressHUD.dismiss();
                        }
                        beanBaseRecyclerAdapter.setData(cloudDevList);
                    });
                }
            }).start();

        }
    }
    @Override
    public void onErrorDevListsData(String msg) {
        //如果网络请求有返回，不管成功还是失败都要关闭进度条
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToastCenter(getString(R.string.net_err));
    }
    /**
     * Static and holding only a weak reference, so a pending message does not keep the fragment
     * alive; the etsOnline check skips the update once unbind has cleared the fields.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DevSeverFragment> mActivity;
        public MyHandler(DevSeverFragment activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            DevSeverFragment activity = mActivity.get();
            if (activity != null && activity.etsOnline != null) {
                Bundle data = msg.getData();
                // These keys must match the ones put by the status thread in onCreateView;
                // sdkVersion is bound and cleared together with etsOnline, so its check covers
                // both.
                int etsStatus = data.getInt("etsStatus");
                int idmStatus = data.getInt("idmStatus");
                String severIp = data.getString("severIp");
                activity.etsOnline.setText("ets is online:" + etsStatus + "\nidm is online:"+
                        idmStatus+" \nServerIP:" + severIp);
                activity.sdkVersion.setText("SDK Version:"+data.getString("version"));
            }
        }
    }

}
