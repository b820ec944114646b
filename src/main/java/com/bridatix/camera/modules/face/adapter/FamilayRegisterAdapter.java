/*
 * Shows photo Uris picked for registering a family member in a four-column grid. While there are
 * fewer than maxCount photos, one trailing add cell is shown, and getItem returns null for it.
 * Delete mode lives in isDelStatus. It is set by setDelStatus or by a long press on a photo, and
 * updata clears it when the list becomes empty. Each cell's ViewHolder looks up its item again at
 * click time to choose take-picture, delete or preview on OnFaceRegisterAdpListener. A static
 * helper decodes a Bitmap from a file path.
 */
package com.bridatix.camera.modules.face.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.face.callback.OnFaceRegisterAdpListener;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示人脸图片的GRIDVIEW适配器
 */
public class FamilayRegisterAdapter extends BaseAdapter {

    private static final String TAG = FaceImageGridAdapter.class.getSimpleName();
    private Context mContext;
    private List<Uri> mListData = new ArrayList();
    private OnFaceRegisterAdpListener mOnClickListener;

    private int paddingLeftAndRight = 2; //左右边距
    private int horizontalSpacing = 2;
    private int widgetW;//计算控件宽

    private int maxCount = 5;//最大个数

    public static final String ADD_BTN = "SHOW_ADD_BUTTON";
    private boolean isDelStatus = false;//删除状态

    public FamilayRegisterAdapter(Context mContext, OnFaceRegisterAdpListener onListener) {
        super();
        this.mContext = mContext;
        this.mOnClickListener = onListener;
        // mContext must be an Activity because of the cast. For a 1080-pixel screen: (1080 - 4 -
        // 6) / 4 = 267 pixels per square cell.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics((Activity) this.mContext);
        int widthPix = dm.widthPixels;
        widgetW = (widthPix - this.paddingLeftAndRight * 2 - horizontalSpacing * 3) / 4;
    }

    public void setDelStatus(boolean status) {
        // This does not call notifyDataSetChanged, so the icons change only when the grid next
        // redraws.
        this.isDelStatus = status;
    }

    public boolean isDelStatus() {
        return this.isDelStatus;
    }

    /**
     * 设置最大添加个数
     */
    public void setMaxCount(int maxCount) {
        // This does not refresh the grid. The new limit changes getCount only when the adapter is
        // next queried.
        this.maxCount = maxCount;
    }

    public List<Uri> getDataList() {
        return this.mListData;
    }

    public void updata(List<Uri> mList) {
        this.mListData.clear();
        if (mList != null) {
            this.mListData.addAll(mList);
        }
        // With no photos left there is nothing to delete, so delete mode ends.
        if (mListData.size() == 0) {
            isDelStatus = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, with maxCount 5 and 4 photos there are 5 cells and the last is the add
        // cell. With 5 photos there is no add cell.
        if (mListData.size() < maxCount) {
            return mListData.size() + 1;
        }
        return mListData.size();
    }

    @Override
    public Uri getItem(int position) {
        if (position < mListData.size()) {
            return mListData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.familay_register_grid_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isDelStatus) {
            viewHolder.delImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delImageView.setVisibility(View.GONE);
        }

        Uri imageItem = getItem(position);
        // Every cell stores its grid position, including the add cell, because the click handlers
        // resolve the item again through getItem.
        viewHolder.setmPosition(position);
        LogUtil.i(TAG, "image = " + imageItem);
        if (imageItem == null) {
            //"加脸"
            GlideUtil.getInstance().load(mContext, viewHolder.imageView, R.mipmap.add_family_add, R.mipmap.defult_face_head, widgetW, widgetW);
            // This runs after the delete-mode check above, so the add cell stays without a delete
            // icon.
            viewHolder.delImageView.setVisibility(View.GONE);

        } else {
            GlideUtil.getInstance().load(mContext, viewHolder.imageView, imageItem, R.mipmap.defult_face_head, widgetW, widgetW);
        }

        return convertView;
    }


    /**
     * 从本地路径读取图片，文件不存在时返回 null
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            // A missing file gives null through the catch below. BitmapFactory.decodeStream also
            // returns null for data it cannot decode. The stream is closed in every case, and an
            // error on close is ignored.
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 内部类，避免出现的holder对象的重复创建，同时定义相应的控件事件
     */
    class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public FrameLayout faceFrame;
        public ImageView imageView;
        public ImageView delImageView;
        private int mPosition;

        public ViewHolder(View itemView) {
            faceFrame = (FrameLayout) itemView.findViewById(R.id.face_frame);
            imageView = (ImageView) itemView.findViewById(R.id.face_image);
            delImageView = (ImageView) itemView.findViewById(R.id.face_del);

            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);

        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View view) {
            // A null item means this cell is the add cell at the end of the grid.
            Uri item = getItem(mPosition);

            if (item == null) {
                mOnClickListener.onTakePictureClick();//添加脸
            } else {
                if (isDelStatus) {
                    mOnClickListener.onItemDelClick(mPosition);
                } else {
                    mOnClickListener.onPreviewClick(mPosition);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {

            Uri item = getItem(mPosition);
            // A long press on a photo enters delete mode and is consumed. On the add cell
            // it returns true and is consumed.
            if(item != null){
                // Delete mode applies to every cell, and the redraw shows all the delete icons at
                // once.
                isDelStatus = true;
                notifyDataSetChanged();
                return true;
            }
            return true;
        }
    }

}
