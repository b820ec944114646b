/*
 * Shows camera alarm events for the user's devices as a scrolling list grouped by day, with
 * filters for device, alarm type and family member. getCloudData loads the device list, from a
 * cached DevListsBean or from DevListsHelper. onSuccDevListsData then builds the device picker and
 * calls setDefaultData, which starts a refresh. getAlarmMore sends one request per selected alarm
 * type for a single day window. Each result callback files its alarms into _mTimeData and
 * _mDataMap by day and calls checkReqFinished, which either steps back another day or hands the
 * collected days to the adapter. The shared fields date, isFresh, isLore, ifFirst and the
 * per-request finished flags carry this state between calls, so they must be reset before every
 * new search.
 */
package com.bridatix.camera.fragment;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.library.animation.AnimationType;
import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.DynamicTopActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DynamicTypeBean;
import com.bridatix.camera.models.dynamic.DynamicBean;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.models.login.LoginBeanInfo;
import com.bridatix.camera.modules.dynamic.DynamicBaseAdapter;
import com.bridatix.camera.modules.dynamic.MapKeyComparator;
import com.bridatix.camera.modules.event.LocalVariable;
import com.bridatix.camera.modules.event.adpter.PopATDevAdapter;
import com.bridatix.camera.modules.event.adpter.PopDevAdapter;
import com.bridatix.camera.modules.event.adpter.PopFamilayAdapter;
import com.bridatix.camera.modules.event.horizontalcalender.ZzHorizontalCalenderView;
import com.bridatix.camera.presenter.DevListsHelper;
import com.bridatix.camera.presenter.EventFragmentHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.LoginHelper;
import com.bridatix.camera.presenter.viewinface.DevListsView;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.presenter.viewinface.LoginView;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DynamicFragment extends Fragment implements EventFragmentView, View.OnClickListener,  DevListsView, FaceGetGroupView {

    private static final String TAG = DynamicFragment.class.getSimpleName();
    /**
     * Page index sent with every alarm request; each new search in this class sets it back to 0.
     */
    private int _currentPageNo = 0;
    /**
     * How many days before today the current query window lies: 0 is today. onLoadMore and
     * checkReqFinished raise it, and dataAlarms caps it.
     */
    int date = 0;
    /**
     * True while a pull-to-refresh or a new filtered search is running. checkReqFinished keeps
     * stepping back a day only while it is set, and refreshFinished closes the refresh header and
     * clears it.
     */
    boolean isFresh = false;
    /**
     * Set by onLoadMore so that refreshFinished calls loadMoreComplete rather than
     * refreshComplete.
     */
    boolean isLore = false;
    /**
     * Marks the first page of a search. Together with isFresh it decides whether the header date
     * text jumps to the first collected day.
     */
    boolean ifFirst = false;
    private TextView tvTime;
    private XRecyclerView xRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Start and end, in milliseconds, of the day that lies date days back, computed from
     * LocalVariable for each request.
     */
    private long startSearchTime;
    private long endSearchTime;
    private DynamicBaseAdapter baseAdapter;
    private EventFragmentHelper eventFragmentHelper;
    private LinearLayout timeParLay;
    private View view;
    private ImageView ivTime;
    private ImageView ivtip;
    /**
     * Dimming overlay that is shown while either popup is open and hidden by the popups' dismiss
     * listeners.
     */
    View viewById;
    ZzHorizontalCalenderView viewZ;
    RelativeLayout noDataRl;
    TextView tvTip;
    private ZProgressHUD progressHUD;
    PopupWindow popupWindow;
    PopupWindow popupWindowS;
    /**
     * Entries for the device picker: index 0 is a synthetic "all devices" entry with no serial,
     * followed by every eligible device.
     */
    private ArrayList<DevListsBean.DevicesBean> deviceList = new ArrayList<>();
    /**
     * Serials the user picked in the search popup; an empty list means every device from
     * popDevAdapter is queried.
     */
    ArrayList<String> listSn = new ArrayList<>();
    private PopDevAdapter popDevAdapter;
    private PopATDevAdapter popAtDevAdapter;
    private ImageView ivSearch;
    /**
     * Static flag that onResume reads and clears; when set, onResume only wipes the stored push
     * value and does not reload.
     */
    public static boolean isPushClickGoto = false;
    /**
     * Push value read from preferences in onResume. While it is non-empty, the first alarm batch
     * that arrives wipes the days collected so far and clears the stored value.
     */
    private String isPush = "";
    private RelativeLayout rlTop;
    private TextView tvTitleName;

    /**
     * Day key shown in the sticky header; the scroll listener hides the in-list date row that
     * carries the same text.
     */
    String fristTimeStr = "";
    /**
     * Maps a yyyy-MM-dd day key to the DynamicBean holding that day's alarms of all types.
     */
    HashMap<String, DynamicBean> _mDataMap = new HashMap<>();
    /**
     * Distinct day keys that have alarms. Its size is the number of days found, which
     * checkReqFinished compares with 2.
     */
    List<String> _mTimeData = new ArrayList<>();
    ImageView ivDOwn;
    private DevListsHelper devListsHelper;
    private ImageView ivRefresh;
    private LoginHelper loginHelper;
    Button buttonReload;
    View contentViews;
    View contentViewS;
    private List<PersonsBean> mFamilyData = new ArrayList<>();
    private PopFamilayAdapter popFamilayAdapter;
    private FaceGetGroupHelper faceHelper;
    ImageView familyMore;
    List<DynamicTypeBean.DynamicType>  allDynamicTypes = new ArrayList<>();
    /**
     * Set when any callback delivered alarms since the last reset; checkReqFinished passes data to
     * the adapter only when it is true.
     */
    boolean hadMore = false;
    /**
     * Completion flags, one per kind of request. getAlarmMore sets them all to true and clears one
     * for each request it sends; the matching success or failure callback sets it back.
     */
    boolean isCallFlagFinished = false;
    boolean isCallFlagXFinished = false;
    boolean isCallFlagYFinished = false;
    boolean isCallFlagZFinished = false;
    boolean isCallFlagHFinished = false;
    boolean isCallFlagIFinished = false;
    /**
     * Outstanding requests that share the getNewAlarmData callbacks. Two type choices use them, so
     * isCallFlagFinished turns true only when this count drops to zero or below.
     */
    int callFlagPendingCount = 0;
    /**
     * Whether the family-member filter is switched on in the alarm-type grid; only then is a
     * selected person sent with the face alarm request.
     */
    private boolean selectFamilyAlarm = false;
    DynamicTypeBean typeBean;
    LinearLayout progressLay;
    RecyclerView recyclerFamilay;
    ProgressBar progressImage;
    TextView tvTaskState;
    private CardView cardView;
    /**
     * Set in onResume after a device rename or removal, and consumed the next time the search
     * popup opens, where they make popDevAdapter refresh its selection.
     */
    boolean searchResetflag  = false;
    boolean searchResetTflag = false;
    /**
     * Device handed over through Constants.isLivePlayToDynamic; on the next opening of the search
     * popup its serial is preselected through updateDynamic, and then the field is cleared.
     */
    DevListsBean.DevicesBean livePlayToDynamicflag = null;
    /**
     * Number of days the search may step back: 8 by default, raised to 30 in checkReqFinished when
     * devAlarmDays contains "30".
     */
    int dataAlarms = 8;
    /**
     * Handler that refers to this fragment only through a WeakReference, so it does not keep the
     * fragment reachable.
     */
    MyHandler myHandler = new MyHandler(this);
    String  timetoday;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps view and all search state across configuration changes,
        // which is what lets onCreateView reuse the inflated view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, helper creation and the first load happen once per instance; later calls
        // return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.newevent_fragment, null);
            ifFirst = true;
            devListsHelper = new DevListsHelper(this);
            faceHelper = new FaceGetGroupHelper(this);
            initViews();
            viewById = view.findViewById(R.id.pop_hide);
            progressHUD = ZProgressHUD.getInstance(getActivity());
            progressHUD.setMessage(getString(R.string.task_load));
            progressHUD.setSpinnerType(2);
            progressHUD.show();
            // With a user id already known the data loads at once; otherwise it logs in with the
            // stored credentials first and loads only after a successful login.
            if (Constants.USER_ID!=null&&!"".equals(Constants.USER_ID)) {
                getCloudData();
            } else {
                loginHelper = new LoginHelper(new LoginView() {
                    @Override
                    public void onErrorLogin(String msg) {
                        ToastUtils.MyToast(getString(R.string.net_noperfect));
                        if (progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSucc(LoginBeanInfo result) {
                        if (progressHUD != null && progressHUD.isShowing()) progressHUD.dismiss();
                        // Only code 2000 counts as success: the new ids and token are written to
                        // Constants and preferences before getCloudData, because the later
                        // requests read them from there. Any other code just removes the spinner.
                        if (result.getCode()==2000){
                            LogUtil.i("DynamicFragment", "=== DynamicFragment 应用登录成功 ===");
                            Constants.userid = result.getUser_id();
                            Constants.USER_ID = result.getUser_id();
                            Constants.access_token = result.getAccess_token();
                            SharedPreferUtils.write("Info_Login", "USER_ID", result.getUser_id());
                            SharedPreferUtils.write("Info_Login", "access_token", result.getAccess_token());
                            SharedPreferUtils.write("Info_Login","user_id",result.getUser_id());
                            getCloudData();
                        }
                    }
                });
                // Reads the saved account name and password; an empty string comes back when
                // nothing was saved.
                String user = SharedPreferUtils.read("Info_Login","user0","");
                String pwd = SharedPreferUtils.read("Info_Login","pwd0","");
                loginHelper.getLogin(user,pwd);

            }
            initListens();
        }
        // A reused view can still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Shows the card, plays its entry animation and then the tada shake. With a repeat count of 8
     * the 1000 ms shake runs 9 times, about 9 seconds, and the end listener hides the card again.
     */
    public void Tip(){
        if (cardView!=null){
            cardView.setVisibility(View.VISIBLE);
            Animation animation =  AnimationUtils.loadAnimation(getContext(), R.anim.anim_guide_btn_start);
            cardView.startAnimation(animation);
            ObjectAnimator animator = tada(cardView);
            animator.setRepeatCount(8);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cardView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

    }

    /**
     * For device type 2, a device handed over from live play narrows the search to its serial
     * before the handover is consumed. In every case the search restarts at today.
     */
    public void setDefaultData() {
        if (FrameActivity.devType == 2 && Constants.isLivePlayToDynamic != null){
            livePlayToDynamicflag = Constants.isLivePlayToDynamic;
            listSn.clear();
            listSn.add(Constants.isLivePlayToDynamic.getSn());
            baseAdapter.setDevSnList(listSn);
            Constants.isLivePlayToDynamic = null;
        }
        hadMore = false;
        getRefreshData();
    }

    /**
     * Picks one reset in priority order: push-click flag, live-play handover, device rename,
     * stored push value, removed device. Each of the last four resets the search to today, clears
     * the collected days and reloads through getCloudData.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPush = "";
        String s = SharedPreferUtils.read("tui", "pushclick", "");
        // isPush was cleared just above, so this always takes the value stored in preferences.
        isPush = isPush.equals("") ? s : isPush;
        // In this branch only the stored value is wiped; isPush still holds what was read, so the
        // next arriving batch will clear the old days.
        if (isPushClickGoto) {
            isPushClickGoto = false;
            SharedPreferUtils.write("tui", "pushclick", "");
        } else if (Constants.isLivePlayToDynamic != null) {
            livePlayToDynamicflag = Constants.isLivePlayToDynamic;
            listSn.clear();
            listSn.add(Constants.isLivePlayToDynamic.getSn());
            baseAdapter.setDevSnList(listSn);
            Constants.isLivePlayToDynamic = null;
            date = 0;
            isFresh = true;
            ifFirst = true;
            _currentPageNo = 0;
            _mTimeData.clear();
            _mDataMap.clear();
            startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
            endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
            ifFirst = true;
            getCloudData();
        }else if (Constants.deviceNameIsReset) {
            listSn.clear();
            baseAdapter.setDevSnList(listSn);
            date = 0;
            ifFirst = true;
            isFresh = true;
            _currentPageNo = 0;
            _mTimeData.clear();
            _mDataMap.clear();
            searchResetflag = true ;
            Constants.deviceNameIsReset = false;
            startSearchTime = LocalVariable.getDateBefore(new Date(), 0).getTime();
            endSearchTime = LocalVariable.getDateBeforeNight(new Date(), 0).getTime();
            ifFirst = true;
            getCloudData();
        }else if (!isPush.equals("")) {
            LogUtil.i("DynamicFragment", "推送");
            date = 0;
            ifFirst = true;
            isFresh = true;
            _currentPageNo = 0;
            ifFirst = true;
            _mTimeData.clear();
            _mDataMap.clear();
            listSn.clear();
            baseAdapter.setDevSnList(listSn);
            startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
            endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
            getCloudData();
        }else if (Constants.deviceisNoExist){
            date = 0;
            ifFirst = true;
            isFresh = true;
            _currentPageNo = 0;
            _mTimeData.clear();
            _mDataMap.clear();
            listSn.clear();
            baseAdapter.setDevSnList(listSn);
            searchResetTflag = true;
            Constants.deviceisNoExist = false;
            startSearchTime = LocalVariable.getDateBefore(new Date(), 0).getTime();
            endSearchTime = LocalVariable.getDateBeforeNight(new Date(), 0).getTime();
            ifFirst = true;
            getCloudData();
        }

    }

    /**
     * Reloads the alarm types offered for the current FrameActivity.devType into the type grid. It
     * needs typeBean and popAtDevAdapter, which initViews creates.
     */
    public void refreshDynamicTypes(){
        allDynamicTypes.clear();
        allDynamicTypes.addAll(typeBean.getDynamicList(FrameActivity.devType));
        popAtDevAdapter.setData(allDynamicTypes);
    }


    /**
     * When the view goes away the spinner is dismissed, and, while the day limit is not yet
     * reached, any open refresh or load-more state is closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dissProgress();
        if (date < dataAlarms ) {
            refreshFinished();
        }
    }

    /**
     * Releases the request helpers, and drops contentViewS so that shopSearchPopWindow would build
     * the search popup again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventFragmentHelper != null) {
            eventFragmentHelper.onDestory();
        }
        if (loginHelper != null) {
            loginHelper.onDestory();
        }
        contentViewS = null;

    }

    /**
     * Entry point for a full reload: it settles the device type, refreshes the alarm types, and
     * then gets the device list. Either path ends in onSuccDevListsData, which starts the alarm
     * search.
     */
    public void getCloudData() {
        deviceList.clear();
        String push_type = SharedPreferUtils.read("push_type_file","push_type","");
        LogUtil.i(TAG,"FrameActivity push_type = "+push_type);
        // A stored push type is adopted only while devType is still -1, and it is then removed.
        // The stored text must be numeric, because Integer.valueOf throws otherwise.
        if (!"".equals(push_type) && FrameActivity.devType == -1) {
            FrameActivity.devType = Integer.valueOf(push_type);
            SharedPreferUtils.write("push_type_file","push_type","");
        }
        refreshDynamicTypes();
        LogUtil.i(TAG,"FrameActivity.devType = "+FrameActivity.devType);
        // The cached device list is looked up by the device type as text, for example "2". A miss
        // fetches from the server, and the result arrives in onSuccDevListsData or
        // onErrorDevListsData.
        DevListsBean clooud = DevListsBean.readSerializableObject("" + FrameActivity.devType);
        LogUtil.i(TAG,"clooud = "+clooud);
        LogUtil.i(TAG,"FrameActivity.devType = "+FrameActivity.devType);
        if (clooud == null){
            if (devListsHelper == null){
                devListsHelper = new DevListsHelper(this);
            }
            devListsHelper.getDevLists(FrameActivity.devType);
        }else {
            onSuccDevListsData(clooud);
        }

        // Also asks the home screen's first fragment to reload its device list when that fragment
        // exists.
        if ( HomeActivity.Instance != null && HomeActivity.Instance.getfirstFragmentOb() != null){
            HomeActivity.Instance.getfirstFragmentOb().loadDevList();
        }else {
            LogUtil.i(TAG,"-=-= HomeActivity.Instance is null =-==");
        }

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Must run after initViews, because every view it wires is found there.
     */
    private void initListens() {
        tvTime.setOnClickListener(this);
        ivtip.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        buttonReload.setOnClickListener(this);
        // Tapping the tip card reloads everything from getCloudData and hides the card.
        cardView.setOnClickListener((v)->{
            if (progressHUD!=null) progressHUD.show();
            getCloudData();
            cardView.setVisibility(View.GONE);
        });
    }

    /**
     * The title depends on devType: type 2 gets the dynamic title, every other type the alarm
     * title. It also clears hadMore so that the next search starts counting fresh.
     */
    public void reSetReqState(){
        if (FrameActivity.devType == 2) {
            tvTitleName.setText(R.string.text_home_icon_dynamic);
        }else{
            tvTitleName.setText(R.string.alarm);
        }
        hadMore = false;
    }

    /**
     * Finds the views, sets up the list with its refresh and load-more handling, creates the
     * adapters and builds both popups. Popups are built here once, so popupWindow and popupWindowS
     * are non-null afterwards.
     */
    private void initViews() {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        timeParLay = (LinearLayout) view.findViewById(R.id.time_par);
        tvTime = (TextView) view.findViewById(R.id.newevent_tv_time);
        rlTop = (RelativeLayout) view.findViewById(R.id.event_top);
        noDataRl = (RelativeLayout) view.findViewById(R.id.event_nodata_lay);
        tvTip = (TextView) view.findViewById(R.id.err_msg);
        buttonReload = (Button) view.findViewById(R.id.dynamic_reload);
        ivRefresh = (ImageView) view.findViewById(R.id.iv_noshare);
        ivtip = (ImageView) view.findViewById(R.id.newevent_tip);
        ivSearch = (ImageView) view.findViewById(R.id.newevent_search);
        tvTitleName = (TextView) view.findViewById(R.id.newevent_title);
        cardView = (CardView)view.findViewById(R.id.dynamic_cardview);
        reSetReqState();
        StatusBarUtil.darkMode(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), rlTop);
        // Pull-to-refresh restarts at today; load-more moves one day further back.
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.event_rv);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(11);
        xRecyclerView.setLoadingMoreProgressStyle(17);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getRefreshData();
            }

            @Override
            public void onLoadMore() {
                // Each load-more moves the window one day further back and keeps the collected
                // days. With dataAlarms 8, the step from date 7 to 8 sends nothing and marks the
                // list as having no more.
                date++;
                isLore = true;
                ifFirst = false;
                startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
                endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
                if (date >= dataAlarms){
                    dissProgress();
                    refreshFinished();
                    xRecyclerView.setNoMore(true);
                }else {
                    hadMore = false;
                    getAlarmMore();
                }
            }
        });
        eventFragmentHelper = new EventFragmentHelper(this);
        startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
        endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
        LogUtil.i("ddddddd", (startSearchTime) + ",,," + endSearchTime);
        baseAdapter = new DynamicBaseAdapter(getActivity(), new ArrayList<>(), R.layout.new_event_item);
        // Keeps the sticky header in step with the list. It takes the row under the point (header
        // width, 10 px), which is near the top edge, and reads that row's date label.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View transView = recyclerView.findChildViewUnder(timeParLay.getMeasuredWidth(), 10f);
                if (transView != null) {
                    TextView tvLetter = (TextView) transView.findViewById(R.id.dynamic_datetv);
                    RelativeLayout rlLetter = (RelativeLayout) transView.findViewById(R.id.dynamic_date);
                    if (tvLetter!=null) {
                        String tvLetterStr = tvLetter.getText().toString().trim();
                        // The header text changes when the row has scrolled above the top by more
                        // than the header's height, or when the user scrolls toward the top (dy <
                        // 0).
                        if (((transView.getTop() < 0 - timeParLay.getMeasuredHeight()) && transView.getTop() < 0) || dy < 0) {
                            tvTime.setText(tvLetterStr);
                        }
                        // The row showing the same day as fristTimeStr hides its own date label,
                        // because the sticky header already shows that day.
                        if (fristTimeStr.equals(tvLetterStr)) {
                            rlLetter.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        xRecyclerView.setAdapter(baseAdapter);
        baseAdapter.openLoadAnimation(AnimationType.ALPHA);
        // This local Date shadows the int field date for the rest of the method; the field is not
        // changed here.
        Date date = new Date();
        timetoday = LocalVariable.getTime(date);
        tvTime.setText(timetoday);
        // The device adapter shares the deviceList instance, so later changes to that list go
        // through popDevAdapter.updateT.
        popDevAdapter = new PopDevAdapter(getActivity(), deviceList);
        typeBean = new DynamicTypeBean(getContext());
        allDynamicTypes.addAll(typeBean.getDynamicList(FrameActivity.devType));
        popAtDevAdapter = new PopATDevAdapter(getActivity(), allDynamicTypes, R.layout.pop_at_adapter_item);
        popAtDevAdapter.openLoadAnimation(false);
        popFamilayAdapter = new PopFamilayAdapter(getActivity(), mFamilyData, R.layout.pop_familay_search_item);
        popFamilayAdapter.openLoadAnimation(false);
        // The search popup is built before the calendar popup; both only fill popup fields and
        // wire listeners, and nothing is shown yet.
        shopSearchPopWindow(ivSearch);
        showTimePopWindow(tvTime);
    }

    /**
     * Starts a new search at today: it resets the day counter, page and state flags, clears the
     * collected days and queries again.
     */
    private void getRefreshData() {
        date = 0;
        _currentPageNo = 0;
        ifFirst = true;
        isFresh = true;
        _mTimeData.clear();
        _mDataMap.clear();
        startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
        endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
        hadMore = false;
        getAlarmMore();
    }

    /**
     * Sends one request per selected alarm type for the window startSearchTime to endSearchTime,
     * each with a page size of 60. The matching callbacks then funnel into checkReqFinished.
     */
    public void getAlarmMore(){
        boolean networkAvailable = isNetworkAvailable();
        // Without Wi-Fi or mobile data the network placeholder is shown and the refresh state
        // closes, so no callback is expected.
        if (!networkAvailable) {
            setUiGoneNetPoor();
            dissProgress();
            refreshFinished();
            ToastUtils.MyToastBottom(getString(R.string.net_err));
            return;
        }
        // With no selected types nothing is sent, and no callback follows from this call.
        List<DynamicTypeBean.DynamicType> selectAlarmTypes = popAtDevAdapter.getSelectAlarmTypes();
        // An empty device selection queries every device serial held by popDevAdapter.
        if (listSn.size() == 0) {
            Constants.SN = popDevAdapter.getAllDevSn();
        } else {
            Constants.SN = listSn;
        }
        // Every flag starts true so that request kinds not sent cannot hold up checkReqFinished;
        // each branch below clears only the flag of the request it sends.
        isCallFlagFinished = true;
        callFlagPendingCount = 0;
        isCallFlagYFinished = true;
        isCallFlagZFinished = true;
        isCallFlagHFinished = true;
        isCallFlagIFinished = true;
        isCallFlagXFinished = true;
        for (DynamicTypeBean.DynamicType item : selectAlarmTypes) {
            LogUtil.i(TAG, "getAlarmType : " + item.getAlarmType() + " , getSubAlarmType : " + item.getSubAlarmType());
            // Maps alarm type plus sub-type to a helper call: 10/"" and 3/"4" share
            // getNewAlarmData, while 8, 3/"3", 11, 12/"1" and 256 each have their own method and
            // callbacks. Any other combination is not requested.
            if (item.getAlarmType() == 10 && "".equals(item.getSubAlarmType())) {
                isCallFlagFinished = false;
                callFlagPendingCount++;
                // Both shared-call branches bump the counter. For example, with both selected the
                // count is 2, and isCallFlagFinished stays false until two callbacks have come
                // back.
                eventFragmentHelper.getNewAlarmData(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "", null, _currentPageNo, 60);
            } else if (item.getAlarmType() == 8 && "".equals(item.getSubAlarmType())) {
                isCallFlagZFinished = false;
                eventFragmentHelper.getNewAlarmDataZ(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "", null, _currentPageNo, 60);
            } else if (item.getAlarmType() == 3 && "4".equals(item.getSubAlarmType())) {
                isCallFlagFinished = false;
                callFlagPendingCount++;
                eventFragmentHelper.getNewAlarmData(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "4", null, _currentPageNo, 60);
            } else if (item.getAlarmType() == 3 && "3".equals(item.getSubAlarmType())) {
                isCallFlagYFinished = false;
                String mPerson = null;
                // A person name is sent only when the family filter is on and a real person is
                // selected. The "all family" entry, with id "00000000", is the one built in
                // onGetFaceGroupSuc.
                if (selectFamilyAlarm) {
                    PersonsBean personsBean = popFamilayAdapter.getSelectPerson();
                    if (personsBean != null) {
                        if (!"00000000".equals(personsBean.getPerson_id())) {
                            mPerson = personsBean.getPerson_name();
                        }
                    }
                }
                eventFragmentHelper.getNewAlarmDataY(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "3", mPerson, _currentPageNo, 60);
            } else if (item.getAlarmType() == 11 && "".equals(item.getSubAlarmType())) {
                isCallFlagHFinished = false;
                eventFragmentHelper.getNewAlarmDataH(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "", null, _currentPageNo, 60);
            } else if (item.getAlarmType() == 12 && "1".equals(item.getSubAlarmType())) {
                isCallFlagIFinished = false;
                eventFragmentHelper.getNewAlarmDataI(Constants.SN, startSearchTime , endSearchTime , item.getAlarmType(), "1", null, _currentPageNo, 60);
            } else if (item.getAlarmType() == 256 && "".equals(item.getSubAlarmType())) {
                isCallFlagXFinished = false;
                eventFragmentHelper.getNewAlarmDataX(Constants.SN, startSearchTime, endSearchTime, item.getAlarmType(), "", null, _currentPageNo, 60);
            }
        }
    }

    /**
     * Callback of the shared request kind: a non-empty batch is stored under tag "a", and the
     * counter is decremented before the completion check.
     */
    @Override
    public void onGetAlarmsSuc(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "a");
        }
        // The counter must reach zero or below before the shared flag turns true, so with two
        // requests the first callback leaves it false.
        if (--callFlagPendingCount <= 0) isCallFlagFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsSucY(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "y");
        }
        isCallFlagYFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsSucZ(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "z");
        }
        isCallFlagZFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsSucH(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "h");
        }
        isCallFlagHFinished= true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsSucI(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "i");
        }
        isCallFlagIFinished= true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsSucX(EventFragmentBean regBean) {
        if (regBean.getAlarms().size() > 0) {
            onGetAlarmsSuc(regBean.getAlarms(), "x");
        }
        isCallFlagXFinished= true;
        checkReqFinished();
    }

    /**
     * A shared-kind failure counts as finished, just like a success, and also shows a network
     * toast.
     */
    @Override
    public void onGetAlarmsFailed(String msg) {
        if (--callFlagPendingCount <= 0) isCallFlagFinished = true;
        checkReqFinished();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * Failures of the other kinds only mark their flag finished, silently, so the remaining
     * results are still shown.
     */
    @Override
    public void onGetAlarmsFailedX(String s) {
        isCallFlagXFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsFailedY(String msg) {
        isCallFlagYFinished = true;
        checkReqFinished();
    }


    @Override
    public void onGetAlarmsFailedZ(String o) {
        isCallFlagZFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsFailedH(String o) {
        isCallFlagHFinished = true;
        checkReqFinished();
    }

    @Override
    public void onGetAlarmsFailedI(String s) {
        isCallFlagIFinished = true;
        checkReqFinished();
    }

    /**
     * Proceeds only when all six flags tested here are true. getAlarmMore sets every flag to
     * true, then clears one for each request it sends; that request's success or failure callback
     * sets it back. A request kind that was not sent therefore never holds this up.
     */
    public void checkReqFinished() {
        if (isCallFlagFinished && isCallFlagXFinished && isCallFlagYFinished && isCallFlagZFinished && isCallFlagHFinished && isCallFlagIFinished) {
            LogUtil.i("checkReqFinished", "date = " + date);
            // Any device entry "30" in devAlarmDays widens the look-back limit to 30 days.
            for (int i = 0; i < devAlarmDays.size(); i++) {
                String s = devAlarmDays.get(i);
                if ("30".equals(s)){
                   dataAlarms = 30;
                }
            }
            // During a refresh, while fewer than 2 days have data, the search steps back one more
            // day. With dataAlarms 8 and no alarms at all, days 0 through 8 are queried; then date
            // 8 fails date < 8 and the next branch runs.
            if (isFresh && _mTimeData.size() < 2 && date < dataAlarms) {
                LogUtil.i("checkReqFinished", " == 接着查询下一页 == ");
                date++;
                startSearchTime = LocalVariable.getDateBefore(new Date(), date).getTime();
                endSearchTime = LocalVariable.getDateBeforeNight(new Date(), date).getTime();
                getAlarmMore();
            } else if (date >= dataAlarms && _mTimeData.size() == 0) {
                LogUtil.i("checkReqFinished", " == 没有数据 == ");
                setUiGone();
                dissProgress();
                refreshFinished();
            }else if (date >= dataAlarms || _mTimeData.size() >= 2 ) {
                LogUtil.i("checkReqFinished", " == 查到2天数据或者已经查了7天数据仍不足2天，结束查找，更新UI  == ");
                // The header day is taken from the list before sorting, so it is the first day key
                // that was inserted.
                if (_mTimeData.size() > 0) {
                    fristTimeStr = _mTimeData.get(0);
                    if (ifFirst || isFresh) {
                        tvTime.setText(fristTimeStr);
                    }
                }
                // Data goes to the adapter only when alarms arrived since the last reset. The keys
                // are first ordered by MapKeyComparator, and the adapter receives both the key
                // list and the map.
                if (hadMore){
                    Collections.sort(_mTimeData, new MapKeyComparator());
                    baseAdapter.setData(_mTimeData, _mDataMap);
                }

                dissProgress();
                refreshFinished();
            }
        }
    }

    /**
     * Files one non-empty batch under the day of its first alarm; the tag chooses the DynamicBean
     * bucket. Callers pass only non-empty lists, because alarms.get(0) would throw on an empty
     * one.
     */
    public void onGetAlarmsSuc(List<AlarmsBean> alarms,String isY) {
        hadMore = true ;
        // The first batch after a push discards what was collected before and clears the stored
        // push value, so this happens once per push.
        if (!isPush.equals("")){
            _mDataMap.clear();
            _mTimeData.clear();
            isPush = "";
            SharedPreferUtils.write("tui","pushclick","");
        }
        timeParLay.setVisibility(View.VISIBLE);
        xRecyclerView.setVisibility(View.VISIBLE);
        noDataRl.setVisibility(View.GONE);
        // Cleared for a first or fresh search; checkReqFinished sets it again from the collected
        // days.
        if (isFresh || ifFirst) {
            fristTimeStr = "";
        }
        // The whole batch is filed under the day of its first alarm, formatted as yyyy-MM-dd, and
        // the key is added only once.
        AlarmsBean lalarm = alarms.get(0);
        String timeKey = DateUtil.getStringDateByLong(lalarm.getAlarmTime(), "yyyy-MM-dd");
        if (!_mTimeData.contains(timeKey)) {
            _mTimeData.add(timeKey);
        }
        // Tags map to buckets: a to addEvent1, y to 2, z to 3, h to 4, i to 5, x to 6. A day that
        // already has a bean gets the alarms appended; a new day gets a new bean.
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
        if ("i".equals(isY)){
            if (dynamicBean != null) {
                dynamicBean.addEvent5(alarms);
                _mDataMap.put(timeKey, dynamicBean);
            } else {
                DynamicBean ndynamicBean = new DynamicBean();
                ndynamicBean.addEvent5(alarms);
                _mDataMap.put(timeKey, ndynamicBean);
            }
        }
        if("x".equals(isY)){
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
     * Replaces the list with the no-events placeholder and its message.
     */
    private void setUiGone() {
        timeParLay.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.GONE);
        noDataRl.setVisibility(View.VISIBLE);
        ivRefresh.setImageResource(R.mipmap.dynamic_placeholder);
        tvTip.setText(getString(R.string.no_event_tip));
    }

    /**
     * Same placeholder layout, but with the poor-network image and the reload prompt; the reload
     * button and image then call getRefreshData through onClick.
     */
    private void setUiGoneNetPoor() {
        timeParLay.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.GONE);
        noDataRl.setVisibility(View.VISIBLE);
        ivRefresh.setImageResource(R.mipmap.net_poor);
        tvTip.setText(getString(R.string.devmanager_reload));
    }


    private void dissProgress() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    /**
     * Each indicator is completed only when its flag is set, and the flag is then cleared, so
     * extra calls do nothing.
     */
    public void refreshFinished() {
        LogUtil.i(DynamicFragment.class.getSimpleName(), "refreshFinished");
        if (isFresh && xRecyclerView != null) {
            xRecyclerView.refreshComplete();
            isFresh = false;
        }
        if (isLore && xRecyclerView != null) {
            xRecyclerView.loadMoreComplete();
            isLore = false;
        }
    }

    /**
     * Both reload controls show the spinner and restart the search at today.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_reload:
            case R.id.iv_noshare:
                if(progressHUD != null) progressHUD.show();
                getRefreshData();
                break;
            case R.id.iv_back:
                // When FrameActivity is not running, it is started before this activity finishes,
                // so back does not leave the app without a main screen.
                if (FrameActivity.Instance == null) {
                    startActivity(new Intent(getActivity(), FrameActivity.class));
                }
                getActivity().finish();
                break;
            case R.id.newevent_search:
                // Without any eligible device the search popup does not open.
                if (tempDevList.size() == 0) {
                    return;
                }
                // Pending resets from onResume are applied to the device picker just before the
                // popup shows, each at most once.
                if (popupWindowS != null) {
                    if (searchResetflag ) {
                        popDevAdapter.update(deviceList);
                        searchResetflag = false ;
                    }
                    if (searchResetTflag ){
                        popDevAdapter.updateT(deviceList);
                        searchResetTflag = false ;
                    }
                    if (livePlayToDynamicflag != null){
                        popDevAdapter.updateDynamic(deviceList,livePlayToDynamicflag.getSn());
                        livePlayToDynamicflag = null;
                    }

                    popupWindowS.showAsDropDown(rlTop, 0, 0);
                    viewById.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.newevent_tip:
                onClick(tvTime);
                break;
            case R.id.newevent_tv_time:
                if (popupWindow != null) {
                    ivtip.setImageResource(R.mipmap.time_icon_retract);
                    // Before the calendar shows, the header's current day text is passed to it, so
                    // it opens on the day the list shows.
                    if (viewZ == null) {
                        return;
                    }
                    viewZ.setViewData(tvTime.getText().toString());
                    popupWindow.showAsDropDown(v);
                    viewById.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calendar dismissal restores the open-arrow icon and hides the dimming overlay.
     */
    class PopDisMissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ivtip.setImageResource(R.mipmap.time_icon_open);
            viewById.setVisibility(View.GONE);
        }
    }

    /**
     * Search popup dismissal only hides the dimming overlay.
     */
    class PopSeahDisMissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            viewById.setVisibility(View.GONE);
        }
    }

    /**
     * Own devices plus shared devices that have cloud alarm authority; it is rebuilt on every
     * device-list result.
     */
    private List<DevListsBean.DevicesBean> tempDevList = new ArrayList<>();
    private ArrayList<String> tempAllDevSns = new ArrayList<>();
    private ImageView ivBack;
    /**
     * Read by checkReqFinished to choose the 30-day limit.
     */
    private List<String> devAlarmDays = new ArrayList<>();

    /**
     * Builds the device picker from a fresh or cached device list and then starts the alarm search
     * through setDefaultData. A null result changes nothing and starts no search.
     */
    @Override
    public void onSuccDevListsData(DevListsBean result) {
        LogUtil.i(TAG, new Gson().toJson(result));
        if (result != null) {
            List<DevListsBean.DevicesBean> myDevices = result.getMyDevices();
            List<DevListsBean.DevicesBean> shareDevices = result.getShareDevices();
            tempDevList.clear();
            tempAllDevSns.clear();
            // Own devices are always included; shared ones only when AuthorityManager grants cloud
            // alarm access to their authority value.
            tempDevList.addAll(myDevices);
            for (DevListsBean.DevicesBean dev:shareDevices){
                if (AuthorityManager.hadCloudAlarmAuthority(dev.getAuthority())){
                    tempDevList.add(dev);
                }
            }
            if (tempDevList.size() == 0) {
                ivSearch.setVisibility(View.GONE);
            } else {
                ivSearch.setVisibility(View.VISIBLE);
            }
            deviceList.clear();
            DevListsBean.DevicesBean allDevices = new DevListsBean.DevicesBean();
            allDevices.setDev_name(getResources().getString(R.string.all_dv));
            deviceList.add(allDevices);
            for (int i = 0; i < tempDevList.size(); i++) {
                deviceList.add(tempDevList.get(i));
                tempAllDevSns.add(tempDevList.get(i).getSn());
            }
            // The picker grid has 3 columns, so the expand arrow shows only beyond one row. For
            // example, 2 devices plus the "all" entry make 3 entries, and the arrow stays hidden.
            if (deviceList.size() <= 3) {
                ivDOwn.setVisibility(View.GONE);
            } else {
                ivDOwn.setVisibility(View.VISIBLE);
            }
            popDevAdapter.updateT(deviceList);
            // The picker is refreshed before the search starts, because an empty serial selection
            // takes all serials from popDevAdapter.
            setDefaultData();
        }

    }

    @Override
    public void onErrorDevListsData(String msg) {
        dissProgress();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    /**
     * Only the persons of the first face group are used. After the status area is updated, an "all
     * family" entry with id "00000000" is inserted at the front, already selected.
     */
    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        mFamilyData.clear();
        // A null bean, missing groups or an empty group list leave only the "all family" entry.
        if (faceBean != null && faceBean.getGroups() != null && faceBean.getGroups().size() != 0) {
            mFamilyData.addAll(faceBean.getGroups().get(0).getPersons());
        }
        if (selectFamilyAlarm) {
            if (mFamilyData.size() == 0) {
                progressLay.setVisibility(View.VISIBLE);
                progressImage.setVisibility(View.GONE);
                tvTaskState.setText(getString(R.string.no_family_members_added));
            } else {
                progressLay.setVisibility(View.GONE);
                recyclerFamilay.setVisibility(View.VISIBLE);
            }
        } else {
            progressLay.setVisibility(View.GONE);
        }
        // Because this entry is always added, mFamilyData is never empty after a success, so the
        // family toggle does not fetch again.
        PersonsBean lperson = new PersonsBean();
        lperson.setPerson_name(getString(R.string.all_family));
        lperson.setPerson_id("00000000");
        lperson.setSelected(true);
        mFamilyData.add(0, lperson);
        // The family grid has 4 columns, so with 4 entries or fewer, for example 3 persons plus
        // "all", the expand arrow is hidden.
        if (mFamilyData.size() <= 4) {
            familyMore.setVisibility(View.GONE);
        }
        popFamilayAdapter.setData(mFamilyData);
    }

    /**
     * On failure the list stays empty, so switching the family filter on again retries the fetch.
     */
    @Override
    public void onGetFaceGroupFailed(String msg) {
        recyclerFamilay.setVisibility(View.GONE);
        if (selectFamilyAlarm) {
            progressLay.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.GONE);
            tvTaskState.setText(getString(R.string.net_noperfect));
        }
    }

    /**
     * Logged when the search popup is built and set back to 0 by its cancel button.
     */
    int searchPopFlag = 0;
    private void shopSearchPopWindow(View v) {
        LogUtil.i("NewEventFragment", searchPopFlag + "记录点");
        // The popup is built only while contentViewS is null; onDestroy sets it to null again.
        if (contentViewS == null) {
            contentViewS = LayoutInflater.from(getActivity()).inflate(R.layout.alarm_search_pop, null);
            // This local popupWindow is the search popup returned by popbasesetViewS, not the
            // calendar field of the same name; the confirm and cancel buttons dismiss it.
            PopupWindow popupWindow = popbasesetViewS(v, contentViewS);
            popupWindow.setOnDismissListener(new PopSeahDisMissListener());
            ivDOwn = (ImageView) contentViewS.findViewById(R.id.iv);
            RelativeLayout dyRl = (RelativeLayout) contentViewS.findViewById(R.id.dy_rl);
            int lineHdp = DensityUtil.dip2px(getContext(), 50);
            LogUtil.i(TAG, "lineHdp : " + lineHdp);

            RecyclerView recyclerAlarmType = (RecyclerView) contentViewS.findViewById(R.id.recycler_alarmType);
            getResources().getDisplayMetrics();
            ViewGroup.LayoutParams layoutAtParams = recyclerAlarmType.getLayoutParams();
            // The type grid has 3 columns, so the layout height is multiplied to fit the rows:
            // more than 6 types give 3 rows, 4 to 6 give 2 rows. For example, 5 types double the
            // height.
            if (allDynamicTypes.size() > 6) {
                layoutAtParams.height *= 3;
            }else if (allDynamicTypes.size() > 3) {
                layoutAtParams.height *= 2;
            }
            recyclerAlarmType.setLayoutParams(layoutAtParams);
            GridLayoutManager gridAtlayoutManager = new GridLayoutManager(getActivity(), 3, OrientationHelper.VERTICAL, false);
            recyclerAlarmType.setLayoutManager(gridAtlayoutManager);
            recyclerAlarmType.setAdapter(popAtDevAdapter);
            final LinearLayout llFamilayLay = (LinearLayout) contentViewS.findViewById(R.id.ll_familay_lay);
            progressLay = (LinearLayout) contentViewS.findViewById(R.id.progress_lay);
            tvTaskState = (TextView) contentViewS.findViewById(R.id.tv_taskState);
            progressImage = (ProgressBar) contentViewS.findViewById(R.id.progress_image);
            llFamilayLay.setVisibility(View.GONE);
            recyclerFamilay = (RecyclerView) contentViewS.findViewById(R.id.recycler_familay);

            // Switching the family filter shows or hides the member section. Only while no members
            // are loaded yet does it show a loading state and request the face groups.
            popAtDevAdapter.setOnClickFamilayLinstener(new PopATDevAdapter.OnClickFamilayLinstener() {
                @Override
                public void onFamilaySelect(boolean select) {
                    selectFamilyAlarm = select;
                    llFamilayLay.setVisibility(select ? View.VISIBLE : View.GONE);
                    if (mFamilyData.size() == 0 && select) {
                        recyclerFamilay.setVisibility(View.GONE);
                        progressImage.setVisibility(View.VISIBLE);
                        tvTaskState.setText(getString(R.string.task_load));
                        progressLay.setVisibility(View.VISIBLE);
                        faceHelper.getFaceGroupList(null, 3);
                    }
                }
            });
            RelativeLayout familyMoreLay = (RelativeLayout) contentViewS.findViewById(R.id.iv_family_more_lay);
            familyMore = (ImageView) contentViewS.findViewById(R.id.iv_family_more);
            ViewGroup.LayoutParams recyclerFamilayParams = recyclerFamilay.getLayoutParams();
            // Height of one family row: 95 dp converted to pixels, used when the family grid is
            // expanded or collapsed.
            int familyMoreHightLay = DensityUtil.dip2px(getContext(), 95);
            recyclerFamilay.setLayoutParams(recyclerFamilayParams);
            GridLayoutManager gridAtlayManager = new GridLayoutManager(getActivity(), 4, OrientationHelper.VERTICAL, false);
            recyclerFamilay.setLayoutManager(gridAtlayManager);
            recyclerFamilay.setAdapter(popFamilayAdapter);
            final RecyclerView popRv = (RecyclerView) contentViewS.findViewById(R.id.pop_rv);
            ViewGroup.LayoutParams layoutParams = popRv.getLayoutParams();
            // The device grid's starting height serves as the height of one row when the grid is
            // expanded.
            int devMoreHeightLay = layoutParams.height;
            popRv.setLayoutParams(layoutParams);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 3, OrientationHelper.VERTICAL, false);
            popRv.setLayoutManager(gridlayoutManager);
            popRv.setAdapter(popDevAdapter);
            Button confirm = (Button) contentViewS.findViewById(R.id.pop_confirm);
            Button cancel = (Button) contentViewS.findViewById(R.id.pop_cancel);
            // Applies the picked serials and starts a fresh search at today with the spinner
            // shown.
            confirm.setOnClickListener((confirmView) -> {
                listSn.clear();
                listSn.addAll(popDevAdapter.getSelectDevSn());
                baseAdapter.setDevSnList(listSn);
                popupWindow.dismiss();
                date = 0;
                _mTimeData.clear();
                _mDataMap.clear();
                ifFirst = true;
                isFresh = true;
                startSearchTime = LocalVariable.getDateBefore(new Date(), 0).getTime();
                endSearchTime = LocalVariable.getDateBeforeNight(new Date(), 0).getTime();
                progressHUD.setMessage(getString(R.string.task_load));
                progressHUD.show();
                hadMore = false;
                getAlarmMore();
            });
            // Resets device, alarm-type and family choices to their defaults, restores the title,
            // and searches again from today for all devices.
            cancel.setOnClickListener((cancelView) -> {
                popDevAdapter.setFirstData();
                listSn.clear();
                baseAdapter.setDevSnList(listSn);
                popAtDevAdapter.setDefaultData();
                popFamilayAdapter.setDefaultData();
                selectFamilyAlarm = false;
                popupWindow.dismiss();
                searchPopFlag = 0;
                date = 0;
                _mTimeData.clear();
                _mDataMap.clear();
                isFresh = true;
                ifFirst = true;
                startSearchTime = LocalVariable.getDateBefore(new Date(), 0).getTime();
                endSearchTime = LocalVariable.getDateBeforeNight(new Date(), 0).getTime();
                progressHUD.setMessage(getString(R.string.task_load));
                progressHUD.show();
                reSetReqState();
                searchPopFlag = 0;
                hadMore = false;
                getAlarmMore();
            });
            // Toggles the device grid between full height and one row; the tag "more" means the
            // next tap expands it.
            dyRl.setOnClickListener((dyView) -> {
                if (ivDOwn.getVisibility() != View.GONE) {
                    if ("more".equals(ivDOwn.getTag())) {
                        ivDOwn.setTag("less");
                        int count = popDevAdapter.getItemCount();
                        // Rows are rounded up: 7 entries give 7 / 3 = 2 plus 1 for the remainder,
                        // so 3 rows, which is 3 times the one-row height.
                        int lineCount = count / 3 + (count % 3 == 0 ? 0 : 1);
                        layoutParams.height = devMoreHeightLay * lineCount;
                        popRv.setLayoutParams(layoutParams);
                        ivDOwn.setImageResource(R.mipmap.up);
                    } else {
                        ivDOwn.setTag("more");
                        layoutParams.height = devMoreHeightLay;
                        popRv.setLayoutParams(layoutParams);
                        ivDOwn.setImageResource(R.mipmap.down);
                    }
                }
            });
            // Same toggle for the family grid, with 4 columns and a fixed row height.
            familyMoreLay.setOnClickListener((familyView) -> {
                if (familyMore.getVisibility() != View.GONE) {
                    if ("more".equals(familyMore.getTag())) {
                        familyMore.setTag("less");
                        int count = popFamilayAdapter.getItemCount();
                        // Rows are rounded up: 9 members give 9 / 4 = 2 plus 1, so 3 rows of 95
                        // dp.
                        int lineCount = count / 4 + (count % 4 == 0 ? 0 : 1);
                        recyclerFamilayParams.height = lineCount * familyMoreHightLay;
                        recyclerFamilay.setLayoutParams(recyclerFamilayParams);
                        familyMore.setImageResource(R.mipmap.up);
                    } else {
                        familyMore.setTag("more");
                        recyclerFamilayParams.height = familyMoreHightLay;
                        recyclerFamilay.setLayoutParams(recyclerFamilayParams);
                        familyMore.setImageResource(R.mipmap.down);
                    }
                }
            });
        }
    }

    /**
     * Creates the calendar popup and also stores it in the popupWindow field, which onClick checks
     * before showing the calendar.
     */
    @NonNull
    private PopupWindow popbasesetView(View contentViews) {
        //参数为1.contentView 2.宽度 3.高度 4.是否允许PopuWindow的内容区域获得焦点
        popupWindow = new PopupWindow(contentViews,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置PopupWindow可触摸
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * Creates the search popup and also stores it in popupWindowS, which onClick checks before
     * showing it.
     */
    @NonNull
    private PopupWindow popbasesetViewS(View v, View contentViews) {
        //参数为1.contentView 2.宽度 3.高度 4.是否允许PopuWindow的内容区域获得焦点
        popupWindowS = new PopupWindow(contentViews,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowS.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowS.setTouchInterceptor((touchView, event) -> {
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            return false;
        });

        // 设置PopupWindow可获得焦点
        popupWindowS.setFocusable(true);
        //设置PopupWindow的背景
        popupWindowS.setBackgroundDrawable(new BitmapDrawable());
        return popupWindowS;
    }

    /**
     * Builds the calendar popup. Picking a new day does not filter this list; it opens
     * DynamicTopActivity with that day and the current filters.
     */
    private void showTimePopWindow(View v) {
        contentViews = LayoutInflater.from(getActivity()).inflate(R.layout.calender_item, null);
        PopupWindow popupWindow = popbasesetView(contentViews);
        popupWindow.setOnDismissListener(new PopDisMissListener());
        viewZ = (ZzHorizontalCalenderView) contentViews.findViewById(R.id.calender_view);
        viewZ.setOnDaySelectedListener(new ZzHorizontalCalenderView.OnDaySelectedListener() {
            @Override
            public void onSelected(boolean hasChanged, int year, int month, int day) {

            }

            @Override
            public void onNewSelected(String ymd) {
                // The chosen day spans ymd + " 00:00:00" to ymd + " 23:59:59", parsed by DateUtil
                // into milliseconds.
                popupWindow.dismiss();
                ivtip.setImageResource(R.mipmap.time_icon_open);
                // Constants.SN is overwritten here too, with the picked serials or with every
                // serial from the picker.
                long startTime = (DateUtil.parseTime2Long(ymd + " 00:00:00"));
                long endTime = (DateUtil.parseTime2Long(ymd + " 23:59:59"));
                List<DynamicTypeBean.DynamicType> selectAlarmTypes = popAtDevAdapter.getSelectAlarmTypes();
                DynamicTypeBean dynamicTypeBean = new DynamicTypeBean(selectAlarmTypes);
                if (listSn.size() == 0) {
                    Constants.SN = popDevAdapter.getAllDevSn();
                } else {
                    Constants.SN = listSn;
                }
                String mPerson = null;
                if (selectFamilyAlarm) {
                    PersonsBean personsBean = popFamilayAdapter.getSelectPerson();
                    if (personsBean != null) {
                        if (!"00000000".equals(personsBean.getPerson_id())) {
                            mPerson = personsBean.getPerson_name();
                        }
                    }
                }
                Intent intent = new Intent(getActivity(),DynamicTopActivity.class);
                intent.putExtra("searchTimeDate",ymd);
                intent.putExtra("startSearchTime",startTime);
                intent.putExtra("endSearchTime",endTime);
                intent.putExtra("ymd",ymd);
                intent.putExtra("selectSn",Constants.SN);
                intent.putExtra("dynamicTypeBean",dynamicTypeBean);
                intent.putExtra("mPerson",mPerson);
                startActivity(intent);
            }
        });
        viewZ.setDaySelectionColorResId(android.R.color.white);
    }


    /**
     * Holds the fragment only through a WeakReference and handles no messages itself.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DynamicFragment> mContext;

        public MyHandler(DynamicFragment context) {
            this.mContext = new WeakReference<>(context);
        }
    }
    /**
     * Shakes with the default factor of 1, which gives ±3 degree swings.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * In a 1000 ms run the view shrinks to 0.9 for the first fifth, grows to 1.1 until 90 %, and
     * then returns to 1.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),



                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation changes sign every tenth of the run, at 3 degrees times shakeFactor; for
        // example, a factor of 2 gives ±6 degrees.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f)
        );

        // The animator is returned unstarted, so callers set repeats and listeners and then start
        // it.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY,pvhRotate).setDuration(1000);
    }

    /**
     * True only for a connected Wi-Fi or mobile network, and it records the kind in
     * Constants.netWakeType as 1 for Wi-Fi and 0 for mobile. Any other network type, no active
     * network, or an exception, such as getActivity() returning null once detached, yields false.
     */
    private boolean isNetworkAvailable() {
        boolean available = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo netinfo = manager.getActiveNetworkInfo();
                if (netinfo != null && netinfo.isConnected()) {
                    if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Constants.netWakeType = 1;
                        return true;
                    } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Constants.netWakeType = 0;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return available;
    }
}
