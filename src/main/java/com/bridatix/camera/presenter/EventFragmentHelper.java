/*
 * Fetches pages of device alarm records from the alarm-list endpoint and hands the parsed
 * EventFragmentBean to an EventFragmentView. The getNewAlarmData variants all build the same JSON
 * filter body and POST it asynchronously, with app key, secret and the current
 * Constants.access_token sent as HTTP headers. They differ only in which pair of view callbacks
 * they report to and in small details of the failure argument. getNewAlarmData1 wraps one serial
 * number into a list before delegating. Reply code 2000 is success, and in every variant except Y,
 * code 3000 calls the inherited getReLoginData before failure is reported.
 */
package com.bridatix.camera.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 获取设备告警信息
 */

public class EventFragmentHelper extends BaseHelper {
    private static final String TAG = EventFragmentHelper.class.getCanonicalName();
    /**
     * Receiver of every result. It is set in the constructor and nulled by onDestory, so each
     * callback checks it before use and silently drops replies that arrive after destruction.
     */
    EventFragmentView eventFrgView = null;
    /**
     * This is the page size that every request in this class actually sends; the pageSize
     * arguments are never put into the body. It is public and static, so reassigning it changes
     * the page size for all instances, with 20 per page by default.
     */
    public static int mPageSize = 20;
    private String mPageNo = null;

    public EventFragmentHelper(EventFragmentView view) {
        this.eventFrgView = view;
    }


    /**
     * Queries alarms for a single serial number, or for Constants.SN when none is given.
     */

    public void getNewAlarmData1(String deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize) {
        // Null and the empty string both fall back to the shared Constants.SN list. Any other
        // value, for example "ABC123", becomes the one-element list ["ABC123"].
        if (deviceSns != null&&!deviceSns.equals("")) {
            ArrayList<String> sns = new ArrayList<>();
            sns.add(deviceSns);
            getNewAlarmData(sns, startTime, endTime, alarmType, subAlarmType, personName, pageStart, pageSize);
        } else {
            getNewAlarmData(Constants.SN, startTime, endTime, alarmType, subAlarmType, personName, pageStart, pageSize);
        }

    }

