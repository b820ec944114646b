/*
 * Gives a host a ready-made picture picker. The fragment reuses the camera, gallery and crop flow
 * it inherits, inflates fragment_base_select_picture through getContentViewId, and binds views
 * with ButterKnife from onCreateView until onDestroyView. A host first registers an
 * OnPicSelectedListener with setPicSelectedListener and then calls showSelectPicture. When the
 * inherited flow delivers a cropped picture, the callback set in initEvents passes the Uri, the
 * bitmap and the decoded path on to that listener.
 */
package com.bridatix.camera.widget.cropphoto.basic;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.bridatix.camera.utils.ToastUtils;

/**
 * A simple fragment subclass.
 * Use the {@link BaseSelectPictureFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseSelectPictureFragment extends PictureSelectFragment {
    private final String TAG = BaseSelectPictureFragment.class.getSimpleName();
    private OnPicSelectedListener mListener;

    public BaseSelectPictureFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment BaseSelectPictureFragment.
     */
    public static BaseSelectPictureFragment newInstance() {
        return new BaseSelectPictureFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come after super.onCreateView, which builds the view from
        // getContentViewId; the unbind in onDestroyView drops these bindings when the view goes
        // away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_base_select_picture;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initEvents() {
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                // Decoding turns escapes back into plain characters, so an encoded path
                // /x/a%20b.jpeg becomes /x/a b.jpeg. A null bitmap means the cropped file could
                // not be decoded, so the user gets a toast and the listener is not called. If no
                // listener is set, the result is dropped.
                String encodedPath = fileUri.getEncodedPath();
                String decode = Uri.decode(encodedPath);
                if (bitmap == null) {
                    ToastUtils.MyToast(getString(R.string.crop_failure));
                } else {
                    if (mListener != null) {
                        mListener.onPicSelected(fileUri, bitmap, decode);
                    }
                }


            }
        });
    }

    public void showSelectPicture() {
        selectPicture();
    }

    public void setPicSelectedListener(OnPicSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnPicSelectedListener {
        void onPicSelected(Uri uri, Bitmap bitmap, String decodePath);
    }
}
