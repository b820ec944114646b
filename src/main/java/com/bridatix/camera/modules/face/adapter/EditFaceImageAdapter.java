/*
 * Feeds a grid with the faces of one PersonsBean and loads each face's image URL through
 * GlideUtil's cached loader. There is no add tile, so the cell count equals the face count. Taps
 * go to the listener as a preview by position or, in delete mode, as a delete with the face id and
 * position. A long press turns delete mode on for every cell, and an update that leaves no faces
 * turns it off. Tile size matches one of four columns across the screen.
 */
package com.bridatix.camera.modules.face.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.callback.OnPersonEditAdpListener;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Face图像列表适配器
 */
public class EditFaceImageAdapter extends BaseAdapter {

    private static final String TAG = EditFaceImageAdapter.class.getSimpleName();

    public static final String ADD_BTN = "SHOW_ADD_BUTTON";

    private List<FacesBean> mListData = new ArrayList<>();

    private int paddingLeftAndRight = 2;

    private int horizontalSpacing = 2;

    private int maxCount = 5;

    private boolean isDelStatus = false;

    private Context mContext;

    private int widgetW;

    private OnPersonEditAdpListener mOnClickListener;

    public EditFaceImageAdapter(Context context, OnPersonEditAdpListener mOnClickListener) {
        super();
        mContext = context;
        this.mOnClickListener = mOnClickListener;
        DisplayMetrics metric = DensityUtil.getDisplayMetrics((Activity) context);
        int widthPix = metric.widthPixels; // 屏幕宽度（像素）
        // Same four-column sizing: on a 720 px screen, (720 - 4 - 6) / 4 = 177 px after integer
        // division.
        widgetW = (widthPix - paddingLeftAndRight * 2 - horizontalSpacing * 3) / 4;
    }

    public void setDelStatus(boolean delStatus) {
        isDelStatus = delStatus;
    }

    public boolean isDelStatus() {
        return isDelStatus;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<FacesBean> getDataList() {
        return mListData;
    }

    /**
     * A null person or a null face list both leave the grid empty.
     */
    public void updata(PersonsBean personsBean) {
        LogUtil.i(TAG, "updata");
        mListData.clear();
        if (null != personsBean) {
            if (personsBean.getFaces() != null) {
                mListData.addAll(personsBean.getFaces());
            }
        }
        if (mListData.size() == 0) {
            isDelStatus = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        LogUtil.i(TAG, "getCount" + mListData.size());
        // getCount adds no add slot, so setMaxCount has no effect on it.
        return mListData.size();
    }

    @Override
    public FacesBean getItem(int position) {
        // Valid only for positions below getCount; other positions throw from List.get.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isDelStatus) {
            holder.delImageView.setVisibility(View.VISIBLE);
        } else {
            holder.delImageView.setVisibility(View.GONE);
        }

        FacesBean facesBean = getItem(position);
        holder.setmPosition(position);

        LogUtil.i(TAG, "position : " + position);
        LogUtil.i(TAG, facesBean.getImage_url());
        // Each face loads by its URL as a widgetW square, with default_face shown until it
        // arrives.
        GlideUtil.getInstance().loadCacheImage(mContext, holder.imageView, facesBean.getImage_url(), R.mipmap.default_face, widgetW, widgetW);

        return convertView;
    }

    /**
     * Decodes the file at this path into a Bitmap. It returns null if the file cannot be opened or
     * read, or if BitmapFactory cannot decode it.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    class ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private int mPosition;
        public FrameLayout faceFrame;
        public ImageView imageView;
        public ImageView delImageView;

        public ViewHolder(View view) {
            faceFrame = (FrameLayout) view.findViewById(R.id.face_frame);
            imageView = (ImageView) view.findViewById(R.id.face_image);
            delImageView = (ImageView) view.findViewById(R.id.face_del);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        /**
         * 设置项位置
         *
         * @param mPosition
         */
        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View v) {
            FacesBean item = getItem(mPosition);
            // In delete mode the face id is passed along with the position, so the listener knows
            // which stored face to remove.
            if (isDelStatus) {   //删除
                mOnClickListener.onPerEditItemDelClick(item.getFace_id(), mPosition);
            } else {
                mOnClickListener.onPerEditPreviewClick(mPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // This consumes every long press, and it turns delete mode on for all cells whenever
            // the face entry at this position is non-null.
            boolean ret = true;
            FacesBean item = getItem(mPosition);
            if (null != item) {
                isDelStatus = true;
                notifyDataSetChanged();
                ret = true;
            }
            return ret;
        }
    }
}
