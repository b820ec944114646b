/*
 * Lists media files grouped under date headers, each header row holding a nested three-column grid
 * of its files. The selected files live in one map that the outer adapter and every inner
 * AlbumChildAdapter share, keyed and valued by path. Toggling a file, a whole row or select-all
 * edits that map and redraws the whole list with notifyDataSetChanged. Outside select mode, a tap
 * on a file goes to the listener as a video path or as an image list and position, depending on
 * mState.
 */
package com.bridatix.camera.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseRecyclerAdapter<String> {
    private boolean isSelectModel = false;
    /**
     * The adapter's own copy of the header keys, which selectAll walks.
     */
    private List<String> mDataTime = new ArrayList<>();
    /**
     * Maps a header key to the file paths under it. Every header needs an entry, because convert
     * and selectAll iterate the list returned by get.
     */
    private Map<String, List<String>> mAlbumInfoMap = new HashMap<>();
    /**
     * Selected paths, each stored as both key and value.
     */
    private Map<String, String> mSelectFile = new HashMap<>();
    private String mState;
    private Context mContext;

    public AlbumAdapter(Context context, List<String> dataTime, String state) {
        super(context, dataTime, R.layout.album_item);
        mContext = context;
        mState = state;
    }

    private OnAlbumItemClickListener mListener;

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String dataTime) {
        baseViewHolder.setText(R.id.title_time, dataTime);
        if (isSelectModel) {
            baseViewHolder.setVisible(R.id.title_checkbox, true);
        } else {
            baseViewHolder.setVisible(R.id.title_checkbox, false);
        }
        final List<String> childDataMap = mAlbumInfoMap.get(dataTime);
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerAlbum);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A row counts as selected only when every file in it is in mSelectFile; an empty row
        // counts as selected.
        final boolean isSelectRow = isSelectRow(childDataMap);
        if (isSelectRow) {
            baseViewHolder.setImageResource(R.id.title_checkbox, R.drawable.selected_blue);
        } else {
            baseViewHolder.setImageResource(R.id.title_checkbox, R.drawable.select_not_blue);
        }
        AlbumChildAdapter childAdapter = new AlbumChildAdapter(mContext, childDataMap);
        childAdapter.openLoadAnimation(false);
        recyclerView.setAdapter(childAdapter);
        // isSelectRow is captured at bind time; notifyDataSetChanged after the toggle rebinds the
        // row, so the next click sees the new value.
        baseViewHolder.setOnClickListener(R.id.title_checkbox, view -> {
            if (isSelectRow) {
                unSelectRow(childDataMap);
            } else {
                selectRow(childDataMap);
            }
            notifyDataSetChanged();
            if (isSelectModel && mListener != null) {
                mListener.OnAlbumSelectChanged();
            }
        });
    }

    private void selectRow(List<String> childDataMap) {
        for (String file : childDataMap) {
            mSelectFile.put(file, file);
        }
    }

    /**
     * Removes only this row's files and leaves selections in other rows.
     */
    private void unSelectRow(List<String> childDataMap) {
        for (String file : childDataMap) {
            if (mSelectFile.containsKey(file)) {
                mSelectFile.remove(file);
            }
        }
    }

    public void setSelectState(boolean selectState) {
        isSelectModel = selectState;
        // Leaving select mode drops every selection.
        if (!isSelectModel) {
            mSelectFile.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the headers and groups and clears the selection before passing mDataTime to the
     * base adapter's setData.
     */
    public void setData(List<String> dataTime, Map<String, List<String>> albumInfoMap) {
        mDataTime.clear();
        mDataTime.addAll(dataTime);
        mAlbumInfoMap.clear();
        mAlbumInfoMap.putAll(albumInfoMap);
        mSelectFile.clear();
        setData(mDataTime);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (String dataTime : mDataTime) {
            List<String> files = mAlbumInfoMap.get(dataTime);
            for (String path : files) {
                mSelectFile.put(path, path);
            }
        }
        notifyDataSetChanged();
        if (isSelectModel && mListener != null) {
            mListener.OnAlbumSelectChanged();
        }
    }

    /**
     * Checks each file against all selected values; since keys equal values, this matches
     * containsKey. For example, row [a, b] with only a selected returns false at b.
     */
    private boolean isSelectRow(List<String> childDataMap) {
        boolean isSelect;
        for (String file : childDataMap) {
            isSelect = false;
            for (String fileName : mSelectFile.values()) {
                if (file.equals(fileName)) {
                    isSelect = true;
                }
            }
            if (!isSelect)
                return false;
        }
        return true;
    }

    public class AlbumChildAdapter extends BaseRecyclerAdapter<String> {

        public AlbumChildAdapter(Context context, List<String> data) {
            super(context, data, R.layout.person_pic_gridview_item);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final String filePath) {
            // The tick icon shows only in select mode, and the video badge only when mState is
            // "video".
            baseViewHolder.setVisible(R.id.icon_select, isSelectModel);
            baseViewHolder.setVisible(R.id.icon_video, "video".equals(mState));
            if (mSelectFile.containsKey(filePath)) {
                baseViewHolder.setImageResource(R.id.icon_select, R.mipmap.dynamic_play_point_pre);
            } else {
                baseViewHolder.setImageResource(R.id.icon_select, R.mipmap.dynamic_play_point);
            }
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.imageview);
            // Videos load through a file Uri, while images pass the path string directly.
            if ("video".equals(mState)) {
                GlideUtil.getInstance().load(mContext, imageView, Uri.fromFile(new File(filePath)));
            } else {
                GlideUtil.getInstance().load(mContext, imageView, filePath);
            }
            // In select mode a tap toggles the file, redraws the outer list so the header checkbox
            // updates too, and then reports OnAlbumSelectChanged. Outside select mode, a tap does
            // nothing when mState is neither "video" nor "image".
            baseViewHolder.setOnClickListener(R.id.frame_album_lay, v -> {
                if (isSelectModel) {
                    if (mSelectFile.containsKey(filePath)) {
                        mSelectFile.remove(filePath);
                    } else {
                        mSelectFile.put(filePath, filePath);
                    }
                    AlbumAdapter.this.notifyDataSetChanged();
                }
                if (!isSelectModel && mListener != null && "video".equals(mState))
                    mListener.OnAlbumVideoItemClick(filePath);
                else if (!isSelectModel && mListener != null && "image".equals(mState))
                    mListener.OnAlbumImageItemClick(getData(), baseViewHolder.getPosition());
                else if (isSelectModel && mListener != null)
                    mListener.OnAlbumSelectChanged();
            });
        }
    }

    public interface OnAlbumItemClickListener {
        void OnAlbumVideoItemClick(String filename);

        void OnAlbumImageItemClick(List<String> pathList, int position);

        void OnAlbumSelectChanged();
    }

    /**
     * Returns the live selection map, not a copy.
     */
    public Map<String, String> getSeletRowMap() {
        return mSelectFile;
    }
}
