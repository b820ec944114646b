/*
 * Hosts a two-tab screen that shows CloudFragment and DynamicFragment, each tagged by its
 * localized title, and marks or jumps to the second tab when the "pushclick" preference under
 * "tui" holds "2". onCreate, onResume and the EventBus subscriber all lead to eventTabSelect,
 * setCurrentTab(1) or setPushAlarmHint. The resume path and the event path each set their own flag
 * and act only when the other's flag is clear. The static Instance and DoorlivePlayBack are public
 * shared state; while DoorlivePlayBack is true, onCreate and events switch no tab. On save it
 * calls noteStateNotSaved by reflection, and on restore with saved state it re-inits and logs in
 * the native SDK.
 */
package com.bridatix.camera;

import RENVERA.MNJni;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bridatix.camera.fragment.CloudFragment;
import com.bridatix.camera.fragment.DynamicFragment;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DeviceBrandUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDoorActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after destroy;
     * MyHandler reaches the activity through it.
     */
    public static HomeDoorActivity Instance = null;
    /**
     * While true, onCreate skips eventTabSelect and onHomeDoorEventBusAction ignores every event;
     * the next resume without Constants.isLivePlayToDynamic resets it to false once.
     */
    public static boolean DoorlivePlayBack = false;
    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the binder's unbind; null before
     * binding.
     */
    @Bind(android.R.id.tabhost)
    public FragmentTabHost tabhost;

    @Bind(R.id.contentPanel)
    FrameLayout contentPanel;

    @Bind(R.id.fl_p)
    FrameLayout flP;
    private String TAG = HomeDoorActivity.class.getSimpleName();
    /**
     * Both cached after the first reflective lookup, so later saves skip the superclass walk.
     */
    private Method noteStateNotSavedMethod;
    private Object fragmentMgr;
    /**
     * Tab i shows fragmentArray[i], titled mTextViewArray[i] with icon mImageViewArray[i]; the
     * arrays must keep the same length and order, and index 1 is the tab that setCurrentTab(1) and
     * setPushAlarmHint target.
     */
    private final Class[] fragmentArray = {CloudFragment.class, DynamicFragment.class};
    private String[] mTextViewArray = new String[2];
    private int[] mImageViewArray = new int[2];
    private LayoutInflater layoutInflater;
    /**
     * eventBusRuned and onResumeRuned each mark that their own path is running; each path acts
     * only when the other's flag is false.
     */
    private boolean eventBusRuned = false;
    private boolean onResumeRuned = false;

    private boolean instanceStateIsNull = true;
    private boolean click_notification = false;//点击推送栏进来

    private MyHandler myHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        private final WeakReference<HomeDoorActivity> mActivity;

        public MyHandler(HomeDoorActivity activity) {
            mActivity = new WeakReference<HomeDoorActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message whose what is 10 reruns eventTabSelect through the static Instance; any
            // other code is dropped.
            switch (msg.what) {
                case 10:
                    if (mActivity != null) {
                        Instance.eventTabSelect();
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is applied only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Instance = this;
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        setContentView(R.layout.activity_home);
        // Must follow setContentView so the bound views exist, and precede initViews, which uses
        // tabhost.
        ButterKnife.bind(this);
        FrameActivity.devType = 2;
        initViews();

        click_notification = getIntent().getBooleanExtra("click_notification", false);//是否是点击推送栏来到首页的
        // Writing "2" here makes the eventTabSelect call below and later resumes treat this launch
        // as a push click.
        if (click_notification) {
            SharedPreferUtils.write("tui", "pushclick", "2");
        }

        // No tab switch happens from onCreate while a live playback return is pending.
        if (!DoorlivePlayBack) {
            eventTabSelect();
        }
        // Registered after the tabs exist because the subscriber calls setCurrentTab; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }


    /**
     * @des 初始化组件
     */
    private void initViews() {

        mTextViewArray[0] = getString(R.string.dev_type_door);
        mImageViewArray[0] = R.drawable.tab_cloud;

        mTextViewArray[1] = getString(R.string.door_callme);
        mImageViewArray[1] = R.drawable.tab_door;

        layoutInflater = LayoutInflater.from(this);
        // setup must run before addTab; each tab's fragment is placed in contentPanel.
        tabhost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        int count = fragmentArray.length;

        // The tab tag is the localized title, so onTabChanged and the fragment getters match tabs
        // by that same string.
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置标签、图标和文字
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTextViewArray[i])
                    .setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            tabhost.addTab(tabSpec, fragmentArray[i], null);
        }

        // 去掉分割线
        tabhost.getTabWidget().setDividerDrawable(null);
        tabhost.setOnTabChangedListener(this);
    }


    /*
    *                                  设置teb具体内容，即图片 文字
    * */
    private View getTabItemView(int index) {
        // Each call builds a fresh indicator; index must be 0 or 1 to stay inside the icon and
        // title arrays.
        View view = layoutInflater.inflate(R.layout.tab_content, null);
        LinearLayout tabLay = (LinearLayout) view.findViewById(R.id.tab_lay);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tab_text = (TextView) view.findViewById(R.id.tab_text);

        imageView.setImageResource(mImageViewArray[index]);
        tab_text.setText(mTextViewArray[index]);
        // The layout's tag keeps the icon resource id of that tab.
        tabLay.setTag(mImageViewArray[index]);
        return view;
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, "HuaweiPushRevicer onStop");

    }


    @Override
    protected void onResume() {
        super.onResume();
        String clickType = SharedPreferUtils.read("tui", "pushclick", "");
        LogUtil.i(TAG, "HuaweiPushRevicer onResume clickType： " + clickType);
        // An empty pushclick value means no push click is pending, so devType is set back to 2.
        if ("".equals(clickType)) {
            FrameActivity.devType = 2;
        }

        // A non-null Constants.isLivePlayToDynamic selects the second tab and skips all flag
        // handling below.
        if (Constants.isLivePlayToDynamic != null) {
            tabhost.setCurrentTab(1);
        } else {
            // A resume after live playback only consumes the flag and changes no tab.
            if (DoorlivePlayBack) {
                DoorlivePlayBack = false;
            } else {
                instanceStateIsNull = true;
                /**
                 * eventbus 是后执行
                 *
                 * 在 eventbus 执行前  onResume执行出来更新首页标志状态为未读
                 */
                onResumeRuned = true;
                // If eventBusRuned is already true nothing happens here and both flags keep their
                // values; otherwise the tab choice runs and both flags are cleared.
                if (!eventBusRuned) {
                    // isDynamicBack is one-shot: it selects the second tab and is cleared, so the
                    // next resume falls through to eventTabSelect.
                    if (RingPlayTaskActivity.isDynamicBack) {
                        tabhost.setCurrentTab(1);
                        RingPlayTaskActivity.isDynamicBack = false;
                    } else {
                        eventTabSelect();
                    }

                    onResumeRuned = false;
                    eventBusRuned = false;
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }


    /**
     * Reads pushclick, raises it to "2" when the push type is 3 and the intent's push message has
     * deviceType "2", then for "2" opens the second tab via setPushAlarmHint(true, true); any
     * exception from that call is printed and dropped.
     */
    private void eventTabSelect() {
        /*
         * 点击设备消息推送过来
         * */
        String pushClick = SharedPreferUtils.read("tui", "pushclick", "");
        if (DeviceBrandUtil.getPushType(this) == 3) {
            MiPushMessage messageObj = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (messageObj != null) {

                // Set whenever a push message is present, even when its deviceType is not "2".
                DynamicFragment.isPushClickGoto = true;
                String deviceType = messageObj.getExtra().get("deviceType");
                if ("2".equals(deviceType)) {
                    SharedPreferUtils.write("tui", "pushclick", "2");
                    pushClick = "2";
                }
            }
        }

        if ("2".equals(pushClick)) {
            try {
                setPushAlarmHint(true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With show false the second tab's icon is reset to tab_door. With show true, being on the
     * second tab also resets it; on another tab, gotoPage true switches to tab 1 and gotoPage
     * false swaps in tab_call_s as a marker. Example: on tab 0, (true, false) shows tab_call_s; a
     * later switch to tab 1 fires onTabChanged, whose setPushAlarmHint(false, false) restores
     * tab_door.
     */
    public void setPushAlarmHint(boolean show, boolean gotoPage) {
        int curentSelect = tabhost.getCurrentTab();
        // Child 1 of the tab widget is the second tab's indicator built by getTabItemView.
        final ImageView doorImage = (ImageView) tabhost.getTabWidget().getChildAt(1)
                .findViewById(R.id.tab_icon);
        if (show) {
            if (curentSelect == 1) {
                LogUtil.i(TAG, "换成蓝色选中状态图标");
                doorImage.setImageResource(R.drawable.tab_door);
            } else {
                LogUtil.i(TAG, "图标出现小蓝点");
                if (gotoPage) {
                    tabhost.setCurrentTab(1);

                } else {
                    doorImage.setImageResource(R.mipmap.tab_call_s);
                }
            }
        } else {
            LogUtil.i(TAG, "没有推送消息 还原TABll");
            doorImage.setImageResource(R.drawable.tab_door);
        }
    }

    /**
     * 获得第一个布局监控的对象，便于调用onNewIntent ，onResume ，刷新状态
     */
    public CloudFragment getfirstFragmentOb() {
        // May return null before the manager holds a fragment with that tag;
        // onHomeDoorEventBusAction checks before use.
        CloudFragment nf = (CloudFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[0]);
        return nf;
    }

    //获得第二个布局动态的对象
    public DynamicFragment getSecondFragmentOb() {
        DynamicFragment nf1 = (DynamicFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[1]);
        return nf1;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back opens FrameActivity when its static Instance is null, then closes this screen;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == FrameActivity.Instance) {
                startActivity(new Intent(this, FrameActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收消息
     *
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDoorEventBusAction(String str) {
         /*
        判断是否正等待对讲回调，即监控处于焦点，此时不允许切换Tab
         */
        if (!DoorlivePlayBack) {
            // Set before checking onResumeRuned, mirroring onResume; both flags are cleared only
            // when this handler acts.
            eventBusRuned = true;
            if (!onResumeRuned) {
                // "ringBack" selects tab 1, "DOOR_PUSH" marks the icon without switching, and
                // "DOOR_PUSH_Click" switches and reloads both fragments' data; any other string
                // changes nothing but still clears the flags.
                if ("ringBack".equals(str)) {
                    tabhost.setCurrentTab(1);
                } else if ("DOOR_PUSH".equals(str)) {
                    setPushAlarmHint(true, false);
                } else if ("DOOR_PUSH_Click".equals(str)) {
                    setPushAlarmHint(true, true);
                    //新推送来到首页刷新一次数据
                    if (getfirstFragmentOb() != null) {
                        getfirstFragmentOb().loadDevList();
                    }
                    if (getSecondFragmentOb() != null) {
                        getSecondFragmentOb().getCloudData();
                    }
                }
                eventBusRuned = false;
                onResumeRuned = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Instance = null;
        // Clearing pushclick means the next launch sees no pending push click unless its intent
        // sets one.
        SharedPreferUtils.write("tui", "pushclick", "");
        EventBus.getDefault().unregister(this);
        DeviceBrandUtil.destroyContext();
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    /**
     * Description 底部Tab切换事件
     */
    @Override
    public void onTabChanged(String tag) {
        LogUtil.i(TAG, "== HomeActivity onTabChanged == ");

        // Selecting tab 1 resets the icon and empties a "2" in cub. Selecting tab 0 resets the
        // icon when cub and pushclick are both empty and jumps to tab 1 when both are "2"; other
        // pairs leave it. Example: cub "2", pushclick "2", user taps tab 0: setCurrentTab(1) fires
        // this method again, which resets the icon and empties cub while pushclick stays "2".
        if (tag.equals(mTextViewArray[1])) {
            setPushAlarmHint(false, false);

            String cubType = SharedPreferUtils.read("tui", "cub", "");
            if ("2".equals(cubType)) {
                SharedPreferUtils.write("tui", "cub", "");
            }
        } else {
            String cubType = SharedPreferUtils.read("tui", "cub", "");
            String pushClick = SharedPreferUtils.read("tui", "pushclick", "");
            if (cubType.equals("") && pushClick.equals("")) {
                setPushAlarmHint(false, false);
            } else if ("2".equals(cubType) && "2".equals(pushClick)) {
                setPushAlarmHint(true, true);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs only when the activity is recreated with saved state; login runs on a background
        // thread using the stored "logincounty" and "logincode" values, defaulting to
        // Constants.SEVERDOMAIN and "US".
        if (null != savedInstanceState) {
            instanceStateIsNull = false;
            MNJni.Init();
            new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token,
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so it runs once saving has finished.
        invokeFragmentManagerNoteStateNotSaved();
    }

    private String activityClassName[] = {"Activity", "FragmentActivity"};

    // 通过反射调用 FragmentManager 的 noteStateNotSaved，避免保存状态后提交事务时报错
    private void invokeFragmentManagerNoteStateNotSaved() {
        // One try covers every reflective step, so any failure is ignored and state saving goes
        // on.
        try {
            // Fast path: reuse the method and manager cached by an earlier call.
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class cls = getClass();
            // Starts at the direct superclass and stops at the first ancestor whose simple name is
            // Activity or FragmentActivity; for this class that is FragmentActivity.
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName())
                    || activityClassName[1].equals(cls.getSimpleName())));

            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (null != fragmentMgrField) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (null != noteStateNotSavedMethod) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Looks only at fields declared directly on the given class and makes the found one
     * accessible; getDeclaredField throws NoSuchFieldException when absent, and a null class
     * throws it too.
     */
    private Field prepareField(Class<?> topLevelClass, String fieldName) throws NoSuchFieldException {
        if (null == topLevelClass) {
            throw new NoSuchFieldException();
        }

        try {
            Field field = topLevelClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;

        } finally {
            topLevelClass.getSuperclass();
        }
    }

    /**
     * Searches the object's class and its ancestors below Object for a declared method with this
     * name and parameter types, returning the first match or null; with no parameterTypes only a
     * no-argument method matches.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method;
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                //这里甚至不用打印Log
            }
        }
        return null;
    }

}
