/*
 * Base screen that supplies a shared title bar (back icon, title, close text, right-hand action,
 * divider line) above a frame that subclasses fill with their own content. onCreate inflates the
 * shared layout, finds the bar's views, styles the status bar and records the activity in the
 * application's activity stack; onDestroy removes it again. Subclasses call setView after
 * super.onCreate to place their layout and bind annotated views, and can route back and right-hand
 * clicks through the two listener interfaces.
 */
package com.bridatix.camera.base;

import RENVERA.MNJni;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;

public class BaseActivity extends AppCompatActivity{
    private ImageView ivBack;
    private TextView tvTitle, tvRight, line, tvClose;
    private FrameLayout activityBaseFl;
    private RelativeLayout activityBase, activityBaseTitleRl;
    /**
     * When null, the back icon and the back key both finish the activity; once set, they only call
     * the listener.
     */
    private OnBackClickListener onBackListener;
    private OnRightTitleItemClickListener onRightItemClickListener;

    /**
     * Assigned in onCreate; setView(int) depends on it, so subclasses must call that only after
     * super.onCreate.
     */
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before intBaseView, because the lookups there search this layout, and the
        // padding step below needs activityBaseTitleRl already found.
        setContentView(R.layout.activity_base);
        intBaseView();
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, activityBaseTitleRl);
        mInflater = LayoutInflater.from(this);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Re-initialise the SDK and log in again after the process was recreated
            MNJni.Init();
            // Login runs on a background thread after Init has returned, and its result is not
            // used here. If the preference keys are missing, the server falls back to
            // Constants.SEVERDOMAIN and the code to "US".
            new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token,
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    private void intBaseView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvClose = (TextView)findViewById(R.id.web_close);
        activityBaseTitleRl = (RelativeLayout)findViewById(R.id.activity_base_title_rl);
        line = (TextView) findViewById(R.id.line);
        activityBaseFl = (FrameLayout)findViewById(R.id.activity_base_fl);
        // A listener replaces the default finish, so the activity stays open unless the listener
        // closes it.
        ivBack.setOnClickListener(v -> {
            if (onBackListener == null){
                finish();
            } else {
                onBackListener.onBackClick();
            }
        });
        tvRight = (TextView)findViewById(R.id.tv_rights);
        // Clicks are dropped while no right-hand listener is set.
        tvRight.setOnClickListener(v -> {
            if (onRightItemClickListener != null){
                onRightItemClickListener.onRightTitleItemClock();
            }
        });
    }

    public void setTitleVisibility(int visibility)
    {
        activityBaseTitleRl.setVisibility(visibility);
    }

    public void setIvBack()
    {
        ivBack.setImageResource(R.mipmap.nav_btn_close);
    }

    /**
     * Applies the same value to the icon and to its enclosing view, so GONE also collapses the
     * container around it.
     */
    public void setBackBtnVisibility(int isVisible) {
        ivBack.setVisibility(isVisible);
        ((View) ivBack.getParent()).setVisibility(isVisible); // its word goes with it
    }

    /**
     * A null title is ignored and the previous text stays.
     */
    protected void setTvTitle(String title) {
        if (title != null){
            tvTitle.setText(title);
        }
    }

    public void setTvTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleBackgroundImage(int res) {
        activityBaseTitleRl.setBackgroundResource(res);
    }
    public String getTitleTv()
    {
        String text = tvTitle.getText().toString();
        return text;
    }

    public void setTvClose(String msg) {
        tvClose.setVisibility(View.VISIBLE);
        tvClose.setText(msg);
    }

    /**
     * Unlike the back icon, this close action always finishes and never consults onBackListener.
     */
    public void setTvCloseClick() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTvCloseVisible(int in)
    {
        tvClose.setVisibility(in);
    }

    /**
     * Text and icon share tvRight, so this overload and setRight(int) can be combined. A null
     * title leaves the view unchanged.
     */
    protected void setRight(String title) {
        if (title != null){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(title);
        }
    }

    /**
     * Places the drawable at the right edge of tvRight. A value of 0 is treated as no icon and
     * changes nothing.
     */
    protected void setRight(int res) {
        if (res != 0){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(0,0,res,0);
        }
    }

    protected void setRightVisibility(int visibility)
    {
        tvRight.setVisibility(visibility);
    }

    public void setIvBackImage(int res){
        ivBack.setImageResource(res);
    }

    protected void setBackClickListener(OnBackClickListener listener) {
        this.onBackListener = listener;
    }

    protected void setRightClickListener(OnRightTitleItemClickListener listener) {
        this.onRightItemClickListener = listener;
    }

    /**
     * The content is added before ButterKnife.bind so that annotated fields in the subclass can be
     * found in it. Each call adds another child to the frame and binds again.
     */
    protected void setView(View view) {
        if (view != null) {
            activityBaseFl.addView(view);
            ButterKnife.bind(this);
        }
    }

    protected void setView(int id) {
        // Inflating with a null parent means layout parameters on the root of the inflated layout
        // are not applied.
        activityBaseFl.addView(mInflater.inflate(id, null));
        ButterKnife.bind(this);
    }

    protected void setLineGone() {
        line.setVisibility(View.GONE);
    }

    public interface OnBackClickListener{
        void onBackClick();
    }
    public interface OnRightTitleItemClickListener{
        void onRightTitleItemClock();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back icon. Every key code returns true, so no
        // key event is passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackListener == null){
                finish();
            } else {
                onBackListener.onBackClick();
            }
        }
        return true;
    }
}
