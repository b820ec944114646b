/*
 * Full-screen dialog that pages through four example photos in a ViewPager with a dot indicator
 * and a caption. onCreateView binds the views, fills the image list, attaches the adapter and page
 * listener, and makes the host activity's status and navigation bars translucent. Each swipe calls
 * setSelected, which moves the highlighted dot and changes the caption; on the last page the dots
 * are swapped for a start button. The skip text and the start button both call onClick, which only
 * forwards the tap to the listener set with setTvJumpLinstener.
 */
package com.bridatix.camera.views;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.R;

import java.util.ArrayList;
import java.util.List;

public class TackPhotoTipPopWindow  extends DialogFragment {

    @Bind(R.id.tv_jump_over)
    TextView tvJumpOver;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.iv_four)
    ImageView ivFour;
    @Bind(R.id.tv_photo_tip)
    TextView tvPhotoTip;
    @Bind(R.id.bt_is_start)
    Button btIsStart;
    @Bind(R.id.ll_point_lay)
    LinearLayout llPointLay;

    private ViewPager mViewPager;
    /**
     * Image resource ids in page order; the adapter's count and the indices in setSelected both
     * follow this list of four.
     */
    private List<Integer> _mImageList = new ArrayList<>();
    private int selected = 0;
    private OnJumpClickLinstener mLinster;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog window to the display's full pixel size, for example 1080 by 1920,
        // each time the fragment starts.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏透明
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.take_photo_tip_pop_w,container);
        ButterKnife.bind(this,view);
        // Clearing the list first keeps it at four entries if the view is created again for the
        // same fragment.
        _mImageList.clear();
        _mImageList.add(R.mipmap.add_family_front);
        _mImageList.add(R.mipmap.add_family_side);
        _mImageList.add(R.mipmap.add_family_down);
        _mImageList.add(R.mipmap.add_family_up);
        selected = 0;
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The page listener is attached after this call, so setSelected does not run for the first
        // page.
        mViewPager.setCurrentItem(selected);
        mViewPager.setBackgroundColor(0xff000000);
        mViewPagerPageChangeListener();
        //设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明Activity状态栏
            getActivity().getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the binder's unbind.
        ButterKnife.unbind(this);
    }

    private void setSelected(int selected) {
        // Indices 0 to 2 each highlight one dot and keep the dots visible; any other index, which
        // is page 3 here, shows the start button and hides the dots.
        if (selected == 0) {//正面照
            tvPhotoTip.setText(R.string.positive_picture);
            ivOne.setImageResource(R.mipmap.add_family_point_selected);
            ivTwo.setImageResource(R.mipmap.add_family_point);
            ivThree.setImageResource(R.mipmap.add_family_point);
            ivFour.setImageResource(R.mipmap.add_family_point);
            btIsStart.setVisibility(View.GONE);
            llPointLay.setVisibility(View.VISIBLE);
        } else if (selected == 1) { //侧面照
            tvPhotoTip.setText(R.string.side_photos);
            ivOne.setImageResource(R.mipmap.add_family_point);
            ivTwo.setImageResource(R.mipmap.add_family_point_selected);
            ivThree.setImageResource(R.mipmap.add_family_point);
            ivFour.setImageResource(R.mipmap.add_family_point);
            btIsStart.setVisibility(View.GONE);
            llPointLay.setVisibility(View.VISIBLE);
        } else if (selected == 2){ //低头照
            tvPhotoTip.setText(R.string.low_head_photograph);
            ivOne.setImageResource(R.mipmap.add_family_point);
            ivTwo.setImageResource(R.mipmap.add_family_point);
            ivThree.setImageResource(R.mipmap.add_family_point_selected);
            ivFour.setImageResource(R.mipmap.add_family_point);
            btIsStart.setVisibility(View.GONE);
            llPointLay.setVisibility(View.VISIBLE);
        } else { //45度照
            tvPhotoTip.setText(R.string.photo_of_45_degrees);
            ivOne.setImageResource(R.mipmap.add_family_point);
            ivTwo.setImageResource(R.mipmap.add_family_point);
            ivThree.setImageResource(R.mipmap.add_family_point);
            ivFour.setImageResource(R.mipmap.add_family_point_selected);
            btIsStart.setVisibility(View.VISIBLE);
            llPointLay.setVisibility(View.GONE);
        }
    }

    /**
     * Holds only the most recently created page; earlier pages stay in the pager until destroyItem
     * removes them.
     */
    private ImageView photoView = null;
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return _mImageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Despite its name, url holds a drawable resource id taken from _mImageList.
            int url = _mImageList.get(position);
            if (photoView != null) {
                photoView.clearAnimation();
                photoView = null;
            }
            // Sets the pager's background each time a page is created, replacing the black colour
            // set in onCreateView.
            container.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_photo_pop_normal));
            photoView = new ImageView(container.getContext());
            photoView.setImageResource(url);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The ImageView itself serves as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the key back to a View.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    // ViewPager的PageChangeListener(页面改变的监听器)
    private void mViewPagerPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // OnPageChangeListener监听最新的position是哪一个，从而到达改变对应Indicator的状态
            @Override
            public void onPageSelected(int selected) {
                // 判断哪个页面才是最新的，从而改变Indicator的状态
                Log.i("TackPhotoTipPopWindow", "onPageSelected position = " + selected);
                // selected is the new page index, from 0 to 3, passed on to update the caption,
                // the dots and the start button.
                setSelected(selected);
            }

            // 此方法是在状态改变的时候调用
            @Override
            public void onPageScrollStateChanged(int arg0) {
                Log.i("TackPhotoTipPopWindow", "onPageScrollStateChanged state = " + arg0);
            }
        });
    }

    @OnClick({R.id.tv_jump_over, R.id.bt_is_start})
    public void onClick() {
        // With no listener set, taps on skip or start do nothing, and the dialog does not close
        // itself.
        if (mLinster != null){
            mLinster.onJumpClick();
        }
    }

    public interface OnJumpClickLinstener {
        void onJumpClick();
    }

    public void setTvJumpLinstener(OnJumpClickLinstener linstener){
        mLinster = linstener;
    }
}
