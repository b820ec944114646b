/*
 * Binds a device to the signed-in account through the device bind endpoint, and sends free-text
 * log messages to the server. addDeviceData and addDeviceDataQr post the same body to the same
 * URL. Only addDeviceData reports back to the AddDevView and signs in again when the server
 * returns 3000; addDeviceDataQr just logs the response. The access token is read from
 * Constants.access_token at call time, and onDestory drops the view so late responses are ignored.
 */
package com.bridatix.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.viewinface.AddDevView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class AddDevHelper extends BaseHelper{
    /**
     * Receiver of addDeviceData results; it is package-visible and set to null by onDestory.
     */
    AddDevView addDevView;
    public AddDevHelper(AddDevView addDevView){
        this.addDevView=addDevView;
    }

    /**
     * sid becomes part of the URL path, and access_toden is sent under the key "vn".
     */
    public void addDeviceData(String sid, String access_toden, final double longitude, final double latitude) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("vn", access_toden);
        // Coordinates are sent only when at least one is nonzero: (0, 0) omits both keys, while
        // (0, 22.5) sends lon 0 and lat 22.5.
        if(longitude!=0||latitude!=0) {
            jsonObject.put("lon", longitude);
            jsonObject.put("lat", latitude);
        }
        String params= jsonObject.toJSONString();
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + "/api/v2/devices/" + sid + "/bind").content(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator() ) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(addDevView!=null){
                    addDevView.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if(addDevView!=null){
                    LogUtil.i("AddDevHelper", new Gson().toJson(response));
                    // A 3000 code starts an asynchronous re-login, yet the same response still
                    // goes to onSucc below, so the view must check the code itself.
                    if(response.getCode()==3000){
                        getReLoginData();
                    }
                    addDevView.onSucc(response);
                }
            }
        });
    }
    /**
     * Posts exactly what addDeviceData would, but with no view callback; failures are dropped
     * silently and responses are only logged.
     */
    public void addDeviceDataQr(String sid, String access_toden, double longitude, double latitude) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("vn", access_toden);
        if(longitude!=0||latitude!=0) {
            jsonObject.put("lon", longitude);
            jsonObject.put("lat", latitude);
        }
        String params= jsonObject.toJSONString();
        LogUtil.i("AddDevHelper","params:"+sid + "," + access_toden + "," + longitude + "," + latitude);
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + "/api/v2/devices/" + sid + "/bind").content(params).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator() ) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                LogUtil.i("AddDevHelper",new Gson().toJson(response));
            }
        });
    }
    public void sendSDKCallBack(String msg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", msg);
        String params= jsonObject.toJSONString();
        // Unlike the bind calls, the credentials and token travel as headers here, and the body
        // holds only {"msg": msg}; the outcome is ignored.
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + "/api/v3/save_log").addHeader("app_key","YOUR_APP_KEY").addHeader("app_secret","YOUR_APP_SECRET").addHeader("access_token",Constants.access_token).content(params).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator() ) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    @Override
    public void onDestory() {
        addDevView=null;
    }
}
