/*
 * Shows a swipeable, full-screen gallery of images whose paths arrive in the launching intent,
 * opening at a chosen index. onCreate reads the path list and the start index, then hands the list
 * to an inner pager adapter. That adapter builds one zoomable PhotoView per page and loads it with
 * Glide, while a page listener keeps a "position/total" counter in the title bar. Both the adapter
 * and the listener read the same list, so it must be set before the adapter is attached.
 */
package com.bridatix.camera.modules.person.picture;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.utils.LogUtil;
import com.preview.HackyViewPager;
import com.preview.PhotoView;

import java.util.ArrayList;

public class PicturePreviewActivity extends BaseActivity {
    private static final String TAG = PicturePreviewActivity.class.getSimpleName();

    private ViewPager mViewPager;
    /**
     * Image paths from the intent extra "imags"; both the page count and the title counter come
     * from its size.
     */
    private ArrayList<String> _mImageList;
    private int selected = 0;
    /**
     * Holds only the most recently built page; pages built earlier are kept by the pager
     * container, not by this field.
     */
    PhotoView photoView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.person_pic_preview_activity);
        setTvTitle(getString(R.string.preview_picture));
        _mImageList = getIntent().getStringArrayListExtra("imags");
        selected = getIntent().getIntExtra("selected", 0);
        // The list extra must be present, since size() is called on it directly. Positions are
        // zero-based, so selected 2 in a list of 5 shows "3/5".
        setTitlePosition(selected + 1, _mImageList.size());
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The listener is added after this jump, so the initial jump does not reach onPageSelected
        // and the title set above stands.
        mViewPager.setCurrentItem(selected);
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPagerPageChangeListener();
    }

    private void setTitlePosition(int position, int size) {
        setRight(position + "/" + size);
    }

    private void mViewPagerPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected position = " + position);
                setTitlePosition(position + 1, _mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrollStateChanged state = " + state);
            }

        });
    }

    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return _mImageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String imagePath = _mImageList.get(position);
            LogUtil.i(TAG, imagePath);
            // Only the previous page's animation is cleared and the field dropped; the old view
            // stays in the container until destroyItem removes it.
            if (photoView != null) {
                photoView.clearAnimation();
                photoView = null;
            }
            photoView = new PhotoView(container.getContext());

            Glide.with(PicturePreviewActivity.this)
                    .load(imagePath)
                    .into(photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView returned by instantiateItem, so it can be removed from
            // the container as is.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key object, so a view matches only when it is exactly the one
            // instantiateItem returned.
            return view == object;
        }
    }
}
