package RENVERA;

import java.nio.ByteBuffer;

/**
 * Callback set for SDK events. Video and audio each come in two forms, one with ByteBuffer
 * payloads and one with byte arrays.
 */
public interface IMNSdkCallBack {

    /**
     *  服务器回调事件
     * @param eventType
     * @param pszEventJson
     * @param nlen
     */
    void OnEtsTunnel(String eventType, String pszEventJson, int nlen);

    /**
     * Carries only the event JSON and its length, with no event type or task id.
     */
    void OnCallOut(String pszEventJson, int nlen);

    /**
     * Same shape as OnEtsTunnel: an event type string, then the JSON and its length.
     */
    void OnTunnel(String eventType, String pszEventJson, int nlen);
    /**
     * 状态回调函数 {@link MNJni.MNTaskStatusCode}
     *
     * @param lTaskContext 音视频任务Id
     * @param nChannelId   设备通道Id
     * @param nStatus      当前任务状态
     * @param pszData      {data:{'deviceSn','domain','ip','region','port','error_code','error_msg'},method:"connect"}
     * @param dwUserData   用户自定义数据
     */
    void OnStatus(long lTaskContext, int nChannelId, int nStatus, String pszData, long dwUserData);

    /**
     * 命令响应回调函数
     *
     * @param lTaskContext 音视频任务Id
     * @param nChannelId   设备通道Id
     * @param nCommand     命令号
     * @param nResult      执行结果 RENVERA_SUCCESS:执行成功 其他值:失败 "9"
     * @param pszData      响应数据
     * @param nLen         响应数据长度
     */
    void OnCommand(long lTaskContext, int nChannelId, int nCommand, int nResult, String pszData, int nLen);

    /**
     * 任务状态回调函数
     *
     * @param lTaskContext 音视频任务Id
     * @param dwUserData   用户自定义数据
     * @param nTaskStatus  当前任务状态 {@link MNJni.MNTaskStatusCode}
     * @param fProgress    进度
     */
    void OnTaskStatus(long lTaskContext, long dwUserData, int nTaskStatus, float fProgress);

    /**
     * 视频帧数据回调函数（RGB或YUV）
     *
     * @param lTaskContext   音视频任务Id
     * @param nChannelId     设备通道Id
     * @param dwUserData     用户自定义数据
     * @param eDataType      视频数据类型
     * @param pRGBData       RGB数据（RGB565），当eDataType = MOT_RGB时为图像数据，否则不含图像数据
     * @param nDataLen       当eDataType = MOT_RGB时为RGB565数据长度， 否则无意义
     * @param pY             帧图像Y分量
     * @param pU             帧图像U分量
     * @param pV             帧图像V分量
     * @param nWidth         分辨率-宽，当eDataType = MOT_RGB时，无意义
     * @param nHeight        分辨率-高，当eDataType = MOT_RGB时，无意义
     * @param nStrideY       Y分量stride
     * @param nStrideU       U分量stride
     * @param nStrideV       V分量stride
     * @param nFps           帧率
     * @param nSliceType     帧类型:0--I帧、1--P帧
     * @param nYear        帧时间-年
     * @param nMonth         帧时间-月
     * @param nDay           帧时间-日
     * @param nHour          帧时间-时
     * @param nMinute        帧时间-分
     * @param nSecond        帧时间-秒
     * @param nNetSpeed      网速/s
     */
    void OnVideoData(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                     ByteBuffer pY, ByteBuffer pU, ByteBuffer pV, int nWidth, int nHeight,
                     int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                     int nHour, int nMinute, int nSecond, long nNetSpeed);
    /**
     * Byte-array form of OnVideoData, with the same parameter order. Each plane row spans its
     * stride rather than the width, so a Y plane with nStrideY 1280 and nHeight 720 covers 1280 *
     * 720 = 921600 bytes even when nWidth is smaller.
     */
    void OnVideoDataByte(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                         byte[] pY, byte[] pU, byte[] pV, int nWidth, int nHeight,
                         int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                         int nHour, int nMinute, int nSecond, long nNetSpeed);
    /**
     * 音频帧数据回调函数
     *
     * @param lTaskContext 音视频任务Id
     * @param nChannelId   设备通道Id
     * @param dwUserData   用户自定义数据
     * @param pInData      输入的音频数据
     * @param nDataLen     输入的数据长度
     * @param eDataType    输入的音频数据类型
     */
    void OnAudioData(long lTaskContext, int nChannelId, long dwUserData, ByteBuffer pInData, int nDataLen, int eDataType);
    /**
     * Byte-array form of OnAudioData, with the same parameter order; nDataLen gives the length of
     * pInData to use.
     */
    void OnAudioDataByte(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType);

    /**
     * 会话相关事件回调
     *
     * @param lTaskContext   音视频任务Id
     * @param eSessionCtrlType 会话事件类型
     * @param pJSON
     * @param nlen
     */
    void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String pJSON, int nlen);

}
