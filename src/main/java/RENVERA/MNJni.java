package RENVERA;

import com.bridatix.camera.managers.DeviceSdkHelper;
import com.bridatix.camera.managers.EtsSdKManager;
import com.bridatix.camera.managers.RenveRaProcessor;
import com.bridatix.camera.utils.LogUtil;

/**
 * Java side of the native renvera library. Static native methods call into it, and the static
 * methods at the bottom are called back from native code. JNI looks those callbacks up by name and
 * signature, so renaming one or changing its parameters stops delivery.
 */
public class MNJni {

    /**
     * Several natives below document -1 as their failure result.
     */
    public static final int Error = -1;

    private static String TAG = MNJni.class.getSimpleName();

    public static class MNTaskStatusCode
    {
        /**
         * Ordinals 0..9 follow this order, and StatusNames repeats it entry for entry. Reorder or
         * insert in both places, or name lookups by status int drift.
         */
        public static enum MNTASK_STATUS_CODE_t
        {
            MNTS_UNINITIALIZED,

            MNTS_READY,

            MNTS_CONNECTING,

            MNTS_RUNNING,

            MNTS_CANCELING,

            MNTS_STOPPED,

            MNTS_DESTROYED,

            MNTS_CONNECT_FAILED,//连接SDS服务器失败
            MNTS_DEVICE_OFFLINE,//设备离线
            MNTS_PAUSED,       //暂停
        };
    }

