/*
 * Shows the locally stored pictures as a list and lets the user select, select all and delete
 * them. The root view is inflated once and reused. refreshData reads the album from
 * Constants.ImagePath and hands it to the adapter, or shows an empty placeholder. Selection mode
 * is shared with PicActivity through its static enableSelect flag: setSelectState turns it on and
 * shows the action bar, and cancelSelect turns it off and hides the bar. Deletion runs on a worker
 * thread, then runOnUIThread reloads the list on the main thread and resets the counter.
 */
package com.bridatix.camera.modules.person.picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PictureFragment extends Fragment implements AlbumAdapter.OnAlbumItemClickListener, View.OnClickListener {

    @Bind(R.id.mpic_list)
    RecyclerView mListView;
    @Bind(R.id.tv_select_num)
    TextView tvSelectNum;
    @Bind(R.id.pop_show_above)
    RelativeLayout mPopShowAbove;
    @Bind(R.id.local_image_lay)
    RelativeLayout mLocalImgLay;
    @Bind(R.id.toast_msg)
    TextView mToastMsg;
    @Bind(R.id.iv_noshare)
    ImageView ivNoshare;

    private AlbumAdapter albumAdapter;
    private AlbumTools albumTools;
    private View mRootView;
    private static final String TAG = PictureFragment.class.getSimpleName();
    /**
     * State code passed to runOnUIThread after deletion; the value 1 reloads the list.
     */
    public static final int FRAGMENT = 1;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<String> mDataTime = new ArrayList<>();
    private int POPWINDOWWIDTH = 200;
    private int POPWINDOWHEIGHT = 50;
    private int POPBUTTOM = 12;
    /**
     * The count shown in tvSelectNum. It is reset to 0 on view creation, select all, cancel and
     * after deletion.
     */
    private int selectNum = 0;




    public static PictureFragment newInstance() {
        PictureFragment fragment = new PictureFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept when the pager destroys the view, so data and adapter are set
        // up only the first time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.frg_album, null);
            ButterKnife.bind(this, mRootView);
            albumTools = new AlbumTools();
            intView();
            refreshData();
        }
        // A reused root may still sit in its old container. A view with a parent cannot be added
        // again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Rebinding is needed every time, because onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this, mRootView);
        selectNum = 0;
        setSelectCount();

        return mRootView;
    }


    public void intView() {
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        albumAdapter = new AlbumAdapter(getContext(), mDataTime, "image");
        albumAdapter.openLoadAnimation(false);
        mListView.setAdapter(albumAdapter);
        albumAdapter.setOnAlbumItemClickListener(this);
        ivNoshare.setImageResource(R.mipmap.screenshot_placeholder);
        mToastMsg.setText(getString(R.string.not_have_a_local_picture_yet));
    }


    public void refreshData() {
        // An empty album shows the placeholder and its message. A null bean leaves the list empty
        // and the adapter untouched.
        AlbumBean mAlbumBean = albumTools.getAlbumList(Constants.ImagePath, "bmp");
        mDataTime.clear();
        if (mAlbumBean != null) {
            mDataTime.addAll(mAlbumBean.getDataTimes());
        }
        if (mDataTime.size() == 0) {
            mListView.setVisibility(View.GONE);
            mLocalImgLay.setVisibility(View.VISIBLE);
            mToastMsg.setText(getString(R.string.not_have_a_local_picture_yet));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mLocalImgLay.setVisibility(View.GONE);
        }
        if (mAlbumBean != null) {
            albumAdapter.setData(mDataTime,mAlbumBean.getAlbumInfoMap());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        // Leaving the view ends selection mode in the shared flag, so PicActivity's back handling
        // no longer treats the page as selecting.
        PicActivity.enableSelect=false;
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
            default:
                break;
        }
    }

    /**
     * 更新UI
     * @param state
     */
    public void runOnUIThread(final int state) {
        FragmentActivity activity = getActivity();
        // Called from the delete thread; returns early if the fragment is detached.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // tvSelectNum is null after unbind, meaning the view is gone, so nothing is
                // refreshed.
                if (tvSelectNum == null) {
                    return;
                }
                switch (state) {
                    case 1:
                        // Selection mode stays on after deleting, so the user can keep selecting
                        // from the reloaded list.
                        PicActivity.enableSelect=true;
                        refreshData();
                        selectNum = 0;
                        setSelectCount();
                        break;
                    case 0:
                        break;
                }
            }
        });
    }

    /**
     * 删除记录
     */
    public void deleteImageItem() {
        try {
            // Deletion happens only after confirmation; the cancel button has no listener and just
            // closes the dialog. Any exception while building or showing the dialog is printed and
            // ignored.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.local_del_chose_ask))
                    .setIcon(R.drawable.help)
                    .setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            delSelectFile();
                        }
                    })
                    .setNegativeButton(getString(R.string.label_cancel), null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 执行删除文件操作
     */
    public void delSelectFile() {
        // File deletion runs off the main thread, and the values of the selected map are the file
        // paths. With nothing selected, it returns without refreshing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> selectMap = albumAdapter.getSeletRowMap();
                if (selectMap == null || selectMap.size() == 0) {
                    return;
                }
                String filePath;
                Collection<String> collection = selectMap.values();
                Iterator<String> collectionCursor = collection.iterator();
                while (collectionCursor.hasNext()) {
                    filePath = collectionCursor.next();
                    LogUtil.i(TAG, "filePath = " + filePath);
                    FileUtil.deleteSeletect(filePath);
                }
                // The list is reloaded only after every selected path has been passed to
                // FileUtil.deleteSeletect.
                runOnUIThread(FRAGMENT);
                return;
            }
        }).start();
    }

    public void selectAllRow() {
        // The shown count is zeroed before the adapter selects every row.
        selectNum = 0;
        setSelectCount();
        albumAdapter.selectAll();
    }

    public void setSelectCount() {
        tvSelectNum.setText(getString(R.string.selected_num) + this.selectNum + getString(R.string.selected_num_n));
    }


    public void cancelSelect(){
        PicActivity.enableSelect=false;
        albumAdapter.setSelectState(false);
        dismissPopWindow();
        selectNum=0;
        setSelectCount();

    }
    public void setSelectState(){
        // The action bar is shown only on entering selection mode.
        if(!PicActivity.enableSelect) {
            showPopWindow();
        }
        PicActivity.enableSelect=true;
        albumAdapter.setSelectState(true);
    }


    @Override
    public void OnAlbumVideoItemClick(String video) {

    }

    @Override
    public void OnAlbumImageItemClick(List<String> images, int position) {
        Intent intent = new Intent(getContext(), PicturePreviewActivity.class);
        // The cast requires the adapter to pass an ArrayList. The extras are keyed "imags" for the
        // paths and "selected" for the start index.
        intent.putStringArrayListExtra("imags", (ArrayList<String>) images);
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    @Override
    public void OnAlbumSelectChanged() {
        Map<String, String> selectMap = albumAdapter.getSeletRowMap();
        // Recounts from the adapter's selection map on each change. The local selectNum shadows
        // the field, which keeps its old value.
        if (selectMap == null || selectMap.size() == 0) {
            tvSelectNum.setText(getString(R.string.selected_num)+"0"+ getString(R.string.selected_num_n));
            return;
        }
        int selectNum = selectMap.values().size();
        tvSelectNum.setText(getString(R.string.selected_num)+selectNum+ getString(R.string.selected_num_n));
    }
}
