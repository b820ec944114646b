/*
 * Hosts a two-tab screen in a FragmentTabHost: a CloudFragment tab and a DynamicFragment tab. It
 * decides whether to jump to the second tab or mark its icon from a "pushclick" value in the "tui"
 * shared-preferences file, from intent extras and from EventBus string actions. The static
 * livePlayBack flag and the eventBusRuned/onResumeRuned pair coordinate onCreate, onResume and the
 * event handler so that tab selection runs once per pass. setPushAlarmHint reads the second tab's
 * indicator view, so the tabs built in onCreate must exist before it runs. On save, reflection
 * calls noteStateNotSaved on the fragment manager; on restore, the native MNJni layer is
 * re-initialised and logged in again.
 */
package com.bridatix.camera;

import RENVERA.MNJni;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.fragment.CloudFragment;
import com.bridatix.camera.fragment.DynamicFragment;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DeviceBrandUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no HomeActivity has been
     * created or after the last one is destroyed.
     */
    public static HomeActivity Instance = null;//对外实例
    private String TAG = HomeActivity.class.getSimpleName();
    private LayoutInflater layoutInflater;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While true, onCreate skips tab selection and onHomeEventBusAction ignores events; onResume
     * consumes it by resetting it to false once.
     */
    public static boolean livePlayBack = false;
    @Bind(android.R.id.tabhost)
    public FragmentTabHost tabhost;
    @Bind(R.id.contentPanel)
    FrameLayout contentPanel;
    @Bind(R.id.fl_p)
    FrameLayout flP;
    /**
     * Index i pairs with mTextViewArray[i] and mImageViewArray[i]. Each label doubles as the tab
     * tag, which is also the fragment tag used by getfirstFragmentOb and getSecondFragmentOb.
     */
    private final Class fragmentArray[] = {CloudFragment.class, DynamicFragment.class};//云录像,动态

    private String[] mTextViewArray = new String[2];

    private int[] mImageViewArray = new int[2];
    /**
     * instanceStateIsNull turns false on restore, which makes setPushAlarmHint mark the icon
     * instead of switching tabs until onResume sets it back to true.
     */
    private boolean eventBusRuned = false, onResumeRuned = false, instanceStateIsNull = true, click_notification = false;
    /**
     * Holds a copy of FrameActivity.devType; onResume decides, from pushclick, whether to push
     * this copy back or refresh it.
     */
    private int localDevType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Instance = this;
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        localDevType = FrameActivity.devType;

        mTextViewArray[0] = getString(R.string.cloud);
        mImageViewArray[0] = R.drawable.tab_cloud;
        mTextViewArray[1] = getString(R.string.alarm);
        mImageViewArray[1] = R.drawable.tab_event;

        layoutInflater = LayoutInflater.from(this);
        // setup must come before addTab; the tab fragments are placed into contentPanel.
        tabhost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            tabhost.addTab(tabSpec, fragmentArray[i], null);
        }
        tabhost.getTabWidget().setDividerDrawable(null);
        tabhost.setOnTabChangedListener(this);

        // When the activity is opened from a notification, pushclick is stored as "1".
        // eventTabSelect below, onResume and onTabChanged then treat it as a pending click.
        click_notification = getIntent().getBooleanExtra("click_notification", false);
        if (click_notification) {
            SharedPreferUtils.write("tui", "pushclick", "1");
        }

        if (!livePlayBack) {
            eventTabSelect();
        }
        // Registered last, so the event handler, which uses tabhost, can only run after the tabs
        // exist.
        EventBus.getDefault().register(this);
    }

    private View getTabItemView(int i) {

        View view = layoutInflater.inflate(R.layout.tab_content, null);

        LinearLayout tab_lay = (LinearLayout) view.findViewById(R.id.tab_lay);

        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);

        TextView textView = (TextView) view.findViewById(R.id.tab_text);

        imageView.setImageResource(mImageViewArray[i]);

        textView.setText(mTextViewArray[i]);
        // The tab layout's tag carries the same drawable id as its icon.
        tab_lay.setTag(mImageViewArray[i]);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For example, "" copies localDevType back into FrameActivity.devType; "1" takes
        // FrameActivity.devType into localDevType; "2" leaves both unchanged.
        String pushClick = SharedPreferUtils.read("tui", "pushclick", "");
        if ("".equals(pushClick)) {
            FrameActivity.devType = localDevType;
        } else {
            if (!"2".equals(pushClick))
                localDevType = FrameActivity.devType;
        }

        LogUtil.i(TAG, "HuaweiPushRevicer onResume : localDevType : " + localDevType + " , FrameActivity.devType : " + FrameActivity.devType);

        if (livePlayBack) {
            livePlayBack = false;
        } else {
            // onResumeRuned is raised first. If an event has already set eventBusRuned, tab
            // selection is skipped here and both flags stay set.
            instanceStateIsNull = true;
            onResumeRuned = true;
            if (!eventBusRuned) {
                eventTabSelect();
                onResumeRuned = false;
                eventBusRuned = false;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back is forwarded only while the activity is not already finishing.
        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }

    /**
     * 根据是否有未读消息自动跳转相应的Tab
     */
    public void eventTabSelect() {

        String pushClick = SharedPreferUtils.read("tui", "pushclick", "");
        LogUtil.i(TAG, "read : pushClick = " + pushClick);
        // With push type 3, a MiPushMessage from the "key_message" extra marks
        // DynamicFragment.isPushClickGoto. Unless its deviceType extra is "2", it also forces and
        // persists pushclick "1".
        if (DeviceBrandUtil.getPushType(this) == 3) {
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (miPushMessage != null) {
                DynamicFragment.isPushClickGoto = true;
                Map<String, String> map = miPushMessage.getExtra();
                String deviceType = map.get("deviceType");
                if (!"2".equals(deviceType)) {
                    pushClick = "1";
                    SharedPreferUtils.write("tui", "pushclick", pushClick);
                }

            }
        }

        // A pending click either switches to the second tab or marks its icon; any exception from
        // this is printed and dropped.
        if ("1".equals(pushClick)) {

            //点击通知框，直接调整到动态界面
            try {

                setPushAlarmHint(true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示未读消息提示
     */
    public void setPushAlarmHint(final boolean wether_haveOrNot, final boolean jumpToNewTab) {

        // Posted to the UI thread so it can be called from any thread; the tab views must only be
        // touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int curentSelect = tabhost.getCurrentTab();

                // Child 1 is the second tab's indicator, built in onCreate by getTabItemView(1).
                View tabView = tabhost.getTabWidget().getChildAt(1);
                ImageView img = (ImageView) tabView.findViewById(R.id.tab_icon);
                if (wether_haveOrNot) {
                    LogUtil.i(TAG, "当前tab页" + curentSelect);
                    // With the second tab already current, its fragment's Tip is called.
                    // Otherwise, if jumpToNewTab is set and the state was not restored, it
                    // switches tabs; in the remaining cases the tab_dynamic_s icon is shown.
                    if (curentSelect == 1) {
                        LogUtil.i(TAG, "换成蓝色选中状态图标");
                        if (getSecondFragmentOb() != null)
                            getSecondFragmentOb().Tip();
                    } else {
                        LogUtil.i(TAG, "图标出现小蓝点wew");
                        if (jumpToNewTab) {
                            if (instanceStateIsNull) {
                                try {
                                    tabhost.setCurrentTab(1);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                img.setImageResource(R.mipmap.tab_dynamic_s);
                            }
                        } else {
                            img.setImageResource(R.mipmap.tab_dynamic_s);
                        }
                    }
                } else {
                    LogUtil.i(TAG, "没有推送消息 还原TABll");
                    // A false hint restores the normal tab_event icon.
                    img.setImageResource(R.drawable.tab_event);
                }
            }
        });
    }

    /**
     * 获取第一个Fragment对象，即云录像
     */
    public CloudFragment getfirstFragmentOb() {
        // Looks the fragment up by its tab label; it can be null, so every caller checks before
        // use.
        CloudFragment curFragmentObj = (CloudFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[0]);
        return curFragmentObj;
    }

    /**
     * 获取第二个Fragment对象，即动态
     */
    public DynamicFragment getSecondFragmentOb() {
        DynamicFragment curFragmentObj = (DynamicFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[1]);
        return curFragmentObj;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hasExited = true;
        //按下BACK
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back starts FrameActivity first if none exists, then finishes this activity and
            // reports the key as handled. All other keys go to the default handling.
            if (FrameActivity.Instance == null) {
                startActivity(new Intent(this, FrameActivity.class));
            }
            finish();
        } else {
            hasExited = super.onKeyDown(keyCode, event);
        }

        return hasExited;
    }

    /**
     * MAIN delivery runs this on the UI thread, so it shares the flags with onResume without
     * interleaving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEventBusAction(String action) {

        LogUtil.i("onHomeEventBusAction", "action \uff1a" + action + " , livePlayBack \uff1a" + livePlayBack + " , eventBusRuned \uff1a" + eventBusRuned + " , onResumeRuned \uff1a" + onResumeRuned);

        if (!livePlayBack) {

            // eventBusRuned is set even when onResumeRuned blocks handling below. In that case it
            // stays true, and the next onResume skips eventTabSelect.
            eventBusRuned = true;

            if (!onResumeRuned) {
                LogUtil.i("onRingPlayTaskDynamic", "---------  onRingPlayTaskDynamic  ------------------");
                if ("ringBack".equals(action)) {
                    // "ringBack" switches straight to the second tab, while "N2_PUSH" only marks
                    // the icon.
                    tabhost.setCurrentTab(1);

                } else if ("N2_PUSH".equals(action)) {
                    setPushAlarmHint(true, false);
                } else if ("N2_PUSH_Click".equals(action)) {

                    // A notification click jumps to or marks the second tab, then reloads the
                    // device list and the second tab's cloud data.
                    setPushAlarmHint(true, true);

                    if (getfirstFragmentOb() != null)
                        getfirstFragmentOb().loadDevList();
                    if (getSecondFragmentOb() != null)
                        getSecondFragmentOb().getCloudData();

                } else if ("TF_PUSH_Click_HOME".equals(action)) {

                    Intent intent = new Intent(this, TFCardInfoActivity.class);
                    startActivity(intent);

                } else if ("TF_PUSH_Arrived".equals(action)) {
                    if (getfirstFragmentOb() != null)
                        getfirstFragmentOb().loadDevList();
                }

                // Both flags are cleared after handling, so the next onResume runs eventTabSelect
                // again.
                eventBusRuned = false;
                onResumeRuned = false;
            }
        }
    }


    @Override
    protected void onDestroy() {
        LogUtil.i("isDown", "HomeActivity onDestroy");
        super.onDestroy();
        Instance = null;
        // Clears any pending click, so a later HomeActivity does not redirect on a stale value.
        SharedPreferUtils.write("tui", "pushclick", "");
        EventBus.getDefault().unregister(this);
        DeviceBrandUtil.destroyContext();
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        LogUtil.i(TAG, "== HomeActivity onTabChanged == ");
        // Opening the second tab clears its marker and consumes a pending "1".
        if (tabId.equals(mTextViewArray[1])) {
            setPushAlarmHint(false, false);

            String clickType = SharedPreferUtils.read("tui", "pushclick", "");
            if ("1".equals(clickType)) {
                SharedPreferUtils.write("tui", "pushclick", "");
            }

        } else {
            //当前不显示动态tab
            String clickType = SharedPreferUtils.read("tui", "pushclick", "");
            // On the first tab, an empty value clears the marker. A pending "1" calls
            // setPushAlarmHint(true, true), which either switches back to the second tab or marks
            // its icon.
            if (clickType.equals("")) {
                setPushAlarmHint(false, false);
            } else if ("1".equals(clickType)) {

                setPushAlarmHint(true, true);
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            instanceStateIsNull = false;
            MNJni.Init();
            // Login runs on a new thread using the stored "logincounty" and "logincode" values,
            // defaulting to Constants.SEVERDOMAIN and "US".
            new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so that the saved state is written first, then the manager is returned
        // to its not-saved state.
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * After onSaveInstanceState() the FragmentManager refuses further transactions
     * ("Can not perform this action after onSaveInstanceState").
     * Reflection is used to call noteStateNotSaved() and put it back into the non-saved state.
     */


    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;

    private String[] activityClassName = {"Activity", "FragmentActivity"};

    private void invokeFragmentManagerNoteStateNotSaved() {

        try {

            // After the first successful lookup, the cached manager and method are reused without
            // further reflection.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class cls = getClass();

            // Climbs superclasses until the simple name is "Activity" or "FragmentActivity"; for
            // this class, the first step reaches FragmentActivity.
            do {

                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1].equals(cls.getSimpleName())));

            Field mFragmentsField = prepareField(cls, "mFragments");
            if (mFragmentsField == null) {

                return;
            }
            // Reads the private mFragments value from this instance; that value is the object on
            // which noteStateNotSaved is invoked.
            fragmentMgr = mFragmentsField.get(this);

            // Searched on the runtime class of fragmentMgr and its superclasses.
            noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");

            if (noteStateNotSavedMethod != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A null class becomes a NoSuchFieldException, which the caller's catch absorbs. setAccessible
     * allows reading a private field.
     */
    private Field prepareField(Class<?> c, String fieldName) throws NoSuchFieldException {

        if (c == null) {
            NoSuchFieldException e = new NoSuchFieldException();
            throw e;
        }

        Field ret = c.getDeclaredField(fieldName);
        ret.setAccessible(true);
        return ret;
    }

    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;

        // Walks from the runtime class up to, but not including, Object. The first class that
        // declares the method wins, and null is returned if none does.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                //这里甚么都不要做！并且这里的异常必须这样写，不能抛出去。
                //如果这里的异常打印或者往外抛，则就不会执行clazz = clazz.getSuperclass(),最后就不会进入到父类中了
            }
        }

        return null;
    }




}
