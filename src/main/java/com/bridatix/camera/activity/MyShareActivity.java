/*
 * Shows two swipeable pages of device sharing: devices the user shared to others and devices
 * others shared to the user. onCreate builds both pages, then starts two signed GET requests. Each
 * reply goes through getData, which turns a JSON array into a map of SubUserBean lists keyed by
 * device name. That map becomes a MyShareAdapter on the matching page's list, or that page shows
 * its empty placeholder. The two tab labels and the pager stay in step through onClick and the
 * page-change listener.
 */
package com.bridatix.camera.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.MyShareAdapter;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.SubUserBean;
import com.bridatix.camera.utils.CodeProperties;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的设备分享
 */
public class MyShareActivity extends BaseActivity {
    private ListView listView1;
    private ListView listView2;
    private MyShareAdapter adater1;
    private MyShareAdapter adater2;
    private RelativeLayout rl_noshare;
    private RelativeLayout rl_nofriendshare;

    /**
     * Values for getData's flag. Only 1 takes the direct field mapping; any other value takes the
     * swapped mapping.
     */
    public static final int SHARE_TO_FRIEND = 1;
    public static final int FRIEND_SHARE_ME = 2;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Results of getData for page one and page two. They are replaced whole on each successful
     * reply and cleared in onDestroy.
     */
    HashMap<String, ArrayList<SubUserBean>> userMap1 = new HashMap<>();
    HashMap<String, ArrayList<SubUserBean>> userMap2 = new HashMap<>();
    private List<View> pagers;
    private PagerAdapter pagerAdapter;
    private View view2;
    private View view1;
    /**
     * Backing lists that getData appends every parsed bean to before grouping, one per page.
     */
    private List<SubUserBean> subUserList1 = new ArrayList<>();
    private List<SubUserBean> subUserList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_my_share);
        setLineGone();
        setTvTitle("分享");
        // initViews must run before the requests start, because both reply handlers use
        // listView1/listView2, the placeholders and pagerAdapter that it creates.
        initViews();
        initMyShareData();
        initFriendShareToMeData();
    }

    /**
     * 好友分享给我的数据
     */
    private void initFriendShareToMeData() {
        long l_time = System.currentTimeMillis();
        // The same query is built for both requests: the current millis go in both timeStamp and
        // the sign input, so each call gets a fresh signature. did is sent empty.
        String params = "?apiKey=" + Constants.apikey + "&" + "userId=" + Constants.userid
                + "&timeStamp=" + l_time + "&sign=" + FileUtil.getParams("", l_time, "", "", null, -1) + "&did=";
        OkHttpUtils.get()
                .url(Constants.hostUrl + "/rest/getUserSonForDevice" + params)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, so page two keeps neither its list
                        // nor its placeholder.
                        ToastUtils.MyToast(getResources().getString(R.string.net_err));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        initFriendDatas(response);
                    }
                });
    }

    /**
     * 设置好友数据列表
     */
    private void initFriendDatas(String response) {
        JSONObject json;
        try {
            // A reply that is not JSON or lacks an int "code" throws here and is only printed,
            // leaving the page unchanged.
            json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 200) {
                String array = json.getString("data");
                if (!(response.equals("{}"))) {
                    userMap2 = getData(array, subUserList2, FRIEND_SHARE_ME);
                    adater2 = new MyShareAdapter(this, userMap2);
                }
                // With no groups the list is hidden and the friend placeholder shown. Otherwise
                // the adapter is attached and the pager told to refresh.
                if (userMap2.size() == 0) {
                    listView2.setVisibility(View.GONE);
                    rl_nofriendshare.setVisibility(View.VISIBLE);
                } else {
                    if (adater2 != null) {
                        listView2.setAdapter(adater2);
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            } else {
                // Any code other than 200 is turned into a message by CodeProperties and toasted.
                ToastUtils.MyToast(CodeProperties.getErrorStr(this, code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的设备分享
     */
    private void initMyShareData() {
        long l_time = System.currentTimeMillis();
        String params = "?apiKey=" + Constants.apikey + "&" + "userId=" + Constants.userid
                + "&timeStamp=" + l_time + "&sign=" + FileUtil.getParams("", l_time, "", "", null, -1) + "&did=";
        OkHttpUtils.get()
                .url(Constants.hostUrl + "/rest/gradUserSonInfo" + params)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.MyToast(getResources().getString(R.string.net_err));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("dddddd", response);
                        initDatas(response);

                    }
                });
    }

    /**
     * 初始化设备分享数据
     */
    private void initDatas(String response) {
        // A null reply is ignored. Unlike initFriendDatas, the empty check and placeholder here
        // sit inside the "{}" test, so they run only after getData.
        if (response != null) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                int code = json.getInt("code");
                if (code == 200) {
                    String array = json.getString("data");
                    if (!(response.equals("{}"))) {
                        // Page one uses flag 1, so fields map directly and the share time is
                        // trimmed rather than converted.
                        userMap1 = getData(array, subUserList1, SHARE_TO_FRIEND);
                        adater1 = new MyShareAdapter(this, userMap1);
                        if (userMap1.size() == 0) {
                            listView1.setVisibility(View.GONE);
                            rl_noshare.setVisibility(View.VISIBLE);
                        } else {
                            if (adater1 != null) {
                                listView1.setAdapter(adater1);
                            }
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtils.MyToast(CodeProperties.getErrorStr(this, code));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据处理
     *
     * @param arrayJson
     * @return HashMap<String,ArrayList<SubUserBean>>
     */
    public HashMap<String, ArrayList<SubUserBean>> getData(String arrayJson, List<SubUserBean> list, int flag) {
        HashMap<String, ArrayList<SubUserBean>> userMap = new HashMap<>();
        List<String> devNames = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(arrayJson);
            for (int i = 0; i < array.length(); i++) {
                SubUserBean bean = new SubUserBean();
                JSONObject userObj = (JSONObject) array.get(i);
                // Flag 1 keeps username and devname as sent. It drops the last two characters of
                // stime, so a 21-character value keeps its first 19.
                if (flag == 1) {
                    bean.setUsername(userObj.getString("username"));
                    bean.setState(userObj.getInt("state"));
                    bean.setDevname(userObj.getString("devname"));
                    bean.setShareTime(userObj.getString("stime").substring(0, userObj.getString("stime").length() - 2));
                    if (userObj.has("logo")) {
                        bean.setImageUrl(userObj.getString("logo"));
                    }
                } else {
                    // json: devName字段代表登录名，username字段代表设备名
                    bean.setUsername(userObj.getString("devname"));
                    bean.setState(userObj.getInt("state"));
                    bean.setDevname(userObj.getString("username"));
                    // Here stime holds epoch milliseconds and is formatted by getShareMeTime. A
                    // non-numeric value throws, which the catch below treats like any other parse
                    // failure.
                    bean.setShareTime(getShareMeTime(userObj.getString("stime")));
                    if (userObj.has("logo")) {
                        bean.setImageUrl(userObj.getString("logo"));
                    }
                }
                list.add(bean);
                devNames.add(bean.getDevname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 自己做了一个简单hashMap */
        for (int i = devNames.size() - 1; i > -1; i--) {
            String dev = devNames.get(i);
            ArrayList<SubUserBean> subUser = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (dev.equals(list.get(j).getDevname())) {
                    subUser.add(list.get(j));
                }
            }
            userMap.put(dev, subUser);
        }
        return userMap;
    }

    @SuppressLint("SimpleDateFormat")
    public String getShareMeTime(String millys) {
        // Long.parseLong throws NumberFormatException for non-numeric input. The caller relies on
        // its own catch for that.
        long millisecond = Long.parseLong(millys);
        Date d = new Date(millisecond);
        // Formats in the device's default time zone as date and 24-hour time, so "0" gives the
        // epoch instant in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    private void initViews() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Page 1 highlights the right label and its underline and dims the left. Any other
                // page does the reverse.
                if (arg0 == 1) {
                    tvRight.setTextColor(getResources().getColor(R.color.title_start));
                    line2.setBackgroundColor(getResources().getColor(R.color.title_start));
                    tvLeft.setTextColor(getResources().getColor(R.color.into_item));
                    line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    tvLeft.setTextColor(getResources().getColor(R.color.title_start));
                    line1.setBackgroundColor(getResources().getColor(R.color.title_start));
                    tvRight.setTextColor(getResources().getColor(R.color.into_item));
                    line2.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        LayoutInflater inflater = getLayoutInflater();
        pagers = new ArrayList<>();
        // Both page layouts use the id share_listview_main, so each list must be found through its
        // own inflated view, not the activity.
        view1 = inflater.inflate(R.layout.my_share, null);
        listView1 = (ListView) view1.findViewById(R.id.share_listview_main);
        rl_noshare = (RelativeLayout) view1.findViewById(R.id.rl_noshare);
        pagers.add(view1);
        view2 = inflater.inflate(R.layout.my_share_fromfriend, null);
        listView2 = (ListView) view2.findViewById(R.id.share_listview_main);
        rl_nofriendshare = (RelativeLayout) view2.findViewById(R.id.rl_nofriendshare);
        pagers.add(view2);
        // The page list is filled before the adapter is set, because getCount reads pagers.size().
        pagerAdapter = new MyPagerAdapter();
        pager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        // Tapping a label only moves the pager. The page-change listener then recolors the labels,
        // which keeps both inputs in step.
        switch (view.getId()) {
            case R.id.tv_left:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                pager.setCurrentItem(1);
                break;
        }

    }

    /**
     * Serves the two prebuilt page views by position instead of inflating new ones.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so identity is the right
            // match.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pagers.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for that position, so it can be added again when the page
            // returns.
            View view = pagers.get(position);
            container.removeView(view);

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the parsed lists and both maps before the base class tears down.
        subUserList1.clear();
        subUserList2.clear();
        userMap1.clear();
        userMap2.clear();
        super.onDestroy();
    }
}
