/*
 * Builds and holds the REST endpoint URLs the app calls, as public static strings derived from a
 * domain suffix stored in preferences under the key "logincounty". Three base strings are formed
 * by putting the "rest", "mall" and "order" scheme-and-subdomain prefixes in front of that suffix,
 * and each endpoint field appends a fixed path to HOST. The fields are computed once during class
 * initialization, in textual order, so HOST has to be assigned before any endpoint that reads it.
 * When the stored suffix changes, callers must invoke setHost, which rereads the preference and
 * reassigns the base hosts and then each endpoint; any code that copied a URL string earlier keeps
 * the old value. A shared JSON media type for request bodies is also kept here.
 */
package com.bridatix.camera;

import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;

import okhttp3.MediaType;

/**
 * 所有请求API
 */
public class ServerApi {

    /**
     * Declared final and set to fixed literals, so setHost never touches these two values and they
     * do not depend on the stored domain.
     */
    public static final String APP_KEY="YOUR_APP_KEY";
    public static final String APP_SECRET="YOUR_APP_SECRET";

    public static String HOST = "https://rest"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);

    /**
     * Same suffix behind a "mall" prefix; no endpoint in this class is built from it, and setHost
     * only reassigns it.
     */
    public static String H5_HOST = "https://mall"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);

    /**
     * Unlike the other two base strings this is a complete endpoint: the order prefix, the stored
     * suffix, then a fixed v3 path. It is not built from HOST, so only rerunning this same
     * expression moves it to a new domain.
     */
    public static String H5_ORDER_URL = "https://order"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN)+ "/api/v3/order/getValidityInfo";

    /**
     * Returns only the raw stored suffix, read fresh on every call, not the full HOST string, so
     * it reflects a new preference value even before setHost has run.
     */
    public static String getHOST() {
        return SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
    }

    /**
     * Re-derives the base hosts and endpoint URLs from the current preference value; this is
     * needed because the static field initializers run only once per class load. Call it after the
     * stored "logincounty" value changes, otherwise requests keep going to the domain read at
     * startup.
     */
    public static void setHost(){
        HOST = "https://rest"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
        H5_HOST = "https://mall"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
        H5_ORDER_URL = "https://order"+ SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN)+ "/api/v3/order/getValidityInfo";
        // HOST is reassigned above before this point and each following line reads it, so these
        // assignments must stay below that line or they would rebuild URLs from the old host. Each
        // endpoint field declared after this method has a matching assignment here; a new endpoint
        // added only as a field declaration would not follow a host change.
        getAuthcode = HOST + "/api/v1/users/signup/authcode"; validate = HOST + "/api/v1/users/signup/validate";
        saveUserInfo = HOST + "/api/v1/users/signup/save";
        userSignup = HOST + "/api/v1/users/signup";
        userActive = HOST + "/api/v1/users/active";
        userSignin = HOST + "/api/v1/users/signin";
        USER_SIGNOUT_URL = HOST + "/api/v1/users/signout"; PWD_FIND_URL = HOST + "/api/v1/users/password/find";
        PWD_RESET_URL = HOST + "/api/v1/users/password/reset";
        PWD_CHANGE_URL = HOST + "/api/v1/users/password/change";
        getCaptcha = HOST + "/api/v1/captcha.jpg"; AVATAR_UPLODA_URL = HOST + "/api/v1/users/avatar/upload";
        DOWMLOAD_AVATAR_URL = HOST + "/api/v1/users/avatar/{file_name}";
        GET_USERINFO_URL = HOST + "/api/v1/users/get";
        SET_USERINFO_URL = HOST + "/api/v1/users/set";
        SUBUSER_GET_URL = HOST + "/api/v1/subusers";
        ADD_SUBUERS_URL = HOST + "/api/v1/subusers/add";
        DELETE_SUBERS_URL = HOST + "/api/v1/subusers/delete";
        SET_SUBUSER = HOST + "/api/v1/subusers/right";
        // Paths with brace tokens such as {sn} are kept as literal templates; nothing in this
        // class replaces them, so the caller must substitute the actual value before sending a
        // request.
        DEVICES_URL = HOST + "/api/v1/devices"; BINDDEVCE_URL = HOST + "/api/v1/devices/{sn}/bind"; UNBIND_URL = HOST + "/api/v1/devices/{sn}/unbind";
        MODIFYDEVICE_URL = HOST + "/api/v1/devices/{sn}/modify"; DEVICEISLINE_URL = HOST + "/api/v1/devices/{sn}/online"; ONE_DEVICE_URL = HOST + "/api/v1/devices/{sn}";
        FIRMWARE_URL = HOST + "/api/v1/deivces/{sn}/firmware";
        DEVICE_COVER_URL = HOST + "/api/v1/devices/{sn}/logo/{file_name}";
        SET_DEVICE_COVER_URL = HOST + "/api/v1/devices/{sn}/logo/upload";
        SHARE_SQUARE_URL = HOST + "/api/v1/devices/{device_id}/share";
        UNSHARE_SQUARE_URL = HOST + "/api/v1/devices/{device_id}/unshare";
        DEVICE_ALARMSLIST_URL = HOST + "/api/v3/alarms/list";
        N_DEVICE_ALARMSLIST_URL = HOST + "/api/v3/alarm/list_all";
        MODIFY_ALARMSTATUS_URL = HOST + "/api/v1/alarms/{alarmId }/status/modify";
        DELETE_DEVICEALARMINFO_URL = HOST + "/api/v1/alarms/{alarmId}/delete";
        GATEWAYDATA_URL = HOST + "/api/v1/gatewayData/list";
        SQUARE_LISR_URL = HOST + "/api/v1/lives";
        VIDEO_LIST_URL = HOST + "/api/v1/videos";
        DEV_PUSH_CONFIG_GET =   HOST + "/api/v3/pushconfig/get";
        DEV_PUSH_CONFIG_SET =  HOST + "/api/v3/pushconfig/set";
        PUSH_REGISTER_URL =  HOST + "/api/v1/push/register";
        PUSH_UNREGISTER_URL =  HOST + "/api/v1/push/unregister";
        PUSH_GETCONFIG_URL =  HOST + "/api/v1/pushconfig/get";
        PUSH_SETCONFIG_URL =  HOST + "/api/v1/pushconfig/set";
        GET_FAVORITES_URL = HOST + "/api/v1/favorites/get";
        SET_FAVORITES_URL = HOST + "/api/v1/favorites/set";
        SET_FEEDBACK_URL = HOST + "/api/v1/feedback/set";
        AREAS_URL = HOST + "/api/v1/areas";
        PRESIGNED_URL = HOST + "/api/v1/presignedurl";
        SAVE_USERS_URL = HOST + "/api/v1/users/save";
        FACE_CREATE_GROUP =HOST + "/api/v1/group/create";
        FACE_GROUP_DEL =HOST + "/api/v1/group/delete";
        FACE_GROUP_LIST =HOST + "/api/v1/group/list";
        FACE_GROUP_SETINFO =HOST + "/api/v1/group/set_info";
        FACE_CREATE_PERSONS =HOST + "/api/v1/group/add_persons";
        FACE_PERSON_DEL =HOST + "/api/v1/group/delete_persons";
        FACE_GET_PERSONS =HOST + "/api/v1/person/list";
        FACE_SET_INFO =HOST + "/api/v1/person/set_info";
        FACE_ADD_FACE =HOST + "/api/v1/person/add_face";
        FACE_P_DEL_FACE =HOST + "/api/v1/person/delete_face";
        FACE_BIND_DEVICE =HOST + "/api/v1/group/bind";
        FACE_DEVICE_BANK =HOST + "/api/v1/group/device";
        FACE_UUBIND_BANK =HOST + "/api/v1/group/unbind";
        FACE_UUBIND_QUANTITY = HOST +"/api/v3/users/getUsableFaceQuantity";
        MODYFY_DEV_ALARM_TYPE=HOST +"/api/v3/alarms/type/modify";
        DOOR_DEVICE_WAKEUP=HOST +"/api/v3/device/wakeup";
        FACE_SYNC_GROUP = HOST+"/api/v3/face/syncGroup";
        DEVICE_SHARE_QRCODE =HOST +"/api/v3/user/device_share/qrcode";
        DEVICE_SHARE_SMS =HOST +"/api/v3/user/device_share/sms";
        DEVICE_SHARE_EMAIL =HOST +"/api/v3/user/device_share/email";
        DEVICE_SHARE_INVITE_CODE =HOST +"/api/v3/user/device_share/invite_code";
        DEVICE_SHARE_INVITE_BIND =HOST +"/api/v3/user/device_share/bind";
        DEVICE_SHARE_INVITE_UNBIND =HOST +"/api/v3/user/device_share/unbind";
        DEVICE_SHARE_INVITE_USERS =HOST +"/api/v3/user/device_share/users";
        DEVICE_SHARE_DEVICES =HOST +"/api/v3/user/device_share/devices";
        DEVICE_SHARE_WATCH_TIME =HOST +"/api/v3/user/device_share/watch_time";
        DEVICE_SHARE_UPDATE_AUTHORITY =HOST +"/api/v3/user/device_share/update_authority";
        DEL_ALARMS=HOST+"/api/v3/alarms/delete";
        GET_DEV_TYPE =  HOST +"/api/v3/device/type_list";
        GET_DEV_Lists = HOST + "/api/v3/device/total_list";
        GET_PRE_POSITION = HOST + "/api/v3/pre_position/list";
        SAVE_PRE_POSITION = HOST + "/api/v3/pre_position/save";
        UPDATE_PRE_POSITION = HOST + "/api/v3/pre_position/update";
        DEL_PRE_POSITION = HOST + "/api/v3/pre_position/delete";
        FOUR_G = HOST + "/api/v3/tfc_card/device";
        FOUR_G_WEEKUSED = HOST + "/api/v3/tfc_card/weekUsed";
        // Last reassignment; its field declaration sits first among the declarations below.
        GET_DEVINFO =  HOST +"/api/v3/device/info/sn"; // 获取设备信息;
    }


    /**
     * These initializers depend on HOST already holding the built string, which Java's textual
     * static initialization order guarantees only because HOST is declared above them. Each one
     * must stay identical to its counterpart in setHost, so the URL used at startup and the one
     * rebuilt after a domain change point to the same path.
     */
    public static String GET_DEVINFO = HOST +"/api/v3/device/info/sn";                      // 获取设备信息;
    public static String getAuthcode = HOST + "/api/v1/users/signup/authcode";              // 获取验证码
    public static String validate = HOST + "/api/v1/users/signup/validate";                 //验证token
    public static String saveUserInfo  = HOST + "/api/v1/users/signup/save";                //保存用户信息
    public static String userSignup = HOST + "/api/v1/users/signup";                        //用户注册
    public static String userActive = HOST + "/api/v1/users/active";                        //激活
    public static String userSignin = HOST + "/api/v1/users/signin";                        //用户登录
    public static String USER_SIGNOUT_URL = HOST+ "/api/v1/users/signout";                  //用户注销
    public static String PWD_FIND_URL = HOST+ "/api/v1/users/password/find";               //密码找回
    public static String PWD_RESET_URL =HOST+ "/api/v1/users/password/reset";              //重置密码
    public static String PWD_CHANGE_URL = HOST+ "/api/v1/users/password/change";            //更改密码
    public static String getCaptcha =HOST + "/api/v1/captcha.jpg";                          //获取验证码图片
    public static String AVATAR_UPLODA_URL =HOST + "/api/v1/users/avatar/upload";           //上传头像
    public static String DOWMLOAD_AVATAR_URL =HOST + "/api/v1/users/avatar/{file_name}";    //下载头像
    public static String GET_USERINFO_URL=HOST+"/api/v1/users/get";                         //获取用户信息
    public static String SET_USERINFO_URL=HOST+"/api/v1/users/set";                         //设置用户信息
    public static String SUBUSER_GET_URL=HOST+"/api/v1/subusers";                           //获取子用户信息
    public static String ADD_SUBUERS_URL=HOST+"/api/v1/subusers/add";                       //添加子用户
    public static String DELETE_SUBERS_URL=HOST+"/api/v1/subusers/delete";                  //删除子用户
    public static String SET_SUBUSER=HOST+"/api/v1/subusers/right";                         //设置子用户权限
    public static String DEVICES_URL=HOST+"/api/v1/devices";                                //获取设备
    /**
     * Like the other {sn} paths below, this is a template; a caller substituting serial S gets
     * HOST + "/api/v1/devices/" + S + "/bind".
     */
    public static String BINDDEVCE_URL=HOST+"/api/v1/devices/{sn}/bind";                    //绑定设备
    public static String UNBIND_URL=HOST+"/api/v1/devices/{sn}/unbind";                     //解绑设备
    public static String MODIFYDEVICE_URL=HOST+"/api/v1/devices/{sn}/modify";               //修改设备名称
    public static String DEVICEISLINE_URL=HOST+"/api/v1/devices/{sn}/online";               //获取设备是否在线
    public static String ONE_DEVICE_URL=HOST+"/api/v1/devices/{sn}";                        //获取单个设备信息
    public static String FIRMWARE_URL=HOST+"/api/v1/deivces/{sn}/firmware";                 //获取设备固件升级信息
    public static String DEVICE_COVER_URL=HOST+"/api/v1/devices/{sn}/logo/{file_name}";     //获取设备封面
    public static String SET_DEVICE_COVER_URL=HOST+"/api/v1/devices/{sn}/logo/upload";      //更新设备封面
    /**
     * This pair uses a {device_id} token rather than {sn}, so code filling these templates must
     * replace that token name.
     */
    public static String SHARE_SQUARE_URL=HOST+"/api/v1/devices/{device_id}/share";         //分享到广场
    public static String UNSHARE_SQUARE_URL=HOST+"/api/v1/devices/{device_id}/unshare";     //移出广场
    /**
     * Endpoints in this class mix v1 and v3 path versions; each field carries its own version
     * prefix, and nothing here switches them as a group.
     */
    public static String DEVICE_ALARMSLIST_URL=HOST+"/api/v3/alarms/list";                  //设备报警信息列表
    public static String N_DEVICE_ALARMSLIST_URL=HOST+"/api/v3/alarm/list_all";                  //设备报警信息列表
    public static String MODIFY_ALARMSTATUS_URL = HOST+"/api/v1/alarms/{alarmId }/status/modify";//报警状态更改
    public static String DELETE_DEVICEALARMINFO_URL = HOST+"/api/v1/alarms/{alarmId}/delete";   //删除设备报警信息
    public static String GATEWAYDATA_URL = HOST+"/api/v1/gatewayData/list";                     //网关参数的列表
    public static String SQUARE_LISR_URL=HOST+"/api/v1/lives";                                  //广场列表
    public static String VIDEO_LIST_URL = HOST + "/api/v1/videos";                              //视屏列表
    public static String DEV_PUSH_CONFIG_GET = HOST + "/api/v3/pushconfig/get";                 //获取推送开关状态
    public static String DEV_PUSH_CONFIG_SET = HOST + "/api/v3/pushconfig/set";                 //设置推送开关
    public static String PUSH_REGISTER_URL = HOST + "/api/v1/push/register";                    //推送注册
    public static String PUSH_UNREGISTER_URL = HOST + "/api/v1/push/unregister";                //推送注销
    public static String PUSH_GETCONFIG_URL = HOST + "/api/v1/pushconfig/get";                  //获取推送配置
    public static String PUSH_SETCONFIG_URL = HOST + "/api/v1/pushconfig/set";                  //设置推送配置
    public static String GET_FAVORITES_URL = HOST +"/api/v1/favorites/get";                     //获取收藏
    public static String SET_FAVORITES_URL = HOST +"/api/v1/favorites/set";                     //设置收藏
    public static String SET_FEEDBACK_URL = HOST+ "/api/v1/feedback/set";                       //设置问题反馈
    public static String AREAS_URL = HOST+"/api/v1/areas";                                      //获取城市区域列表
    public static String PRESIGNED_URL = HOST +"/api/v1/presignedurl";                          //获取预签名URL
    public static String SAVE_USERS_URL = HOST+"/api/v1/users/save";                            //保存用户时区语言
    public static String FACE_CREATE_GROUP=HOST+"/api/v1/group/create";                         //创建人脸库
    public static String FACE_GROUP_DEL=HOST+"/api/v1/group/delete";                            //删除人脸库
    public static String FACE_GROUP_LIST=HOST+"/api/v1/group/list";                             //人脸库列表
    public static String FACE_GROUP_SETINFO=HOST+"/api/v1/group/set_info";                      //设置人脸库属性
    public static String FACE_CREATE_PERSONS=HOST+"/api/v1/group/add_persons";                  //创建人员
    public static String FACE_PERSON_DEL=HOST+"/api/v1/group/delete_persons";                   //删除人员
    public static String FACE_GET_PERSONS=HOST+"/api/v1/person/list";                           //获取人员列表
    public static String FACE_SET_INFO=HOST+"/api/v1/person/set_info";                          //人员信息更改
    public static String FACE_ADD_FACE=HOST+"/api/v1/person/add_face";                          //设置人员人脸
    public static String FACE_P_DEL_FACE=HOST+"/api/v1/person/delete_face";                     //删除人员人脸
    public static String FACE_BIND_DEVICE=HOST+"/api/v1/group/bind";                            //人脸库绑定设备
    public static String FACE_DEVICE_BANK=HOST+"/api/v1/group/device";                          //获取人脸库绑定设备
    public static String FACE_UUBIND_BANK=HOST+"/api/v1/group/unbind";                          //解绑人脸库绑定设备
    public static String FACE_UUBIND_QUANTITY = HOST+"/api/v3/users/getUsableFaceQuantity";     //获取用户剩余人脸库设置人脸数量
    public static String MODYFY_DEV_ALARM_TYPE=HOST+"/api/v3/alarms/type/modify";               //修改报警类型
    public static String DOOR_DEVICE_WAKEUP=HOST+"/api/v3/device/wakeup";                       //门铃唤醒
    public static String FACE_SYNC_GROUP = HOST+"/api/v3/face/syncGroup";                       //同步人脸接口
    public static String DEVICE_SHARE_QRCODE =HOST+"/api/v3/user/device_share/qrcode";          //生成二维码
    public static String DEVICE_SHARE_SMS =HOST+"/api/v3/user/device_share/sms";                //短信分享
    public static String DEVICE_SHARE_EMAIL =HOST+"/api/v3/user/device_share/email";            //邮箱分享
    public static String DEVICE_SHARE_INVITE_CODE =HOST+"/api/v3/user/device_share/invite_code";    //通过设备sn获取邀请码
    public static String DEVICE_SHARE_INVITE_BIND =HOST+"/api/v3/user/device_share/bind";           //通过邀请码绑定摄像头
    public static String DEVICE_SHARE_INVITE_UNBIND =HOST+"/api/v3/user/device_share/unbind";       //通过邀请码解绑摄像头
    public static String DEVICE_SHARE_INVITE_USERS =HOST+"/api/v3/user/device_share/users";         //通过邀请码获取分享用户信息
    public static String DEVICE_SHARE_DEVICES =HOST+"/api/v3/user/device_share/devices";            //通过邀请码获取摄像头信息
    public static String DEVICE_SHARE_WATCH_TIME =HOST+"/api/v3/user/device_share/watch_time";      //分享有效观看时间
    public static String DEVICE_SHARE_UPDATE_AUTHORITY =HOST+"/api/v3/user/device_share/update_authority";      //修改通话权限
    public static String FOUR_G = HOST + "/api/v3/tfc_card/device";                               //四g卡信息
    public static String FOUR_G_WEEKUSED = HOST +"/api/v3/tfc_card/weekUsed";                    //获取流量图注
    public static String GET_DEV_TYPE =  HOST +"/api/v3/device/type_list";//获取设备分类列表
    public static String GET_DEV_Lists = HOST + "/api/v3/device/total_list";//获取所有设备列表
    public static String GET_PRE_POSITION = HOST + "/api/v3/pre_position/list";//获取设备预置点
    public static String SAVE_PRE_POSITION = HOST + "/api/v3/pre_position/save";//保存设备预置点
    public static String UPDATE_PRE_POSITION = HOST + "/api/v3/pre_position/update";//更新设备预置点
    public static String DEL_PRE_POSITION = HOST + "/api/v3/pre_position/delete";//删除设备预置点
    /**
     * Declared after the preset endpoints but assigned before them in setHost; the order among
     * endpoint fields does not matter, since each one depends only on HOST.
     */
    public static String DEL_ALARMS=HOST+"/api/v3/alarms/delete";//删除设备报警信息 v3
    /**
     * Final and independent of HOST, so setHost leaves it alone. The string is a well-formed media
     * type, so MediaType.parse returns a value here rather than null; it gives the JSON content
     * type with a UTF-8 charset for request bodies.
     */
    public static final MediaType jsonType= MediaType.parse("application/json; charset=utf-8");// post请求json格式;

}