    // 加载 native 库
    static {
        // A load failure is only printed, so the class still initializes. The first native call
        // then throws UnsatisfiedLinkError instead of failing here.
        try
        {
            System.loadLibrary("renvera");

        }catch(Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lines up with the enum ordinals, so StatusNames[3] is "MNTS_RUNNING". There are ten entries,
     * so a status outside 0..9 must be checked before indexing.
     */
    public static String[] StatusNames={
        "MNTS_UNINITIALIZED",

        "MNTS_READY",

        "MNTS_CONNECTING",

        "MNTS_RUNNING",

        "MNTS_CANCELING",

        "MNTS_STOPPED",

        "MNTS_DESTROYED",

        "MNTS_CONNECT_FAILED",//连接SDS服务器失败
        "MNTS_DEVICE_OFFLINE",//设备离线
        "MNTS_PAUSED",
    };

    public static class MNSessionCtrlType
    {
        public static enum MNSESSION_CTRL_TYPE_t
        {
            /* YT控制报文 */
            MNSCT_YT,

            /* 获取SDCARD数据 */
            MNSCT_QUERY_SD_CARD,
        };
    }

    /**
     * P2P连接状态码
     */
    public static class MNDeviceLinkStatusCode
    {
        /**
         * By position: 0 UNEXIST, 1 LINKING, 2 LINKED, 3 FAILED.
         */
        public static enum MNDEVICE_LINK_STATUS_CODE_t
        {
            /* 此设备已临时断开连接 */
            MNP2P_SESSION_STATUS_UNEXIST,
            /* 一键连接中 */
            MNP2P_SESSION_STATUS_LINKING,
            /* 已经成功一键连接 */
            MNP2P_SESSION_STATUS_LINKED,
            /* 一键连接失败, 再调用连接即可重新连接 */
            MNP2P_SESSION_STATUS_FAILED,
        };

    }

    /**
     * 输出数据格式
     */
    public static class MNOutputDataType
    {
        /**
         * No code ties these names to nValue; the wrapper keeps any int it is given, unchecked. By
         * position MODT_H264 is 0 and MODT_PCM is 4.
         */
        public static enum MN_OUTPUT_DATA_TYPE
        {
            MODT_H264,//输出原始H264数据
            MODT_FFMPEG_YUV420,//输出RGB数据
            MODT_IHW_H265_YUV420,//IHW h265硬解码
            MODT_ANDROID_HARDWARE,//硬件解码输出
            MODT_PCM,//语音对讲，中心把对方语音转为PCM
        };

        private int nValue;

        public MNOutputDataType(int val)
        {
            this.nValue = val;
        }

        public int getValue() { return nValue; }
    }


    /**
     * SDK定义任务类型
     *
     */
    public static class MNTaskType
    {
        /**
         * Same pattern as MNOutputDataType: nValue is stored unchecked. By position
         * MTT_P2P_REALPLAY is 0 and MTT_P2P_SD_CARD_QUERY is 4.
         */
        public static enum MNAV_TASK_TYPE_t
        {
            MTT_P2P_REALPLAY,

            MTT_P2P_SD_PLAYBACK,

            MTT_P2P_VOICE_TALK,

            MTT_CLOUD_ALARM, // 云告警

            MTT_P2P_SD_CARD_QUERY,//设备上存储列表查询

        };
        private int nValue;

        public MNTaskType(int val)
        {
            this.nValue = val;
        }

        public int getValue() { return nValue; }

    }

    /**
     * 告警云任务类型
     */
    public static class MNCloudTaskType
    {
        /**
         * Only two positions exist, MCTT_PLAY 0 and MCTT_DOWNLOAD 1, but the wrapper does not
         * restrict nValue to them.
         */
        public static enum MN_CLOUD_TASK_TYPE
        {
            MCTT_PLAY,	/* 播放 */

            MCTT_DOWNLOAD,		/* 下载 */

        };
        private int nValue;

        public MNCloudTaskType(int val)
        {
            this.nValue = val;
        }

        public int getValue() { return nValue; }
    }

    /**
     * 设置服务器的地址信息
     */
    public static class MNServerInfo
    {
        /* 区域 */
        public String Region;

        /* idm */
        public String IdmDomain;
        public String IdmIP;
        public int IdmPort;


        /* ets */
        public String EtsDomain;
        public String EtsIP;
        public int EtsPort;

        /* p2p类型：穿透和中转 */
        public int P2pType;
    }

    /**
     * jni函数封装
     */
    public static native void Init();

    public static native void UnInit();

    public static native int SwitchStreamMode(long lTaskContext, int nChannelId, int nStreamType);

    public static native int RequestYTControl(long lTaskContext, String pszControlJson);

    public static native void ConfigRealPlayTask(long lTaskContext, String pszDeviceSn, int nChannelId, int nStreamType, MNOutputDataType eDataType);

    public static native void ConfigPlayBackTask(long lTaskContext, String pszDeviceSn, String pszStartTime, String pszEndTime, int nChannelId, int nStreamType, MNOutputDataType eDataType);


    /**
     * 准备任务（需要APP）
     *
     * @param eTaskType  实时视频\设备回放\语音对讲
     * @param dwUserData 用户自定义数据
     */
    public static native long PrepareTask(MNTaskType eTaskType, long dwUserData);

    /**
     * 配置任务（需要APP）
     *
     * @param lTaskContext 音视频任务Id
     * @param pszDeviceSn  设备Sn
     * @param nChannelId   设备通道Id
     * @param dwUserData   用户自定义数据
     * @param eDataType    输出数据类型
     * @param eCloudTaskType 任务类型
     */
    public static native void ConfigCloudAlarmTask(long lTaskContext, String pszDeviceSn, int nChannelId, long dwUserData, MNOutputDataType eDataType, MNCloudTaskType eCloudTaskType);


    /**
     * 配置语音转发任务
     * @param lTaskContext
     * @param pszDeviceSn
     * @param nChannelId
     * @param eDataType    输出数据类型
     */
    public static native void ConfigVoiceTalkTask(long lTaskContext, String pszDeviceSn, int nChannelId, int eDataType);

    /**
     * 启动任务
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int StartTask(long lTaskContext);

    /**
     * 停止任务
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int DestroyTask(long lTaskContext);


    /**
     * 暂停任务
     * @param lTaskContext
     * @return
     */
    public static native int PauseTask(long lTaskContext);

    /**
     * 恢复任务
     * @param lTaskContext
     * @return
     */
    public static native int ResumeTask(long lTaskContext);


    /**
     * 视频录制
     *
     * @param pszDeviceSn  设备Sn
     * @param pszFolder    视频录制目录
     * @param lTaskContext 音视频任务Id
     */
    public static native int StartRecordVideo(String pszDeviceSn, String pszFolder, long lTaskContext);

    /**
     * 视频录制结束
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int FinishRecordVideo(String pszDeviceSn, long lTaskContext);

    /**
     * 获取任务状态
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int GetTaskStatus(long lTaskContext);

    /**
     * 获取任务类型
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int GetTaskType(long lTaskContext);

    /**
     * 获取任务设备ID
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native String GetTaskDeviceSn(long lTaskContext);


    /**
     * 设置日志路径（可供外部准备）
     *
     * @param pszFilePath 日志路径
     */
    public static native int SdkSetLogPath(String pszFilePath);

    /**
     * 设备抓图
     *
     * @param pszFolder 设备目录
     */
    public static native String SdkCapturePicture(String pszFolder);

    /**
     * 外部服务器登陆服务器
     *
     * @param pszUserName   用户名
     * @param pszPassWord   密码
     * @param pszServerType 服务器类型
     * @param pszUrl        服务器地址
     */
    public static native int Login(String pszUserName, String pszPassWord, String pszServerType, String pszUrl);


    /**
     * 登出
     */
    public static native int Logout();

    /**
     * 开始对讲
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int StartVoiceTalk(long lTaskContext);


    /**
     * 连接设备
     *
     * @param pszDeviceSn  设备Sn Id
     * @param bRelay     是否中转
     */
    public static native int LinkToDevice(String pszDeviceSn, boolean bRelay);

    /**
     * 暂停连接
     *
     * @param pszDeviceSn  设备Sn Id
     */
    public static native void PauseLinkToDevice(String pszDeviceSn);


    /**
     * 恢复连接
     *
     * @param pszDeviceSn  设备Sn Id
     */
    public static native void ResumeLinkToDevice(String pszDeviceSn);


    /**
     * 断开连接
     *
     * @param pszDeviceSn 设备Sn Id
     */
    public static native void DestroyLink(String pszDeviceSn);


    /**
     * 停止对讲
     *
     * @param lTaskContext 音视频任务Id
     */
    public static native int StopVoiceTalk(long lTaskContext);

    public static native String GetServerIP(String pszDomain);

    /**
     * 获取Sdk连接服务器状态
     */
    public static native int GetP2pConnectionStatus();
    /**
     * 获取Sdk连接服务器状态
     */
    public static native int GetEtsConnectionStatus();
    /**
     * 发送Tunnel消息
     *
     * @param pszDeviceSn 设备Sn Id
     * @param pszMsg      消息
     */
    public static native int RequestWithMsgTunnel(String pszDeviceSn, String pszMsg);

    /**
     * 获取Sdk版本号
     */
    public static native String GetVersion();


    /**
     * 音频编码为G726
     * 将PCM流写入，同时调用所有开启音频编码任务
     * 音频数据传入的数据大小为 nDataLen   ，数据类型为 16bit PCM编码格式  每声道（8k采样，单声道），建议500毫秒调用一次
     */
    public static native int SendData(long lTaskContext, byte[] pData, int nDataLen, int nDataType);


    /**
     * 发送透传Json数据
     *
     * @param nTaskType	    	0-请求NODE节点到设备
     *   	        	    	1-请求设备到NODE节点
     * @param pMsg			JSON字符串
     * @param nMsgLen			字符串长度
     * @return 				0-成功
     * 		          	    	-1-失败
     */
    public static native int SendJsonPackage(int nTaskType, byte[] pMsg, int nMsgLen);

    /**
     * 带批次号升级请求
     * @param pszDeviceSn    设备SN号
     * @param pszFileName    升级使用的文件的路径，SD卡升级（告警云中获取），先传文件地址
     * @param nSize          升级文件大小 大于0 SD卡升级，等于0为在线升级
     * @param pszRequestId       云升级使用的批次号
     * @return 				0-成功
     * 		          	    -1-失败
     */
    public static native int FirmwareUpgradeRequest(String pszDeviceSn, String pszFileName, long nSize, String pszRequestId);

    /**
     * 请求设备基本信息
     * @param pszDeviceSn    设备SN号
     * @param pszInfo        设备信息
     * @return 				0-成功
     * 		          	    -1-失败
     */
    public static native int RequestDeviceBaseInfo(String pszDeviceSn, byte[] pszInfo);
    /**
     * 把source数据转为bmp保存在target
     * @param nWidth        宽
     * @param nHeight       高
     * @param source        源数据
     * @param target 	    目标数据
     * @return 				数据长度
     * 		          	    -1-失败
     */
    public static native int YUV420P2BMP(int nWidth, int nHeight, byte[] source, byte[] target);
    /**
     * 把source数据转为rgb565保存在target
     * @param nWidth        宽
     * @param nHeight       高
     * @param source        源数据
     * @param target 	    目标数据
     * @return 				数据长度
     * 		          	    -1-失败
     */
    public static native int YUV420P2RGB565(int nWidth, int nHeight, byte[] source, byte[] target);

    /**
     * 请求告警录像(耗时操作，需要开线程或是异步)
     * @param pszDeviceSn           设备Sn
     * @param nChannelId            设备通道号码
     * @param nPage                 页码（用于控制每一次获取告警的起始位置）
     * @param nPageSize             页大小（用于控制每次获取的页大小）
     * @param pszStartTime      查询开始时间
     * @param pszEndTime        查询结束时间
     * @return                      结果执行结果：
     *                              012 - OK: 设备和服务器均正常，请求已提交!
     *                              013 - Server fail: 中心出现异常
     *                              014 - Timeout: 中心请求设备超时
     *                              015 - Taken:
     */
    public static native int QueryMicroSDCardAlarms(String pszDeviceSn, int nChannelId, int nPage, int nPageSize, String pszStartTime, String pszEndTime);

    /**
     * Both server-info calls take an instance and return one; its fields are public and
     * unvalidated.
     */
    public static native MNServerInfo GetAppServerInfo(MNServerInfo info);

    public static native MNServerInfo GetDeviceServerInfo(String pszDeviceSn, MNServerInfo info);

    public static native int GetDeviceLinkStatus(String pszDeviceSn);

    // JNI CallBack
    public static void OnRequestToBindDevice(String data, final int nlen)
    {
        LogUtil.i("BindDevice", "sdk:"+data);
        DeviceSdkHelper.getInstance().OnRequestToBindDevice(data, nlen);
    }

    public static void OnVideoDataByte(long lTaskContext, int nChannelId, final long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                                   byte[] pY, byte[] pU, byte[] pV, int nWidth, int nHeight,
                                   int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                                   int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        // Runs on whichever thread native code calls from; nothing here hands off to another
        // thread, and all arguments pass through unchanged.
        RenveRaProcessor.getInstance().OnVideoDataByte(lTaskContext, nChannelId, dwUserData, eDataType, pRGBData, nDataLen,
                pY, pU, pV, nWidth, nHeight,
                nStrideY, nStrideU, nStrideV, nFps, nSliceType, nYear, nMonth, nDay,
                nHour, nMinute, nSecond, lNetworkFlowPerSecond);
    }

    public static void OnAudioDataByte(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType) {
        RenveRaProcessor.getInstance().OnAudioDataByte(lTaskContext, nChannelId, dwUserData, pInData, nDataLen, eDataType);

    }

    public static void OnEtsTunnel(String eventType, String data, final int nlen) {
        LogUtil.i(TAG, "data = " + data);
        RenveRaProcessor.getInstance().OnEtsTunnel(eventType, data, nlen);
    }


    public static void OnTaskStatus(long lTaskContext, long dwUserData, int nStatus, float fProgress)
    {
        RenveRaProcessor.getInstance().OnTaskStatus(lTaskContext, dwUserData, nStatus, fProgress);
    }
    public static void OnCallOut(String data, final int nlen) {
        // Routing is a case-sensitive substring test on data. Any message containing "online" goes
        // to RenveRaProcessor and all others go to EtsSdKManager, so "onlineStatus" matches and
        // "Online" does not. A null data throws NullPointerException here, and nlen is never
        // checked against the string.
        if (!data.contains("online")){
            EtsSdKManager.getInstance().onEtsMsg(data, nlen);
        }else {
            RenveRaProcessor.getInstance().OnCallOut(data, nlen);
        }
    }

    public static void OnSessionCtrl(long lTaskContext, final int nSessionCtrlType, String pszData, int nLen) {
        RenveRaProcessor.getInstance().OnSessionCtrl(lTaskContext,nSessionCtrlType ,pszData ,nLen);
    }
}
