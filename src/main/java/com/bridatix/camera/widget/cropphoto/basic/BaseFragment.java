package com.bridatix.camera.widget.cropphoto.basic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the picture-select fragments: inflates the subclass's layout, then lets it find
 * its views and set its listeners.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /** The activity the fragment is attached to. */
    protected Activity mActivity;

    /** Layout of the fragment. */
    protected abstract int getContentViewId();

    /** Finds the views in the inflated layout. */
    protected abstract void initViews(View view);

    /** Sets the listeners, after initViews. */
    protected abstract void initEvents();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        initViews(view);
        initEvents();
        return view;
    }

    /** Tag of the fragment in a transaction: its class name. */
    public String getFragmentName() {
        return TAG;
    }
}
