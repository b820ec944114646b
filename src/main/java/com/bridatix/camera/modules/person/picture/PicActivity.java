/*
 * Hosts a two-tab gallery screen: a ViewPager with the video list at index 0 and the picture list
 * at index 1, a select/cancel text at the top and a storage usage bar. onCreate binds the views,
 * builds both fragments and the adapter, ties the tabs to the pager, then resizes the tabs and
 * fills the storage bar. Selection mode is tracked in two places that must change together: the
 * tvSelect tag ("select" or "unselect") and the static enableSelect flag, which the fragments set
 * and clear. Tab changes, the back key and the back image each leave selection mode through code
 * that resets the tag, the label and the storage bar's visibility.
 */
package com.bridatix.camera.modules.person.picture;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.SysSdCardSize;
import com.bridatix.camera.views.HistogramView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PicActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    private static final String TAG = PicActivity.class.getSimpleName();

    /**
     * Static so PictureFragment can read and write it; it is true while a list is in selection
     * mode. onSelfBack relies on it to decide whether back cancels selection or closes the screen.
     */
    public static boolean enableSelect=false;

    @Bind(R.id.pic_back)
    ImageView picBack;
    @Bind(R.id.pic_title)
    TextView picTitle;
    @Bind(R.id.pic_top)
    RelativeLayout picTop;
    @Bind(R.id.ui_container)
    FrameLayout uiContainer;
    @Bind(R.id.activity_pic)
    RelativeLayout activityPic;
    @Bind(R.id.pic_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.pic_viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_select)
    TextView tvSelect;

    @Bind(R.id.hv_sd_size)
    HistogramView hvSdSize;
    @Bind(R.id.tv_sd_size)
    TextView tvSdSize;
    @Bind(R.id.ll_sdsize_lay)
    FrameLayout llSdsizeLay;

    List<String> mPageTitles = new ArrayList<>();
    List<Fragment> mFraments = new ArrayList<>();
    MyFragmentAdapter tabAdapter;
    private VedioFragment vedioFragment;
    private PictureFragment pictureFragment;
    /**
     * Index of the page on screen, 0 for video and 1 for pictures, kept up to date by
     * onPageSelected. onClick and onSelfBack use it to pick the fragment to act on.
     */
    private int currentFragment=0;

    /**
     * Set in onCreate, so getInstance and the tab-sizing runnable see the most recently created
     * instance.
     */
    private static PicActivity picActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart( this, picTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        picActivity=this;
        // Must run before the adapter is built, because the adapter copies the title and fragment
        // lists when it is constructed.
        setNameList();
        tabAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mPageTitles,mFraments);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        // Both calls use views bound above. The tab sizing is posted, so it runs after layout.
        setTabChildLineW();
        setSdCardSize();
    }
    /**
     * 获取SD卡信息
     */
    private void setSdCardSize() {
        // Used space is total minus available, rounded half-up to two decimals through BigDecimal.
        // For example, a total of 32 and 10.456 available give a used value of 21.544, shown as
        // 21.54. The bar's progress is that rounded value over the total, here 21.54 / 32 ≈ 0.673.
        float SDAvailableSize = SysSdCardSize.getSDAvailableSize();
        int SDTotalSize = SysSdCardSize.getSDTotalSize();
        //使用的内存大小
        float usedSize = SDTotalSize - SDAvailableSize;
        BigDecimal decimal = new BigDecimal(usedSize);
        BigDecimal newDecimal = decimal.setScale(2,BigDecimal.ROUND_HALF_UP);

        // The available size is printed as returned, without the rounding applied to the used
        // size.
        tvSdSize.setText(getString(R.string.used_total_capacity) + newDecimal.floatValue() + "G/" + SDTotalSize + "G" +
                "  "+ getString(R.string.available_space) + SDAvailableSize + "G");

        hvSdSize.setProgress(newDecimal.floatValue() / SDTotalSize);
        hvSdSize.setRateBackgroundColor("#DADBDF");
        hvSdSize.setOrientation(0);
        hvSdSize.setAnimRate(9);
    }

    /**
     * The order here fixes the page indices: video is 0 and pictures is 1, which currentFragment,
     * onClick and onSelfBack assume. Both lists are cleared first, so a second call does not
     * duplicate entries.
     */
    private void setNameList() {
        mPageTitles.clear();
        mPageTitles.add(getString(R.string.pic_video));
        mPageTitles.add(getString(R.string.pic_pics));
        vedioFragment = VedioFragment.newInstance();
        pictureFragment = PictureFragment.newInstance();
        mFraments.clear();
        mFraments.add(vedioFragment);
        mFraments.add(pictureFragment);
    }
    /**
     *
     * @function: 通过反射设置各个Tab的宽度和左右间距
     */
    private void setTabChildLineW() {
        // Posted so it runs after the tab strip has been laid out. Reflection reads TabLayout's
        // private mTabStrip and each tab's mTextView. If either field is missing, the exception is
        // printed and the tabs keep their default size.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不固定
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is zeroed so the tab width set below equals the text width
                        // alone.
                        tabView.setPadding(0, 0, 0, 0);
                        // tab宽度取文字宽度，各tab使用相同的左右间距
                        int width = 0;
                        width = mTextView.getWidth();
                        // The width is 0 when the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为60dp,注意这里不能使用Padding来设置,因为上面获取宽度的时候，已经是不包含padding的了
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // dp10 holds the pixel value DensityUtil gives for 60 dp. It is used for
                        // both margins, so every tab gets the same spacing.
                        int dp10 = DensityUtil.dip2px(picActivity, 60);
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns the instance stored by the latest onCreate, or null if none has run.
     */
    public static PicActivity getInstance() {
        return picActivity;
    }


    @OnClick({R.id.pic_back})
    public void onBackSceen(View view) {
        // The back image first tries to leave selection mode, and closes the screen only if
        // nothing was being selected.
        if(!onSelfBack()) {
            this.finish();
        }
    }

    /*
    * 切换图片页的选择状态
    * */

    public void setRightState(boolean isSelect){
        // Sets the picture page's selection mode directly, whichever page is shown. True shows the
        // cancel label and hides the storage bar; false restores them.
        if(isSelect){
            tvSelect.setTag("select");
            tvSelect.setText(getString(R.string.label_cancel));
            pictureFragment.setSelectState();
            llSdsizeLay.setVisibility(View.GONE);
        }else{
            tvSelect.setTag("unselect");
            tvSelect.setText(getString(R.string.selected_btn));
            pictureFragment.cancelSelect();
            llSdsizeLay.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.tv_select)
    public void onClick() {
        // The tag is null before the first toggle, which counts as not selecting, so the first tap
        // enters selection mode.
        String selectTag= (String) tvSelect.getTag();
        // The same toggle is applied to whichever fragment is on screen, and the tag, label and
        // storage bar change in step with it.
        if(currentFragment==1) {
            if ("select".equals(selectTag)) {
                tvSelect.setTag("unselect");
                tvSelect.setText(getString(R.string.selected_btn));
                pictureFragment.cancelSelect();
                llSdsizeLay.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setTag("select");
                tvSelect.setText(getString(R.string.label_cancel));
                pictureFragment.setSelectState();
                llSdsizeLay.setVisibility(View.GONE);
            }
        }else if(currentFragment==0){
            if ("select".equals(selectTag)) {
                tvSelect.setTag("unselect");
                tvSelect.setText(getString(R.string.selected_btn));
                vedioFragment.cancelSelect();
                llSdsizeLay.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setTag("select");
                tvSelect.setText(getString(R.string.label_cancel));
                vedioFragment.setSelectState();
                llSdsizeLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page change drops selection on both pages, so a hidden page never stays in selection
        // mode.
        currentFragment=position;
        tvSelect.setTag("unselect");
        tvSelect.setText(getString(R.string.selected_btn));
        vedioFragment.cancelSelect();
        pictureFragment.cancelSelect();
        llSdsizeLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            // Back is consumed when it only cancels selection; otherwise the default handling
            // closes the activity.
            if(onSelfBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private boolean onSelfBack(){
        // enableSelect decides here, not the tvSelect tag.
        if(enableSelect){
            if(currentFragment==1) {
                pictureFragment.cancelSelect();
            }else if(currentFragment==0){
                vedioFragment.cancelSelect();
            }
            tvSelect.setTag("unselect");
            tvSelect.setText(getString(R.string.selected_btn));
            llSdsizeLay.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Copies the given lists, so later edits to mPageTitles or mFraments do not reach the pager.
     * getItem is only asked for a fragment that the FragmentManager does not already hold.
     */
    static class MyFragmentAdapter extends FragmentPagerAdapter {
        List<String> lmPageTitles = new ArrayList<>();
        List<Fragment> lmFragments=new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fm, List<String> pageTiles,List<Fragment> frgments) {
            super(fm);
            lmPageTitles.clear();
            lmFragments.clear();
            lmPageTitles.addAll(pageTiles);
            lmFragments.addAll(frgments);
        }

        @Override
        public Fragment getItem(int position) {
            return lmFragments.get(position);
        }

        @Override
        public int getCount() {
            return lmFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return lmPageTitles.get(position);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clears a shared flag in Constants each time this screen pauses.
        Constants.isAbout = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