    /**
     * Requests one page of alarms for the given serial numbers and time window, and reports to
     * onGetAlarmsSuc or onGetAlarmsFailed. The call returns immediately and the result arrives
     * later through the callback. startTime and endTime are sent exactly as given, with no unit
     * conversion and no check that start precedes end.
     */
    public void getNewAlarmData(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        // fastjson writes the list as a JSON array. Under its default settings, null values such
        // as an absent subAlarmType or personName are left out of the serialized body rather than
        // sent as null.
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        // Sends the shared mPageSize, not the pageSize argument. With the default value a caller
        // asking for 50 still receives pages of 20.
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        // Both the URL and the full request body, including filters such as personName, are
        // written to the info log.
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        // access_token is read when this line runs, so the request carries whatever token
        // Constants holds at that moment. A token changed later does not affect a request already
        // sent.
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Covers transport failures and failures to parse the reply into
                        // EventFragmentBean. The exception text goes only to the log; the view
                        // receives null rather than a message.
                        Log.i(TAG, "onError : " + e.getMessage());
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailed(null);
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        // Gson re-serializes the parsed bean only to produce this log line; the
                        // bean itself is passed on unchanged.
                        LogUtil.i(TAG, "getNewAlarmDataX onResponse : " + new Gson().toJson(regBean));
                        // The code is read straight from the parsed bean: 2000 succeeds, 3000
                        // starts re-login, and any other value counts as failure.
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSuc(regBean);
                                break;
                            case 3000:
                                // There is no break here, so execution falls through into default.
                                // A 3000 reply therefore both starts re-login and reports failure
                                // to the view, and the request is not retried here.
                                getReLoginData();

                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailed(null);
                                break;
                        }
                    }
                });
    }

    /**
     * Makes the same request as getNewAlarmData and reports to the Y callbacks. It uses
     * ServerApi.jsonType as the media type and forwards the exception message on transport errors.
     */
    public void getNewAlarmDataY(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        OkHttpUtils
                .postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError : " + e.getMessage());
                        // Unlike the other variants, the view receives e.getMessage(). This can be
                        // null when the exception carries no message, so the view must handle both
                        // null and text.
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailedY(e.getMessage());
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        LogUtil.i(TAG, "getNewAlarmDataY onResponse : " + new Gson().toJson(regBean));
                        // This variant has no 3000 case, so code 3000 lands in default like any
                        // other non-success code and no re-login is started.
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSucY(regBean);
                                break;

                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailedY(null);
                                break;
                        }
                    }
                });
    }


    /**
     * Only the view reference is dropped. Requests still in flight complete and log, and a 3000
     * reply still calls getReLoginData because that call is outside the null check, but nothing
     * reaches the view.
     */
    @Override
    public void onDestory() {
        eventFrgView = null;
    }
    /**
     * Identical to getNewAlarmData except that results go to onGetAlarmsSucZ and
     * onGetAlarmsFailedZ, and the failure argument is null in every case.
     */
    public void getNewAlarmDataZ(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError : " + e.getMessage());
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailedZ(null);
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        LogUtil.i(TAG, "getNewAlarmDataZ onResponse : " + new Gson().toJson(regBean));
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSucZ(regBean);
                                break;
                            case 3000:
                                // This case also falls through into default, so the Z view
                                // receives a failure after re-login starts.
                                getReLoginData();
                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailedZ(null);
                                break;
                        }
                    }
                });
    }
    /**
     * Identical to getNewAlarmData except that results go to the H callbacks. The failure argument
     * is null for both transport errors and non-success codes.
     */
    public void getNewAlarmDataH(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError : " + e.getMessage());
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailedH(null);
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        LogUtil.i(TAG, "getNewAlarmDataH onResponse : " + new Gson().toJson(regBean));
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSucH(regBean);
                                break;
                            case 3000:
                                // Falls through into default as well, so re-login and an H failure
                                // both happen for a 3000 reply.
                                getReLoginData();
                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailedH(null);
                                break;
                        }
                    }
                });
    }
    public void getNewAlarmDataI(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "getNewAlarmDataI onError : " + e.getMessage());
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailedI(null);
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        LogUtil.i(TAG, "getNewAlarmDataI onResponse : " + new Gson().toJson(regBean));
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSucI(regBean);
                                break;
                            case 3000:
                                // Falls through into default, so code 3000 produces both re-login
                                // and onGetAlarmsFailedI(null).
                                getReLoginData();
                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailedI(null);
                                break;
                        }
                    }
                });
    }
    /**
     * Identical to getNewAlarmData except that results go to the X callbacks, and the failure
     * argument differs by cause.
     */
    public void getNewAlarmDataX(ArrayList<String> deviceSns, long startTime, long endTime, int alarmType, String subAlarmType,
                                String personName, int pageStart, int pageSize){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceSns", deviceSns);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("alarmType", alarmType);
        jsonObject.put("subAlarmType", subAlarmType);
        jsonObject.put("personName", personName);
        jsonObject.put("pageStart", pageStart);
        jsonObject.put("pageSize", mPageSize);
        String jsonData = jsonObject.toJSONString();
        Log.i(TAG, "url = " + ServerApi.DEVICE_ALARMSLIST_URL);
        Log.i(TAG, "data = " + jsonData);
        OkHttpUtils
                .postString()
                .mediaType(jsonType)
                .url(ServerApi.DEVICE_ALARMSLIST_URL)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(jsonData)
                .build()
                .execute(new GenericsCallback<EventFragmentBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "getNewAlarmDataX onError : " + e.getMessage());
                        // Transport and parse errors pass null here, while non-success codes pass
                        // an empty string.
                        if (eventFrgView != null)
                            eventFrgView.onGetAlarmsFailedX(null);
                    }

                    @Override
                    public void onResponse(EventFragmentBean regBean, int id) {
                        LogUtil.i(TAG, "getNewAlarmDataX onResponse : " + new Gson().toJson(regBean));
                        switch (regBean.getCode()) {
                            case 2000:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsSucX(regBean);
                                break;
                            case 3000:
                                // Falls through into default, so code 3000 reaches the X failure
                                // callback with an empty string.
                                getReLoginData();
                            default:
                                if (eventFrgView != null)
                                    eventFrgView.onGetAlarmsFailedX("");
                                break;
                        }
                    }
                });
    }
}
