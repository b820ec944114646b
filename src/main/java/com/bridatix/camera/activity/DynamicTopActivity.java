/*
 * Shows one day of alarm events for a set of devices, split by the alarm categories passed in the
 * starting intent. getAlarmMore sends one helper request per recognised category and marks that
 * request's family as pending. Each family's success or failure callback marks it done, and
 * successful replies are folded into a date-keyed map through onGetAlarmsSuc. refreshFinished runs
 * after every callback, but it only updates the list, the progress dialog and the pull-to-refresh
 * spinner once all six families report done. Picking another day in the calendar popup clears the
 * collected data and restarts the cycle; pulling to refresh restarts it without clearing.
 */
package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.bean.DynamicTypeBean;
import com.bridatix.camera.models.dynamic.DynamicBean;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.modules.dynamic.DynamicBaseAdapter;
import com.bridatix.camera.modules.dynamic.MapKeyComparator;
import com.bridatix.camera.modules.event.horizontalcalender.ZzHorizontalCalenderViewNext;
import com.bridatix.camera.presenter.EventFragmentHelper;
import com.bridatix.camera.presenter.tools.SameTimeMessage;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DynamicTopActivity extends Activity implements EventFragmentView {

    private static final String TAG = "DynamicTopActivity";
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.top_tv_time)
    TextView topTvTime;
    @Bind(R.id.top_tip)
    ImageView topTip;
    @Bind(R.id.top_title_ll)
    LinearLayout topTitleLl;
    @Bind(R.id.top_xrv)
    RecyclerView topXrv;
    @Bind(R.id.iv_noshare)
    ImageView ivNoshare;
    @Bind(R.id.err_msg)
    TextView errMsg;
    @Bind(R.id.top_nodata_lay)
    RelativeLayout topNodataLay;
    @Bind(R.id.top_top)
    RelativeLayout topTop;
    @Bind(R.id.top_sp)
    SwipeRefreshLayout topSp;

    /**
     * Bounds of the searched day as returned by DateUtil.parseTime2Long. They are set from a date
     * string in initViews and again whenever a new day is picked.
     */
    long startSearchTime;
    long endSearchTime;
    ZProgressHUD zProgressHUD;
    /**
     * Device serials sent with every request. The list is filled only from the "selectSn" extra
     * and stays empty if that extra is absent.
     */
    ArrayList<String> listSn = new ArrayList<>();
    private DynamicBaseAdapter baseAdapter;
    PopupWindow popupWindow;
    View contentViews;
    DynamicTypeBean dynamicTypeBean;
    String subAlarmType;

    List<String> list = new ArrayList<>();
    private SameTimeMessage sameTimeMsg = new SameTimeMessage();
    /**
     * One completion flag per request family; refreshFinished waits until all six are true. The
     * plain flag covers the shared getNewAlarmData callback and is derived from pendingCallCount
     * rather than set directly by its callbacks.
     */
    boolean isCallFlagFinished = false;
    boolean isCallFlagXFinished = false;
    boolean isCallFlagYFinished = false;
    boolean isCallFlagZFinished = false;
    boolean isCallFlagHFinished = false;
    boolean isCallFlagIFinished = false;
    /**
     * Number of outstanding getNewAlarmData requests. Two categories (type 10, and type 3 with sub
     * type "4") report through the same onGetAlarmsSuc/onGetAlarmsFailed pair, so a single flag is
     * not enough.
     */
    private int pendingCallCount = 0;

    private EventFragmentHelper helper;
    String _mYmd;
    String mPerson = null;
    /**
     * Collected results keyed by "yyyy-MM-dd" day strings. _mTimeData holds the same keys as a
     * list, which refreshFinished sorts before handing both to the adapter.
     */
    HashMap<String, DynamicBean> _mDataMap = new HashMap<String, DynamicBean>();
    List<String> _mTimeData = new ArrayList<String>();
    /**
     * Set before a reload started by pull-to-refresh or a date change, so refreshFinished knows it
     * must stop the spinner.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamictop);
        // Binding must come before the status bar padding and initViews, because both use the
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, topTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage(getString(R.string.task_load));
        list.add("sss");
        initViews();
        Constants.isSelect = true;
        // The adapter starts with an empty list; refreshFinished supplies the keys and the map
        // later.
        baseAdapter = new DynamicBaseAdapter(this, new ArrayList(), R.layout.new_event_item);
        baseAdapter.openLoadAnimation(false);
        topXrv.setAdapter(baseAdapter);
        topSp.setColorSchemeResources(R.color.title_end, R.color.title_start);
        topSp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike a date change, a pull-to-refresh does not clear _mDataMap or _mTimeData
                // before reloading.
                isRefresh = true;
                getAlarmMore();
            }
        });
        // The progress dialog stays up until refreshFinished sees every requested family done.
        zProgressHUD.show();
        getAlarmMore();
        // The popup is built only after the first request is sent. onClick checks contentViews, so
        // tapping the title before this point does nothing.
        openTopTimePopWindow();
    }

    /**
     * Reads the category selection, the person and the day from the intent and derives the day's
     * bounds. getAlarmMore needs dynamicTypeBean and helper from here, so this must run first.
     */
    private void initViews() {
        helper = new EventFragmentHelper(this);
        Intent intent = getIntent();
        dynamicTypeBean = (DynamicTypeBean) intent.getSerializableExtra("dynamicTypeBean");
        mPerson = intent.getStringExtra("mPerson");
        _mYmd = intent.getStringExtra("searchTimeDate");
        // The searchTimeDate string gets " 00:00:00" and " 23:59:59" appended, so the search spans
        // the whole day down to its last second.
        startSearchTime = DateUtil.parseTime2Long(_mYmd + " 00:00:00");
        endSearchTime = DateUtil.parseTime2Long(_mYmd + " 23:59:59");
        listSn.clear();
        if (intent.getStringArrayListExtra("selectSn") != null) {
            listSn.addAll(intent.getStringArrayListExtra("selectSn"));
        }
        topTvTime.setText(_mYmd);
        // Shared static copy of the shown day; it is updated again on each new selection.
        Constants.ymd = _mYmd;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topXrv.setLayoutManager(layoutManager);
    }

    /**
     * Every flag starts true and only the requested families are set false. A family that is not
     * requested therefore never blocks refreshFinished.
     */
    public void getAlarmMore() {
        isCallFlagFinished = true;
        pendingCallCount = 0;
        isCallFlagYFinished = true;
        isCallFlagZFinished = true;
        isCallFlagHFinished = true;
        isCallFlagIFinished = true;
        isCallFlagXFinished = true;
        // Each category is matched on both alarm type and sub type, and any pair not listed is
        // skipped. Two pairs share getNewAlarmData and increment the counter; each other pair owns
        // one flag.
        for (DynamicTypeBean.DynamicType i : dynamicTypeBean.getDynamicTypes()) {
            LogUtil.i(TAG,"getAlarmType : " + i.getAlarmType() + " , getSubAlarmType : " + i.getSubAlarmType());
            if (i.getAlarmType() == 10 && "".equals(i.getSubAlarmType())) {
                isCallFlagFinished = false;
                pendingCallCount++;
                helper.getNewAlarmData(listSn, startSearchTime, endSearchTime, 10, "", null, 0, 60);
            } else if (i.getAlarmType() == 8 && "".equals(i.getSubAlarmType())) {
                isCallFlagZFinished = false;
                helper.getNewAlarmDataZ(listSn, startSearchTime, endSearchTime, 8, "", null, 0, 60);
            } else if (i.getAlarmType() == 3 && "4".equals(i.getSubAlarmType())) {
                isCallFlagFinished = false;
                pendingCallCount++;
                helper.getNewAlarmData(listSn, startSearchTime, endSearchTime, 3, "4", null, 0, 60);
            } else if (i.getAlarmType() == 3 && "3".equals(i.getSubAlarmType())) {
                isCallFlagYFinished = false;
                // This is the only family that passes mPerson; the others send null.
                helper.getNewAlarmDataY(listSn, startSearchTime, endSearchTime, 3, "3", mPerson, 0, 60);
            } else if (i.getAlarmType() == 11 && "".equals(i.getSubAlarmType())) {
                isCallFlagHFinished = false;
                helper.getNewAlarmDataH(listSn, startSearchTime, endSearchTime, 11, "", null, 0, 60);
            } else if (i.getAlarmType() == 12 && "1".equals(i.getSubAlarmType())) {
                isCallFlagIFinished = false;
                helper.getNewAlarmDataI(listSn, startSearchTime, endSearchTime, 12, "1", null, 0, 60);
            } else if (i.getAlarmType() == 256 && "".equals(i.getSubAlarmType())) {
                isCallFlagXFinished = false;
                helper.getNewAlarmDataX(listSn, startSearchTime, endSearchTime, 256, "", null, 0, 60);
            }
        }
        // Handles the case where nothing was requested. An empty category list leaves all six
        // flags true, so this call at once closes the dialog and shows either the data or the
        // empty layout.
        refreshFinished();
    }

    //时间弹框
    public void openTopTimePopWindow() {
        contentViews = LayoutInflater.from(this).inflate(R.layout.calender_item_next, null);
        // Focusable popup, full width and as tall as its content.
        popupWindow = new PopupWindow(contentViews, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup normally.
                return false;
            }
        });
        popupWindow.setFocusable(true);
        // A background drawable is set so that a touch outside the focusable popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // However the popup is dismissed, PopDisMissListener restores the window alpha and the
        // arrow icon.
        popupWindow.setOnDismissListener(new PopDisMissListener());
        ZzHorizontalCalenderViewNext view = (ZzHorizontalCalenderViewNext) contentViews.findViewById(R.id.calender_view);
        view.setDaySelectionColorResId(android.R.color.white);
        view.setViewData(_mYmd);
        view.setOnDaySelectedListener(new ZzHorizontalCalenderViewNext.OnDaySelectedListener() {
            @Override
            public void onSelected(boolean hasChanged, int year, int month, int day) {
            }

            @Override
            public void onNewSelected(String ymd) {
                // Picking a day dismisses the popup and recomputes the bounds the same way
                // initViews does. It clears the collected data before reloading, so only the new
                // day's results are shown.
                _mYmd = ymd;
                Constants.ymd = _mYmd;
                popupWindow.dismiss();
                long startTime = DateUtil.parseTime2Long(ymd + " 00:00:00");
                long endTime = DateUtil.parseTime2Long(ymd + " 23:59:59");
                startSearchTime = startTime;
                endSearchTime = endTime;
                LogUtil.i(TAG, "requestBody startSearchTime : " + startSearchTime);
                LogUtil.i(TAG, "requestBody endSearchTime : " + endSearchTime);
                isRefresh = true;
                topTvTime.setText(ymd);
                _mDataMap.clear();
                _mTimeData.clear();
                zProgressHUD.show();
                getAlarmMore();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.6 dims it behind the popup and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.btn_back, R.id.top_title_ll, R.id.iv_noshare})
    public void onClick(View view) {
        // Only the back button and the title row have cases here; clicks on any other bound view
        // fall through without effect.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.top_title_ll:
                if (contentViews != null) {
                    topTip.setImageResource(R.mipmap.time_icon_retract);
                    backgroundAlpha(0.6f);
                    // Drops the calendar popup below the tapped title row.
                    popupWindow.showAsDropDown(view);
                }
                break;
        }
    }

    @Override
    public void onGetAlarmsSuc(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            // An empty reply adds nothing, so the merge overload never calls alarms.get(0) on an
            // empty list.
            onGetAlarmsSuc(regBean.getAlarms(), "a");
        }
        // Counts down the shared getNewAlarmData requests, and the flag turns true only when the
        // last one answers. For example, with both type 10 and type 3/"4" selected the count
        // starts at 2: the first reply leaves 1 and false, the second leaves 0 and true.
        isCallFlagFinished = --pendingCallCount <= 0;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsSucY(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "y");
        }
        // Each of the other families sends a single request, so its one reply completes it.
        isCallFlagYFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsSucZ(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "z");
        }
        isCallFlagZFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsSucH(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "h");
        }
        isCallFlagHFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsSucI(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "i");
        }
        isCallFlagIFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsSucX(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "x");
        }
        isCallFlagXFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsFailed(String msg) {
        // A failure counts as an answer, so a failed request does not hold the dialog open. Only
        // this shared family shows a toast on failure.
        isCallFlagFinished = --pendingCallCount <= 0;
        refreshFinished();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onGetAlarmsFailedX(String msg) {
        // Failures of the single-request families complete them without a message.
        isCallFlagXFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsFailedY(String msg) {
        isCallFlagYFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsFailedZ(String msg) {
        isCallFlagZFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsFailedH(String msg) {
        isCallFlagHFinished = true;
        refreshFinished();
    }

    @Override
    public void onGetAlarmsFailedI(String msg) {
        isCallFlagIFinished = true;
        refreshFinished();
    }

    /**
     * Merges one batch into the day map. The first alarm's time picks the key for the whole batch,
     * and the tag picks which of the bean's six event slots receives it. For example, a "z" batch
     * adds its day key to _mTimeData once, then calls addEvent3 on the existing bean for that key
     * or on a new one.
     */
    public void onGetAlarmsSuc(List<AlarmsBean> alarms, String isY) {
        AlarmsBean lalarm = alarms.get(0);
        String timeKey = DateUtil.getStringDateByLong(lalarm.getAlarmTime(), "yyyy-MM-dd");
        // The contains check keeps each day key only once in the list, even when several batches
        // land on the same day.
        if (!_mTimeData.contains(timeKey)) {
            _mTimeData.add(timeKey);
        }
        DynamicBean dynamicBean = _mDataMap.get(timeKey);
        if ("a".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent1(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent1(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if ("y".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent2(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent2(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if ("z".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent3(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent3(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if ("h".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent4(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent4(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if ("i".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent5(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent5(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if ("x".equals(isY)) {
            if (dynamicBean != null) {
                dynamicBean.addEvent6(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent6(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
    }

    /**
     * Does nothing until all six families are done. It then stops the spinner if a reload asked
     * for it, closes the dialog, and shows either the sorted results or the empty layout.
     */
    public void refreshFinished() {
        if (isCallFlagFinished && isCallFlagYFinished && isCallFlagZFinished && isCallFlagHFinished
                && isCallFlagIFinished && isCallFlagXFinished) {
            if (isRefresh) {
                isRefresh = false;
                if (topXrv != null) {
                    topSp.setRefreshing(false);
                }
            }
            if (zProgressHUD.isShowing()) {
                zProgressHUD.dismiss();
            }
            // An empty map, for example when every reply was empty or failed, hides the list and
            // shows the no-data layout.
            if (_mDataMap.size() > 0) {
                topSp.setVisibility(View.VISIBLE);
                topNodataLay.setVisibility(View.GONE);
                // Keys are sorted with MapKeyComparator, then _mTimeData and _mDataMap themselves
                // are passed to the adapter.
                Collections.sort(_mTimeData, new MapKeyComparator());
                baseAdapter.setData(_mTimeData, _mDataMap);
            } else {
                topSp.setVisibility(View.GONE);
                topNodataLay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown to the helper, then closes and drops the progress dialog.
        if (helper != null) {
            helper.onDestory();
        }
        if (zProgressHUD != null) {
            if (zProgressHUD.isShowing()) {
                zProgressHUD.dismiss();
            }
            zProgressHUD = null;
        }
    }

    /**
     * Restores full window opacity and the collapsed-state icon, however the calendar popup
     * closes.
     */
    class PopDisMissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            topTip.setImageResource(R.mipmap.time_icon_open);

        }
    }
}
