/*
 * Shows face pictures in a full-screen swipeable pager, taking them from one of two sources chosen
 * by the intent. When a "persons" extra is present, the pages are that person's stored faces,
 * loaded from their image URLs. Otherwise they are the local Uris in "uriList". isPerson records
 * that choice, and the page listener and each adapter method read it to pick the list. The right
 * side of the title shows the position as "current/total". It is set at start and updated on each
 * page change.
 */
package com.bridatix.camera.modules.face;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.preview.HackyViewPager;
import com.preview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/*
 *  @描述：    人脸库预览界面
 */
public class PreviewFaceActivity extends BaseActivity {
    private static final String TAG = PreviewFaceActivity.class.getSimpleName();
    private List<FacesBean> _mImageList = new ArrayList<>();
    private List<Uri> _mUriList = new ArrayList<>();
    private int selected = 0;
    private Context mContext;
    private PhotoView photoView = null;
    @Bind(R.id.face_view_pager)
    HackyViewPager faceViewPager;
    private ViewPager mViewPager;
    private boolean isPerson = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_face_preview);
        setTvTitle(getString(R.string.preview_picture));
        mContext = this;
        // The "persons" extra alone decides the mode. An intent with only "uriList" and "selected"
        // takes the Uri branch.
        PersonsBean persons = (PersonsBean) getIntent().getSerializableExtra("persons");
        selected = getIntent().getIntExtra("selected", 0);
        if (persons != null) {
            // === 人像库 ====
            isPerson = true;
            setTvTitle(persons.getPerson_name());
            _mImageList.clear();
            _mImageList.addAll(persons.getFaces());
            // selected is 0-based while the title is 1-based. For example, selected 0 with 4 faces
            // shows "1/4".
            setTitlePosition(selected + 1, _mImageList.size());
        } else {
            // === 上传人像 ====
            isPerson = false;
            // Without "persons", the intent must carry "uriList", since addAll on a null list
            // throws NullPointerException.
            List<Uri> uriList = (List<Uri>) getIntent().getSerializableExtra("uriList");
            _mUriList.clear();
            _mUriList.addAll(uriList);
            setTitlePosition(selected + 1, _mUriList.size());
        }
        mViewPager = (HackyViewPager) findViewById(R.id.face_view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // setCurrentItem comes after setAdapter so the pager has pages to move to.
        mViewPager.setCurrentItem(selected);
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPagerPageChangeListener();
    }

    /**
     * Writes the position as "ix/size" in the title's right text, for example 3 and 5 give "3/5".
     */
    private void setTitlePosition(int ix, int size) {
        setRight(ix + "/" + size);
    }

    /**
     * Pager滑动页面监听
     */
    private void mViewPagerPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected position = " + position);
                // Uses the same isPerson choice as the adapter, so the total always matches the
                // list being shown.
                if (isPerson) {
                    setTitlePosition(position + 1, _mImageList.size());
                } else {
                    setTitlePosition(position + 1, _mUriList.size());
                }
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
            // The page count comes from whichever list isPerson selects.
            return isPerson ? _mImageList.size() : _mUriList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made for every page. The photoView field only holds the most
            // recently created one.
            photoView = new PhotoView(container.getContext());
            if (isPerson) {
                FacesBean bean = _mImageList.get(position);
                LogUtil.i(TAG, "Image Url + " + bean.getImage_url());
                GlideUtil.getInstance().loadCacheImage(mContext, photoView, bean.getImage_url(), -1, 0, 0);
            } else {
                Uri uri = _mUriList.get(position);
                LogUtil.i(TAG, "Uri Uri + " + uri);
                GlideUtil.getInstance().load(mContext, photoView, uri);
            }
            // Now just add PhotoView to ViewPager and return it

            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages off screen do not build up in
            // the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
