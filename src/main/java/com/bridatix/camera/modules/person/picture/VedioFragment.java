/*
 * Lists the local mp4 recordings found under Constants.RecordPath and passes them to AlbumAdapter
 * as a list of keys plus a map. From this list the user can open one recording for playback, or
 * select several and delete them. The root view is inflated and loaded once, then reused across
 * view recreations. Select mode is shared through the static PicActivity.enableSelect flag,
 * together with the adapter's select state and a bar shown above the list. Deletion runs on a
 * worker thread and posts back to the UI thread to reload the list.
 */
package com.bridatix.camera.modules.person.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.AlbumAdapter;
import com.bridatix.camera.bean.AlbumBean;
import com.bridatix.camera.tools.AlbumTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VedioFragment extends Fragment implements View.OnClickListener, AlbumAdapter.OnAlbumItemClickListener {
    private static final String TAG = VedioFragment.class.getSimpleName();
    @Bind(R.id.mpic_list)
    RecyclerView mListView;
    @Bind(R.id.pop_show_above)
    RelativeLayout mPopShowAbove;
    @Bind(R.id.local_image_lay)
    RelativeLayout mLocalImgLay;
    @Bind(R.id.toast_msg)
    TextView mToastMsg;
    @Bind(R.id.tv_select_num)
    TextView tvSelectNum;
    @Bind(R.id.iv_noshare)
    ImageView ivNoshare;

    /**
     * Cached root view. It outlives onDestroyView, so the adapter and its data survive and only
     * the bindings are redone.
     */
    private View mRootView;
    private AlbumAdapter albumAdapter;
    private AlbumTools albumTools;

    public static final int FRAGMENT = 0;

    private int selectNum = 0;

    /**
     * Keys from AlbumBean.getDataTimes. The same list object goes to the adapter both at
     * construction and in setData, and refreshData clears and refills it in place.
     */
    private List<String> mDataTime = new ArrayList<>();

    public static VedioFragment newInstance() {
        return new VedioFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept and reused when the view is recreated. Only the first call
        // inflates and loads data; a reused root is bound again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.frg_album, null);
            ButterKnife.bind(this, mRootView);
            albumTools = new AlbumTools();
            intView();
            refreshData();
        } else {
            ButterKnife.bind(this, mRootView);
        }
        // A reused root may still be attached to the container of an earlier view. A view can have
        // only one parent, so it is detached before being returned for adding again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // The count label is reset on every view creation, whether new or reused.
        selectNum = 0;
        setSelectCount();
        return mRootView;
    }

    public void intView() {
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        albumAdapter = new AlbumAdapter(getContext(), mDataTime, "video");
        albumAdapter.openLoadAnimation(false);
        mListView.setAdapter(albumAdapter);
        albumAdapter.setOnAlbumItemClickListener(this);
        ivNoshare.setImageResource(R.mipmap.video_placeholder);
        mToastMsg.setText(getString(R.string.not_have_a_local_picture_yet));
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The album may be null; then the list stays empty, the empty-state layout shows, and
        // setData is skipped, so the adapter keeps its previous map.
        AlbumBean mAlbumBean = albumTools.getAlbumList(Constants.RecordPath, "mp4");
        mDataTime.clear();
        if (mAlbumBean != null) {
            mDataTime.addAll(mAlbumBean.getDataTimes());
        }
        if (mDataTime.size() == 0) {
            mListView.setVisibility(View.GONE);
            mLocalImgLay.setVisibility(View.VISIBLE);
            mToastMsg.setText(getString(R.string.no_local_video));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLocalImgLay.setVisibility(View.GONE);
        }
        if (mAlbumBean != null) {
            albumAdapter.setData(mDataTime, mAlbumBean.getAlbumInfoMap());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        // Leaving the view ends select mode for PicActivity and hides the bar. This has to happen
        // before unbind, because dismissPopWindow needs mPopShowAbove.
        PicActivity.enableSelect = false;
        dismissPopWindow();
        ButterKnife.unbind(this);
    }

    public void showPopWindow() {
        mPopShowAbove.setVisibility(View.VISIBLE);
    }

    public void dismissPopWindow() {
        mPopShowAbove.setVisibility(View.GONE);
    }

    @OnClick({R.id.delete_btn, R.id.select_all_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                deleteImageItem();
                break;
            case R.id.select_all_btn:
                selectAllRow();
                break;
        }
    }

    /**
     * Only state 1 is handled: after a delete it reloads the list and resets the counter. It
     * returns quietly when the fragment has no activity.
     */
    public void runOnUIThread(final int state) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        PicActivity.enableSelect = true;
                        refreshData();
                        selectNum = 0;
                        setSelectCount();
                        break;
                }
            }
        });
    }

    public void deleteImageItem() {

        try {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.local_del_chose_ask))
                    .setIcon(R.drawable.help)
                    .setPositiveButton(getString(R.string.label_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    delSelectFile();
                                }
                            })
                    .setNegativeButton(getString(R.string.label_cancel), null)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除选中的文件
    public void delSelectFile() {
        // File deletes run off the main thread, and every view update is posted back through
        // runOnUIThread(1).
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> selectMap = albumAdapter.getSeletRowMap();
                LogUtil.i(TAG, "delte_delte selectMap = " + selectMap);
                // With nothing selected, nothing is deleted and the list is not reloaded.
                if (selectMap == null || selectMap.size() == 0) {
                    return;
                }
                // Only the map's values, which are file paths, are deleted; the keys are not used
                // here.
                for (String filePath : selectMap.values()) {
                    LogUtil.i(TAG, "delte_deltefilePath = " + filePath);
                    FileUtil.deleteSeletect(filePath);
                }
                runOnUIThread(1);
            }
        }).start();
    }

    public void selectAllRow() {
        // setSelectCount shows this field, not the adapter's selection; OnAlbumSelectChanged is
        // what shows the selection map's size.
        selectNum = 0;
        setSelectCount();
        albumAdapter.selectAll();
    }

    public void setSelectCount() {
        tvSelectNum.setText(getString(R.string.selected_num) + selectNum
                + getString(R.string.selected_num_n));
    }

    public void cancelSelect() {
        PicActivity.enableSelect = false;
        albumAdapter.setSelectState(false);
        dismissPopWindow();
        selectNum = 0;
        setSelectCount();
    }

    public void setSelectState() {
        // The bar is shown only on entering select mode; repeated calls just set the flag and
        // adapter state again.
        if (PicActivity.enableSelect == false) {
            showPopWindow();
        }
        PicActivity.enableSelect = true;
        albumAdapter.setSelectState(true);
    }

    @Override
    public void OnAlbumVideoItemClick(String path) {
        // Video rows open LocalJCVedioPlayActivity with the path under "filePath"; image-item
        // clicks are ignored in this list.
        Intent intent = new Intent(getContext(),
                LocalJCVedioPlayActivity.class);
        intent.putExtra("filePath", path);
        startActivity(intent);
    }

    @Override
    public void OnAlbumImageItemClick(List<String> images, int position) {
    }

    @Override
    public void OnAlbumSelectChanged() {
        Map<String, String> selectMap = albumAdapter.getSeletRowMap();
        if (selectMap == null || selectMap.size() == 0) {
            tvSelectNum.setText(getString(R.string.selected_num) + "0"
                    + getString(R.string.selected_num_n));
        } else {
            // The count is the size of the adapter's selection map, so three selected rows show
            // selected_num, then 3, then selected_num_n. This local shadows the field, which stays
            // unchanged.
            int selectNum = selectMap.size();
            tvSelectNum.setText(getString(R.string.selected_num) + selectNum
                    + getString(R.string.selected_num_n));
        }
    }
}
