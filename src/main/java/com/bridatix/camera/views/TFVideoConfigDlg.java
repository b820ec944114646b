/*
 * Dialog that lets the user choose between continuous and event-driven local recording for one
 * device and sends that choice straight to the device. showDlg stores the device id and the
 * caller's status word, resets the selection flags and creates a fresh SDKCmd. Tapping a mode tile
 * sets the record flags, starts the MTimer and calls complete(), which builds one system.multicall
 * JSON request and sends it through MNJni.RequestWithMsgTunnel. A tunnel reply with id 21710 stops
 * the timer and switches to the follow-up panel, while a timer expiry with id 2171 hides the
 * spinner and shows an error toast. On dismissal the listener is told only when a tile was chosen
 * and then OK was pressed.
 */
package com.bridatix.camera.views;

import RENVERA.MNJni;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.MTimer;
import com.manniu.SDKCallBack.SDKCmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TF卡配置弹出框
 * 本地录像方式切换 (配置所有录像开关)
 */
public class TFVideoConfigDlg extends Dialog implements View.OnClickListener
        ,DialogInterface.OnDismissListener, CmdCallbackView,MTimer.OnMTimerListener {
    private String TAG = TFVideoConfigDlg.class.getSimpleName();
    /**
     * Record-type flags that complete() writes into the request; the mode tiles set alarmRecord,
     * timingRecord and videoDetectRecord, and setLocalSwitchs derives eventRecord and manualRecord
     * from them.
     */
    private boolean alarmRecord = false;
    private boolean eventRecord = false;
    private boolean manualRecord = false;
    private boolean timingRecord = false;
    private boolean videoDetectRecord = true ;
    private String deviceSn;

    private Display display;

    private Context mContext;

    private TextView tvDlgTitle;

    private TextView tvDlgDescription;

    private Button btnCancel;

    private Button btnOk;
    /**
     * isSelectOne is set by either mode tile and isClickOK by the OK button; showDlg clears both,
     * and onDismiss needs both to be true before it notifies the listener.
     */
    private boolean isSelectOne=false;
    private boolean isClickOK=false;
    private TextView tvAllRecording;
    private TextView tvAlarmRecording;
    private RelativeLayout ivAllRecording;
    private RelativeLayout ivAlarmRecording;
    private RelativeLayout rlAlarmCfgLay;
    private RelativeLayout rlAlarmNextLay;
    private LinearLayout progressLay;
    private OnTFCfgDlgDismiss mMissListener;
    private MTimer mTimer ;
    private SDKCmd sdkCmd ;
    /**
     * Status word supplied by the caller; complete() keeps every bit above the low three and
     * replaces those three with the record flags.
     */
    private int mAlarmStatus = 0x60000 ;

    /**
     * Pieces of the TimeSection table text: preStart opens a row ahead of the switch value, preEnd
     * closes it with five zero entries and a trailing comma, and end2 adds one more row and then
     * closes the table, params and outer object.
     */
    private String preStart = "[\"";
    private String preEnd ="\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"],";
    private String defStr="00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"],";
    private String end2="[\"7 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"]],\"options\":\"\"}}";

    public interface OnTFCfgDlgDismiss{
      void onTFCfgDlgDis(boolean isSelect);
    }
    public void setOnTFCfgDlgDismiss(OnTFCfgDlgDismiss listener){
        mMissListener = listener ;
    }
    public TFVideoConfigDlg(@NonNull Context context) {
        super(context,R.style.loading_dialog);
        mContext = context ;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        initView(context);
        // The id 2171 given here is the value OnMTimerFinished(int) checks to recognise this
        // timer's expiry.
        mTimer = new MTimer(this, 2171);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_tf_video_config, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 90% of the display width, and its height is 38/30 of that width; a width
        // of 1080 gives 972 by 1231 (1080*0.9*38/30 = 1231.2, truncated).
        lp.width = (int) (display.getWidth() * 0.9);
        lp.height = (int) (display.getWidth() * 0.9 * 38 / 30 );
        setCanceledOnTouchOutside(true);

        rlAlarmCfgLay = (RelativeLayout) view.findViewById(R.id.rl_alarm_cfg_lay);
        rlAlarmNextLay = (RelativeLayout) view.findViewById(R.id.rl_alarm_next_lay);

        ivAllRecording = (RelativeLayout) view.findViewById(R.id.iv_all_recording);
        ivAlarmRecording = (RelativeLayout) view.findViewById(R.id.iv_alarm_recording);
        tvAllRecording = (TextView) view.findViewById(R.id.tv_all_recording);
        tvAlarmRecording = (TextView) view.findViewById(R.id.tv_alarm_recording);
        progressLay = (LinearLayout)view.findViewById(R.id.progress_lay);
        tvDlgTitle = (TextView)view.findViewById(R.id.tv_dlg_title);
        tvDlgDescription = (TextView)view.findViewById(R.id.tv_dlg_description);
        btnCancel = (Button)view.findViewById(R.id.btn_cancel);
        btnOk = (Button)view.findViewById(R.id.btn_ok);
        //事件监听
        ivAllRecording.setOnClickListener(this);
        ivAlarmRecording.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // The dialog listens to its own dismissal, so cancel, OK and outside taps all pass through
        // onDismiss.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(null != mMissListener ){
            // Cancel clears isSelectOne, so only a tile tap followed by OK reaches the listener,
            // and it always receives true.
            if (isSelectOne&&isClickOK){
                mMissListener.onTFCfgDlgDis(isSelectOne);
            }
        }
        // Stops the pending timeout and releases the SDKCmd built in showDlg; showDlg creates a
        // new one each time, so the dialog can be opened again.
        mTimer.stopTimer();
        if((null != sdkCmd )){
            sdkCmd.clear();
            sdkCmd = null ;
        }
    }

    @Override
    public void OnCallOut(String s, int i) {

    }

    public void showDlg(String uuid,int alarmStatus) {
        this.deviceSn = uuid ;
        // Must run before any tile tap, because complete() sends to deviceSn and merges
        // mAlarmStatus.
        mAlarmStatus = alarmStatus ;
        isSelectOne=false;
        isClickOK=false;
        // Each opening starts on the mode-selection panel with the follow-up panel hidden, which
        // undoes the switch that OnEtsTunnel makes.
        rlAlarmCfgLay.setVisibility(View.VISIBLE);
        rlAlarmNextLay.setVisibility(View.GONE);
        tvDlgTitle.setText(mContext.getString(R.string.tv_select_recording_mode));
        sdkCmd = new SDKCmd(this);
        this.show();

    }

    /** 设置选中的录像模式
     * @param id 全部还是事件
     */
    private void setSelectModel(int id){
        // Shows the tapped tile in blue with its selected icon and turns the other grey; any id
        // other than the all-recording tile is treated as the alarm tile.
        if (id == R.id.iv_all_recording){
            tvAlarmRecording.setTextColor(ContextCompat.getColor(mContext, R.color.color_bbbbbb));
            tvAlarmRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.set_icon_event, 0, 0);
            ivAlarmRecording.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_gray_10_normal));
            tvAllRecording.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            tvAllRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.set_icon_24_pre, 0, 0);
            ivAllRecording.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_blue_10_normal));
        } else {
            tvAlarmRecording.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            tvAlarmRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.set_icon_event_pre, 0, 0);
            ivAlarmRecording.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_blue_10_normal));
            tvAllRecording.setTextColor(ContextCompat.getColor(mContext, R.color.color_bbbbbb));
            tvAllRecording.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.set_icon_24, 0, 0);
            ivAllRecording.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_gray_10_normal));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                isSelectOne=false;
                isClickOK=false;
                dismiss();
                break;
            case R.id.btn_ok:
                // OK only closes the dialog; the configuration was already sent when a tile was
                // tapped.
                isClickOK=true;
                dismiss();
                break;
            case R.id.iv_alarm_recording:
                // Event mode leaves only videoDetectRecord on, so complete() puts 2 in the low
                // bits.
                isSelectOne=true;
                timingRecord =false;
                alarmRecord = false;
                videoDetectRecord =true ;
                progressLay.setVisibility(View.VISIBLE);
                // The spinner and timeout start before the request is sent, so if no reply comes
                // back the dialog ends in the error toast from OnMTimerFinished.
                mTimer.startTimer(15000,false,0);
                setSelectModel(v.getId());
                complete();

                break ;
            case R.id.iv_all_recording:
                // Continuous mode leaves only timingRecord on, which puts 1 in the low bits.
                isSelectOne=true;
                timingRecord =true;
                alarmRecord = false;
                videoDetectRecord =false ;
                progressLay.setVisibility(View.VISIBLE);
                mTimer.startTimer(15000,false,0);
                setSelectModel(v.getId());
                complete();
                break ;
            default:
                break ;
        }
    }

    /** 设置开关的参数，便于后面传入设置  根据录像模式来
     *
     */
    public void setLocalSwitchs(){
        // Each tile leaves at least one of these three flags true, so after a tap eventRecord and
        // manualRecord both become true; they become false only when all three flags are false.
        boolean tmp = (timingRecord | alarmRecord | videoDetectRecord) ;
        if (!tmp){
            eventRecord = false ;
            manualRecord = false ;
        }else {
            eventRecord = true ;
            manualRecord = true ;
        }
    }

    public void complete(){
        LogUtil.i(TAG,"complete");
        StringBuffer patternSb =new StringBuffer();
        String selectTime = "00:00:00-23:59:59";
        // 保留高位状态，低三位替换为各录像开关
        int alarmMode = mAlarmStatus & ~7 ;
        int switchAll = (alarmRecord?1:0) * 4 | alarmMode
                | (videoDetectRecord?1:0) * 2
                | (timingRecord?1:0) * 1;


        LogUtil.i("TFCardActivity","switchAll : "+switchAll) ;
        LogUtil.i("TFCardActivity","selectTime : "+selectTime) ;

        String pre1 = "{\"id\":1710,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"Record[0].TimeSection\",\"table\":[";
        patternSb.append(pre1);

        // Every row carries the same switch value and the full-day span, for example ["393218
        // 00:00:00-23:59:59","0 00:00:00-00:00:00",...],
        String morePattern =preStart+switchAll+" "+selectTime+preEnd;
        // Seven identical rows are appended, each ending in a comma; end2 then adds an eighth row
        // with its own fixed value and closes the JSON.
        for (int i=0 ; i< 7; i++) {
            patternSb.append(morePattern);
        }

        patternSb.append(end2);

        Log.i("dev_trace","发送TF卡设置请求的字符串=================="+patternSb);


        // Must run before the RecordStoragePoint strings below read eventRecord and manualRecord.
        setLocalSwitchs() ;

        String setLocalByChannel = "{\"id\":171,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"RecordStoragePoint[0].AlarmRecord.Local\",\"table\":"+alarmRecord+",\"result\":true,\"session\":905142025}}";
        String setLocalByChannel1 = "{\"id\":1711,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"RecordStoragePoint[0].EventRecord.Local\",\"table\":"+eventRecord+",\"result\":true,\"session\":905142025}}";
        String setLocalByChannel2 = "{\"id\":1712,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"RecordStoragePoint[0].ManualRecord.Local\",\"table\":"+manualRecord+",\"result\":true,\"session\":905142025}}";
        String setLocalByChannel3 = "{\"id\":1713,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"RecordStoragePoint[0].TimingRecord.Local\",\"table\":"+timingRecord+",\"result\":true,\"session\":905142025}}";
        String setLocalByChannel4 = "{\"id\":1714,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"RecordStoragePoint[0].VideoDetectRecord.Local\",\"table\":"+videoDetectRecord+",\"result\":true,\"session\":905142025}}";

        // Joins the TimeSection call and the five RecordStoragePoint calls with commas into the
        // params array of one multicall, so the device receives all of them in a single request.
        String reqMsg = patternSb.toString()+","+setLocalByChannel+","+setLocalByChannel1+","+setLocalByChannel2+","+setLocalByChannel3+","+setLocalByChannel4 ;
        LogUtil.i(TAG,"reqMsg : "+reqMsg );
        String strMulRq      = "{\"id\":21710,\"method\":\"system.multicall\",\"params\":[ " +
                reqMsg+
                "]}";
        // The reply arrives through OnEtsTunnel and is matched by the multicall id 21710.
        MNJni.RequestWithMsgTunnel(deviceSn,strMulRq);
    }
    @Override
    public void OnEtsTunnel(String uuid, String msg, int len){
        // Replies for other devices are ignored; the handling is posted to the UI thread because
        // it changes views.
        if (uuid.equals(deviceSn)) {
            ((Activity)mContext).runOnUiThread(() -> {
                //tunnel 返回 system muti call 后请求结束
                try {
                    JSONObject tunnelJson = new JSONObject(msg);
                    int id = tunnelJson.getInt("id");
                    // Only the multicall reply is handled; replies with other ids are left alone,
                    // and a message that fails to parse or has no id is only printed.
                    if (21710 == id){
                        mTimer.stopTimer();
                        progressLay.setVisibility(View.GONE);

                        // On success the dialog shows the follow-up panel and title; the spinner
                        // stays hidden until the next tile tap.
                        rlAlarmCfgLay.setVisibility(View.GONE);
                        rlAlarmNextLay.setVisibility(View.VISIBLE);
                        tvDlgTitle.setText(mContext.getString(R.string.tv_formatted_reminder));
                    }
                } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        }
    }

    @Override
    public void OnMTimerFinished(boolean isMax, long l) {

    }

    @Override
    public void OnMTimerFinished(int i) {
        // Only the timer created with id 2171 in the constructor is handled here; it means no
        // reply arrived, so the spinner is hidden and a retry message is shown while the selection
        // panel stays in place.
        if (2171 == i) {
            ((Activity) mContext).runOnUiThread(() -> {
                progressLay.setVisibility(View.GONE);
                ToastUtils.MyToastBottom( mContext.getString(R.string.net_err_and_try));
            });
        }
    }

}
