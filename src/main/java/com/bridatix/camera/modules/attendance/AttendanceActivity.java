/*
 * Pages through the alarm records that one device reports for a chosen day and shows them in a
 * pull-to-refresh list under a sticky date header. It also offers a person-name filter, a
 * full-screen photo preview and a route into the face-group screens. Every request goes through
 * getAttendanceData. That call reads the shared state set by the picker, the search box, refresh
 * and load-more: the day range, the name, and the page number. Results return through
 * onGetAlarmsSuc or onGetAlarmsFailed, and both end in complete(), which stops whichever progress
 * indicator was started. Face-group results go to a startup binding step or to navigation,
 * depending on the isFaceGroupRequested flag.
 */
package com.bridatix.camera.modules.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.models.event.EventFragmentBean;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.modules.attendance.adapter.StickyAttendanceAdapter;
import com.bridatix.camera.modules.event.LocalVariable;
import com.bridatix.camera.modules.event.horizontalcalender.ZzHorizontalCalenderView;
import com.bridatix.camera.modules.face.familay.FamilayPersonActivity;
import com.bridatix.camera.modules.face.familay.FamilyActivity;
import com.bridatix.camera.presenter.EventFragmentHelper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.viewinface.EventFragmentView;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.tools.KeybordS;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.RectangleView;
import com.bridatix.camera.views.TimeSelectPop;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yufan.wifi.cfg.activity.YuFanWifiMainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendanceActivity extends Activity implements EventFragmentView, StickyAttendanceAdapter.AdcClickListener, XRecyclerView.LoadingListener, FaceGetGroupView {
    private static String TAG = AttendanceActivity.class.getSimpleName();
    private StickyAttendanceAdapter mAdapter;
    /**
     * Holds the on-screen geometry of the thumbnail last tapped, captured just before the preview
     * opens.
     */
    Info info;
    @Bind(R.id.rv_sticky_example)
    XRecyclerView rvStickyRecycler;
    @Bind(R.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;
    @Bind(R.id.iv_sticky_icon)
    ImageView ivStickyIcon;
    @Bind(R.id.tiet_search_text)
    EditText tietSearchText;
    @Bind(R.id.iv_search_icon)
    TextView ivSearchIcon;
    @Bind(R.id.head_view_lay)
    RelativeLayout headViewLay;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.config_image)
    TextView configImage;
    @Bind(R.id.attendance_title_lay)
    RelativeLayout attendanceTitleLay;
    @Bind(R.id.adt_tv_err_msg)
    TextView atdTvErrMsg;
    @Bind(R.id.adt_bt_reload)
    Button atdBtReload;
    @Bind(R.id.atd_nodata_lay)
    RelativeLayout atdNodataLay;
    @Bind(R.id.search_person_lay)
    RelativeLayout searchPersonLay;
    @Bind(R.id.img)
    PhotoView img;
    @Bind(R.id.fl_attend)
    FrameLayout flAttend;
    @Bind(R.id.iv_search_icon_def)
    ImageView ivSearchIconDef;
    @Bind(R.id.ll_photo)
    LinearLayout llPhoto;

    private EventFragmentHelper eventFragmentHelper;
    /**
     * Zero-based page index sent with each request. Refresh, a new date and a search reset it to
     * 0, load-more raises it by one, and a failed load-more takes it back.
     */
    private int _currentPageNo = 0;
    /**
     * These two flags say which list animation is running. onGetAlarmsSuc clears the adapter only
     * when isRefresh is set, and complete() stops only the animation whose flag is set, then
     * clears that flag.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    private ZProgressHUD progressHUD;
    private DevListsBean.DevicesBean mDevice;
    private TimeSelectPop timeSelectPop;

    private FaceGetGroupHelper faceHelper;
    private FaceBindDeviceHelper bindHelper;
    private String mGroupId;//人脸库id
    /**
     * True only while a user-started face-group request (mode 3) is pending, so that its reply
     * opens the group screens. The startup request (mode 1) leaves it false.
     */
    private boolean isFaceGroupRequested;
    private PopupWindow popupWindow;// 创建一个PopuWidow对象
    private String serchPersnName;//查找的人名字

    /**
     * Both bounds are epoch milliseconds that every alarm request sends; a day picked in the
     * calendar replaces them.
     */
    private long startSearchTime;
    private long endSearchTime;
    /**
     * Decides only which empty-result message appears: the one naming the searched person, or the
     * general one.
     */
    private boolean isSerchPerson;

    /**
     * The popup layout is inflated on first use and kept, so later showPopWindow calls reuse the
     * same PopupWindow.
     */
    View contentViews;


    /**
     * ButterKnife.bind must run before anything touches the bound views. initLocals must run
     * before getAttendanceData, because it sets mDevice, eventFragmentHelper and the day range
     * that the request reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_activity);
        ButterKnife.bind(this);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, attendanceTitleLay);
        initRecyclerView();
        initLocals();
        // Leaving the name null means the first request is not limited to one person's search.
        serchPersnName = null;
        getAttendanceData();
        // img is the full-screen preview inside llPhoto; enable() turns on the PhotoView's gesture
        // handling for it.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.enable();

    }

    /**
     * Needs a "device" extra in the launching intent. Without it, mDevice is null and the
     * face-library check below throws.
     */
    private void initLocals() {
        faceHelper = new FaceGetGroupHelper(this);
        mDevice = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device");

        //               如果为该设备未绑定人脸库，则为该设备绑定人脸库
        if (mDevice.getFacelib() == null || mDevice.getFacelib().equals("")) {
            // Runs only when the device has no face library (null or empty); the group list below
            // gives the group to bind, and the three callbacks just log the outcome.
            bindHelper = new FaceBindDeviceHelper(new FaceBindDeviceView() {
                @Override
                public void onFaceBindDeviceSuc() {
                    LogUtil.i(TAG, "绑定人脸库成功");
                }

                @Override
                public void onFaceBindDeviceFailed(String msg) {
                    LogUtil.i(TAG, "绑定人脸库失败");
                }

                @Override
                public void onFaceBindDeviceAlready() {
                    LogUtil.i(TAG, "已经绑定有人脸库");
                }
            });
            //是否该设备有人脸库
            faceHelper.getFaceGroupList(null, 1);
        }

        eventFragmentHelper = new EventFragmentHelper(this);

        // Offset 0 asks the LocalVariable helpers for the current day's start and end bounds.
        startSearchTime = LocalVariable.getDateBefore(new Date(), 0).getTime();
        endSearchTime = LocalVariable.getDateBeforeNight(new Date(), 0).getTime();
        tvStickyHeaderView.setText(LocalVariable.getTime(new Date()));

        // The HUD stays up until complete() dismisses it after the first alarm reply arrives.
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.show();
        tvStickyHeaderView.setText(LocalVariable.getTime(new Date()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    /**
     * Sets up the search box, the adapter, the sticky-header scroll tracking, the refresh and
     * load-more callbacks, and the day picker. It runs before any data can arrive, so the adapter
     * exists when onGetAlarmsSuc first fills it.
     */
    private void initRecyclerView() {
        tietSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // On the keyboard's search action the search box closes the same way as the cancel
                // branch of onClick. The typed text must be copied into serchPersnName before
                // searchPersons(), because that method clears the field first.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    isSerchPerson = true;
                    tietSearchText.setTag("gone");
                    tietSearchText.setVisibility(View.GONE);
                    ivSearchIconDef.setVisibility(View.VISIBLE);
                    ivSearchIcon.setVisibility(View.GONE);
                    searchPersonLay.setBackgroundColor(0);
                    searchPersonLay.setAlpha(0.9f);
                    ivSearchIcon.setText(R.string.country_search);
                    KeybordS.closeKeybord(tietSearchText, AttendanceActivity.this);
                    serchPersnName = tietSearchText.getText().toString();
                    searchPersons();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        mAdapter = new StickyAttendanceAdapter(this, new ArrayList<>());
        mAdapter.setAdcClickListener(this);
        rvStickyRecycler.setLayoutManager(new LinearLayoutManager(this));
        rvStickyRecycler.setAdapter(mAdapter);

        rvStickyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 吸顶数据显示
                View stickyInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                // Looks for the row 5 px below the top of the list, at the header's horizontal
                // middle. If that row carries a content description, the header shows it as text.
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                // 悬浮顶高度数据变化
                View transInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                // Checks the row just below the header's bottom edge; rows tagged with an Integer
                // drive the header's vertical offset.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // Example: with a 40 px header and a status-2 row whose top is 25, dealtY is
                    // -15, so the header moves up 15 px as that row pushes into it. Once the row's
                    // top reaches 0 or less, the header snaps back to 0.
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == 3) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
        rvStickyRecycler.setRefreshProgressStyle(11);
        rvStickyRecycler.setLoadingMoreProgressStyle(17);
        rvStickyRecycler.setLoadingMoreEnabled(true);
        // Pull-to-refresh calls onRefresh and reaching the end calls onLoadMore, both implemented
        // below.
        rvStickyRecycler.setLoadingListener(this);

        timeSelectPop = new TimeSelectPop(this);
        // The icon is switched to its retracted form when the picker opens in onClick; this
        // listener restores the open form however the picker closes.
        timeSelectPop.setOnDismissListener(() -> {
            ivStickyIcon.setImageResource(R.mipmap.time_icon_open);
        });
        timeSelectPop.setOnDaySelectedListener(new ZzHorizontalCalenderView.OnDaySelectedListener() {
            @Override
            public void onSelected(boolean heightLight, int currentYear, int currentMonth, int currentDay) {

            }

            // The picked day's string gets " 00:00:00" and " 23:59:59" appended, so the range
            // covers that whole day. Any name search is dropped, paging restarts at 0 and the
            // preview is hidden before the new request.
            @Override
            public void onNewSelected(String fuildDate) {
                tvStickyHeaderView.setText(fuildDate);
                startSearchTime = DateUtil.parseTime2Long(fuildDate + " 00:00:00");
                endSearchTime = DateUtil.parseTime2Long(fuildDate + " 23:59:59");
                isSerchPerson = false;
                serchPersnName = null;
                timeSelectPop.dismiss();
                progressHUD.show();
                isRefresh = true;
                _currentPageNo = 0;
                // Allows load-more again, since a previous day may have marked the list as having
                // no more pages.
                rvStickyRecycler.setNoMore(false);
                llPhoto.setVisibility(View.GONE);
                getAttendanceData();
            }
        });
    }

    /**
     * Every id listed here is handled by this switch; R.id.img is instead sent to the no-argument
     * onClick below.
     */
    @OnClick({R.id.adt_bt_reload, R.id.config_image, R.id.iv_back, R.id.iv_search_icon, R.id.iv_search_icon_def, R.id.tv_sticky_header_view, R.id.iv_sticky_icon, R.id.ll_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sticky_icon:
            case R.id.tv_sticky_header_view:
                ivStickyIcon.setImageResource(R.mipmap.time_icon_retract);
                // The header's current text is passed in so the picker opens on the day already
                // shown.
                timeSelectPop.setSelectData(tvStickyHeaderView.getText().toString());
                timeSelectPop.showAsDropDown(tvStickyHeaderView);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_icon_def:
            case R.id.iv_search_icon:
                // The tag string "gone" or "visible" records whether the search box is open. This
                // branch and the editor action listener both keep it in step with the box's
                // visibility.
                if ("gone".equals(tietSearchText.getTag().toString())) {
                    tietSearchText.setTag("visible");
                    tietSearchText.setVisibility(View.VISIBLE);
                    ivSearchIconDef.setVisibility(View.GONE);
                    ivSearchIcon.setVisibility(View.VISIBLE);
                    ivSearchIcon.setText(R.string.cancel_text);
                    searchPersonLay.setBackgroundColor(getResources().getColor(R.color.white));
                    searchPersonLay.setAlpha(0.9f);
                    KeybordS.openKeybord(tietSearchText, this);
                } else {
                    searchPersonLay.setBackgroundColor(0);
                    searchPersonLay.setAlpha(0.9f);
                    tietSearchText.setTag("gone");
                    tietSearchText.setVisibility(View.GONE);
                    ivSearchIconDef.setVisibility(View.VISIBLE);
                    ivSearchIcon.setVisibility(View.GONE);
                    ivSearchIcon.setText(R.string.country_search);
                    tietSearchText.setText("");
                    KeybordS.closeKeybord(tietSearchText, this);
                }
                break;

            case R.id.config_image://更多按钮
                // Setting the flag sends the mode-3 reply to the navigation branch of
                // onGetFaceGroupSuc instead of the startup binding branch.
                isFaceGroupRequested = true;
                progressHUD.setMessage(getString(R.string.get_familay_info));
                progressHUD.show();
                faceHelper.getFaceGroupList(null, 3);
                break;
            // Reload sends the same page, range and name again; only the no-more marker is reset.
            case R.id.adt_bt_reload:
                progressHUD.show();
                rvStickyRecycler.setNoMore(false);
                getAttendanceData();
                break;
            case R.id.ll_photo:
                // Restores full window brightness, undoing the 0.6 dim applied when the preview
                // opened.
                backgroundAlpha(1);
                llPhoto.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 执行查找人物
     */
    public void searchPersons() {
        // Only the input box is cleared here; serchPersnName already holds the name. An empty name
        // sends no request, so the list stays as it was.
        tietSearchText.setText("");
        if (!"".equals(serchPersnName)) {
            _currentPageNo = 0;
            isRefresh = true;
            progressHUD.show();
            llPhoto.setVisibility(View.GONE);
            rvStickyRecycler.setNoMore(false);
            getAttendanceData();
        }
    }

    /**
     * Builds the popup once and then reuses it. While it is shown the window is dimmed to 0.6, and
     * its dismiss listener sets the dim back to 1.
     */
    private void showPopWindow(View view) {
        if (contentViews == null) {
            // 加载弹出框的布局
            contentViews = LayoutInflater.from(this).inflate(
                    R.layout.attendance_cfg_pop_window, null);
            popupWindow = new PopupWindow(contentViews,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            // Returning false lets touches go on to the popup as usual.
            popupWindow.setTouchInterceptor((v, event) -> {
                return false;
            });
            popupWindow.setFocusable(true);
            // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 设置背景颜色变化为依然
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

            LinearLayout tvConfiguration = (LinearLayout) contentViews.findViewById(R.id.tv_configuration);//配置
            tvConfiguration.setOnClickListener(v -> {
                popupWindow.dismiss();
                Intent intent = new Intent(this, YuFanWifiMainActivity.class);
                startActivity(intent);
            });
            TextView tvUploadFace = (TextView) contentViews.findViewById(R.id.tv_upload_face);//上传人脸icon
            // Starts the same face-group lookup as the config_image button, after first closing
            // the popup.
            tvUploadFace.setOnClickListener(v -> {
                popupWindow.dismiss();
                isFaceGroupRequested = true;
                progressHUD.setMessage(getString(R.string.get_familay_info));
                progressHUD.show();
                faceHelper.getFaceGroupList(null, 3);
            });

        }

        // 设置好参数之后再show
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Sends the current device serial, the day range in milliseconds, the fixed arguments 3 and
     * "3", the name filter (null when not searching), the page index and
     * EventFragmentHelper.mPageSize.
     */
    public void getAttendanceData() {
        eventFragmentHelper.getNewAlarmData1(mDevice.getSn(), startSearchTime, endSearchTime, 3, "3", serchPersnName, _currentPageNo, EventFragmentHelper.mPageSize);
    }

    /**
     * A refresh clears old rows before the new page is added, while load-more appends. The no-data
     * layout appears only when this page is empty and the adapter is still empty, so an empty
     * later page keeps the rows already shown.
     */
    @Override
    public void onGetAlarmsSuc(EventFragmentBean msgs) {
        if (isRefresh) {
            mAdapter.clearData();
        }
        List<AlarmsBean> alarms = msgs.getAlarms();
        LogUtil.i(TAG, "== onGetAlarmsSuc == alarms.size = " + alarms.size());
        if ((alarms.size() == 0) && mAdapter.getItemCount() == 0) {
            flAttend.setVisibility(View.GONE);
            atdNodataLay.setVisibility(View.VISIBLE);
            if (isSerchPerson) {
                atdTvErrMsg.setText(getString(R.string.no_atd_person_msg) + " " + serchPersnName + " " + getString(R.string.no_atd_person_msg2));
            } else {
                atdTvErrMsg.setText(getString(R.string.no_atd_msg));
            }
        }
        if (alarms.size() > 0) {
            flAttend.setVisibility(View.VISIBLE);
            atdNodataLay.setVisibility(View.GONE);
            mAdapter.notifyDataChangeAfterLoadMore(alarms, true);
        }
        complete();
        // A page shorter than mPageSize is treated as the last one. For example, 7 alarms against
        // a page size of 20 turns load-more off until refresh, a new date, reload or search calls
        // setNoMore(false).
        if ((mAdapter.getItemCount() > 0) && (alarms.size() < EventFragmentHelper.mPageSize)) {
            rvStickyRecycler.setNoMore(true);
        }
    }

    /**
     * Called at the end of every alarm and face-group reply. It stops only the indicators that
     * were started, so repeated calls do no harm.
     */
    public void complete() {
        if (isRefresh) {
            isRefresh = false;
            rvStickyRecycler.refreshComplete();
        }
        if (isLoadMore) {
            isLoadMore = false;
            rvStickyRecycler.loadMoreComplete();
        }
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onGetAlarmsFailed(String msg) {
        ToastUtils.MyToast(getString(R.string.net_noperfect));
        if (isLoadMore && _currentPageNo > 0) {
            _currentPageNo--;
        }
        complete();
    }

    /**
     * Of the lettered callbacks, only this one acts, and only by ending progress states; the rest
     * have empty bodies.
     */
    @Override
    public void onGetAlarmsSucY(EventFragmentBean regBean) {
        complete();
    }

    @Override
    public void onGetAlarmsFailedY(String msg) {

    }

    @Override
    public void onGetAlarmsSucZ(EventFragmentBean regBean) {

    }

    @Override
    public void onGetAlarmsFailedZ(String msg) {

    }

    @Override
    public void onGetAlarmsSucH(EventFragmentBean regBean) {

    }

    @Override
    public void onGetAlarmsFailedH(String msg) {

    }

    @Override
    public void onGetAlarmsFailedI(String msg) {

    }

    @Override
    public void onGetAlarmsSucI(EventFragmentBean regBean) {

    }

    @Override
    public void onGetAlarmsFailedX(String msg) {

    }

    @Override
    public void onGetAlarmsSucX(EventFragmentBean regBean) {

    }

    /**
     * Rows without an image URL do nothing. Otherwise the preview overlay is shown, the full image
     * is loaded into img, and the window is dimmed until the img tap, the ll_photo tap or Back
     * closes it.
     */
    @Override
    public void onHeadImageClickListener(AlarmsBean alarmsBean, RectangleView iv) {
        if (alarmsBean.getImageUrl() == null || alarmsBean.getImageUrl().equals("")) {
            return;
        }
        info = PhotoView.getImageViewInfo(iv);
        img.setVisibility(View.VISIBLE);
        llPhoto.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadPhoto(this, img, alarmsBean.getImageUrl());
        backgroundAlpha(0.6f);
    }

    /**
     * Sets the whole window's alpha, where 1 means normal and smaller values dim it; the preview
     * and popup paths depend on it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Pull-to-refresh drops any name search but keeps the chosen day range.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        isSerchPerson = false;
        _currentPageNo = 0;
        serchPersnName = null;
        getAttendanceData();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        _currentPageNo++;
        getAttendanceData();
    }

    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        // The startup mode-1 request ends here. The bind is sent only when initLocals created
        // bindHelper, meaning the device had no face library, and exactly one group exists.
        if (!isFaceGroupRequested) {
            // The check of initLocals: a device without a face library is bound to the only group.
            if (bindHelper != null && faceBean.getGroups().size() == 1) {
                bindHelper.faceBindDevice(faceBean.getGroups().get(0).getGroup_id(), mDevice.getId(), 0);
            }
            return;
        }
        isFaceGroupRequested = false;
        complete();
        if (faceBean.getGroups().size() > 1) {//有多个分组，跳转到分组activity
            // The stored count is one less than the number of groups; for example, 3 groups store
            // 2.
            SharedPreferUtils.write_int("group_file", "group_count", faceBean.getGroups().size() - 1);
            Intent intent = new Intent(this, FamilyActivity.class);
            intent.putExtra("groupMore", true);
            intent.putExtra("FaceGroupsBean", faceBean);
            startActivityForResult(intent, 3000);
        } else if (faceBean.getGroups().size() == 0) {//成旧版界面
            Intent intent = new Intent(this, FamilyActivity.class);
            startActivity(intent);
        } else if (faceBean.getGroups().size() == 1) {
            // A single group with a null or empty person list opens FamilyActivity carrying that
            // group. A group with people goes straight to its person screen.
            if (faceBean.getGroups().get(0).getPersons() == null || faceBean.getGroups().get(0).getPersons().size() == 0) {//没有任何人，成旧版
                Intent intent = new Intent(this, FamilyActivity.class);
                intent.putExtra("FaceGroupsBean", faceBean);
                intent.putExtra("mGroup", (Serializable) faceBean.getGroups().get(0));
                intent.putExtra("groupOne", true);
                startActivity(intent);
            } else {//有1个组并且有人
                GroupsBean selectGroup = faceBean.getGroups().get(0);
                Intent intent = new Intent(this, FamilayPersonActivity.class);
                intent.putExtra("groupsBean", selectGroup);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onGetFaceGroupFailed(String msg) {
        // Failures of the startup request are ignored. A user-started request only clears its flag
        // and ends the progress indicators.
        if (!isFaceGroupRequested) {
            return;
        }
        isFaceGroupRequested = false;
        complete();
    }

    /**
     * Bound by the view binder to a tap on img; it closes the preview the same way the ll_photo
     * tap does.
     */
    @OnClick(R.id.img)
    public void onClick() {
        backgroundAlpha(1);
        llPhoto.setVisibility(View.GONE);
    }

    /**
     * When the preview is open, Back closes it instead of leaving the screen; brightness is reset
     * in either case.
     */
    @Override
    public void onBackPressed() {
        backgroundAlpha(1);
        if (llPhoto.getVisibility() == View.VISIBLE) {
            llPhoto.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
