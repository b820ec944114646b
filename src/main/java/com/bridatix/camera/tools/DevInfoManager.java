/*
 * Queries one device over the message tunnel for the storage card behind a storage name and
 * records whether it still needs formatting. getDevIsFormat sends request 8000 after a delay, and
 * replies arrive in OnEtsTunnel, since this instance is passed to the SDKCmd built in the
 * constructor. The 8000 reply yields a pointer. It is kept for formatTfCard, used for the 8001
 * device-info request and then released with 8002. The 8001 reply's state is saved to shared
 * preferences under the serial and passed once to the listener.
 */
package com.bridatix.camera.tools;

import RENVERA.MNJni;

import android.os.Handler;

import com.google.gson.Gson;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.SdFileSystemBean;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.manniu.SDKCallBack.SDKCmd;

import org.json.JSONException;
import org.json.JSONObject;

public class DevInfoManager implements CmdCallbackView {

    private String TAG = DevInfoManager.class.getSimpleName();

    private OnGetDevInfoListener mListener;
    private DevListsBean.DevicesBean mDevice ;
    SDKCmd sdkCmd;
    /**
     * Pointer from the 8000 reply. It is nulled once released, so releaseDec sends at most one
     * release per pointer.
     */
    private String devPoint = "";
    /**
     * Copy of the pointer that outlives releaseDec. formatTfCard does nothing while it is still
     * empty.
     */
    private String dev_Point = "";
    /**
     * Makes getDevIsFormat one-shot per instance.
     */
    private boolean isReqed = false;
    /**
     * Lets the listener hear at most one state, even if several 8001 replies arrive.
     */
    private boolean isCallBack = false;


    public DevInfoManager(DevListsBean.DevicesBean device,OnGetDevInfoListener listener) {
        sdkCmd = new SDKCmd(this);
        this.mDevice = device;
        this.mListener = listener;
    }

    /**
     * Afterwards OnEtsTunnel still writes preferences but no longer notifies, since mListener is
     * null.
     */
    public void releass(){
        sdkCmd.clear();
        this.mListener = null;
        this.sdkCmd = null;
    }


    public void getDevIsFormat(String storagePathName){
        if(isReqed)
            return;
        isReqed = true;
        String getDevice = "{\"method\":\"storage.getDevice\",\"params\":{\"name\":\""+storagePathName+"\"},\"id\":8000}";
        LogUtil.i(TAG,"8000 本地卡片 getDevice ： " +getDevice);
        // Handler() with no argument binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread. The request goes out two seconds later.
        new Handler().postDelayed(() -> MNJni.RequestWithMsgTunnel(mDevice.getSn(),getDevice),2 * 1000 );
    }

    public void formatTfCard(){
        if(dev_Point ==null ||"".equals(dev_Point))
            return;
        // Formats part 0 of the card through DevStorageManager, request id 3000.
        DevStorageManager.formatPatition(mDevice.getSn(),dev_Point);
    }


    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {

        LogUtil.i(TAG, "OnEtsTunnel"+data);

        // Tunnel traffic for other devices is ignored, and replies are told apart by their "id"
        // field.
        if(!uuid.equals(mDevice.getSn()))
            return;

        try {
            JSONObject  dataJson  = new JSONObject(data);
            int id = dataJson.getInt("id");
            if(id==8000){
                LogUtil.i(TAG, "getDevice :" + dataJson );
                // The result goes unquoted into later requests, so it serves as a raw JSON value.
                devPoint = dataJson.getString("result");
                dev_Point = devPoint;
                String getC3 = "{\"method\":\"devStorage.getDeviceInfo\",\"params\":{\"pointer\" : "+devPoint+"},\"id\":8001}";
                MNJni.RequestWithMsgTunnel(mDevice.getSn(),getC3);

                // The release is sent right after the 8001 request, before its reply. dev_Point
                // keeps the pointer for formatting.
                releaseDec();
            }else if(id==8001){
                LogUtil.i(TAG, "8001");
                SdFileSystemBean fileSystemBean = new Gson().fromJson(data, SdFileSystemBean.class);
                // A false result, missing params or device, or an empty partition list leaves both
                // the preference and the listener untouched.
                if(!fileSystemBean.isResult()){
                    return;
                }
                if(fileSystemBean.getParams()==null){
                    return;
                }
                if(fileSystemBean.getParams().getDevice() == null){
                    return;
                }
                if(fileSystemBean.getParams().getDevice().getPartitions() == null || fileSystemBean.getParams().getDevice().getPartitions().size() == 0){
                    return;
                }
                String state = fileSystemBean.getParams().getDevice().getState();
                LogUtil.i(TAG,"tf_card_waiting_for_formatting = state" + state);

                // Any non-null state other than "Running" stores "YES" under the serial. "Running"
                // or null stores "NO", and with null the listener receives null.
                if(state!=null && !"Running".equals(state)){
                    LogUtil.i(TAG,"tf_card_waiting_for_formatting = 设备没有格式化" + mDevice.getSn());
                    SharedPreferUtils.write("tf_card_waiting_for_formatting",mDevice.getSn(),"YES");
                }else {
                    LogUtil.i(TAG,"tf_card_waiting_for_formatting = 不支持格式化或者已经格式化" + mDevice.getSn());
                    SharedPreferUtils.write("tf_card_waiting_for_formatting",mDevice.getSn(),"NO");
                }
                if(!isCallBack){
                    isCallBack = true;
                    if(mListener!=null){
                        mListener.OnTfInfoTunnel(state);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void releaseDec(){
        if(devPoint!=null){
            LogUtil.i(TAG,"\n\n ============================== releaseDec  ==============================\n\n");
            String getC8 = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" +devPoint+ "},\"id\":8002}";
            LogUtil.i(TAG,"releaseDevice : " +getC8);
            MNJni.RequestWithMsgTunnel(mDevice.getSn(),getC8);
            devPoint = null;
        }
    }


    public interface OnGetDevInfoListener{
        void OnTfInfoTunnel(String state);
    }
}
