/*
 * Feeds a grid of picked face image URIs and appends a plus tile while there are fewer than
 * maxCount images. Each cell's ViewHolder records its position and turns taps into listener calls:
 * the plus tile asks for a new picture, and an image is either previewed or, in delete mode, sent
 * for deletion. A long press on an image sets the shared isDelStatus flag and redraws, so every
 * image shows its delete badge. updata with an empty result clears the flag. Each tile is sized to
 * one of four columns across the screen width.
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
 * Face图像列表适配器
 */
public class AddFaceImageAdapter extends BaseAdapter {

    private static final String TAG = FaceImageGridAdapter.class.getSimpleName();

    public static final String ADD_BTN = "SHOW_ADD_BUTTON";

    private List<Uri> mListData = new ArrayList<>();

    private int paddingLeftAndRight = 2;

    private int horizontalSpacing = 2;

    /**
     * Image count at which the plus tile disappears (see getCount).
     */
    private int maxCount = 5;

    private boolean isDelStatus = false;

    private Context mContext;

    private int widgetW;

    private OnFaceRegisterAdpListener mOnClickListener;

    public AddFaceImageAdapter(Context context, OnFaceRegisterAdpListener mOnClickListener) {
        super();
        mContext = context;
        this.mOnClickListener = mOnClickListener;
        DisplayMetrics metric = DensityUtil.getDisplayMetrics((Activity) context);
        int widthPix = metric.widthPixels; // 屏幕宽度（像素）
        // Width of one of four columns after two side paddings and three gaps. On a 1080 px
        // screen, (1080 - 4 - 6) / 4 = 267 px. This value is used as both the width and height of
        // each tile.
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

    public List<Uri> getDataList() {
        return mListData;
    }

    /**
     * Replaces the contents with the given entries; null just empties the list. An empty result
     * leaves delete mode because nothing is left to delete.
     */
    public void updata(List<Uri> mList) {
        mListData.clear();
        if (null != mList) {
            mListData.addAll(mList);
        }
        if (mListData.size() == 0) {
            isDelStatus = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot for the plus tile. With maxCount 5, three images give 4 cells and five
        // images give 5.
        return mListData.size() < maxCount ? mListData.size() + 1 : mListData.size();
    }

    @Override
    public Uri getItem(int position) {
        // Positions past the data (the plus tile) yield null. getView and the click handlers treat
        // null as the add slot.
        return position < mListData.size() ? mListData.get(position) : null;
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

        Uri image = getItem(position);
        // A recycled holder takes the current position, so its clicks act on this cell's item.
        holder.setmPosition(position);

        LogUtil.i(TAG, "image = " + image);
        if (null == image) {
            // On the plus tile the delete badge stays hidden, even in delete mode.
            GlideUtil.getInstance().load(mContext, holder.imageView, R.mipmap.plus, R.mipmap.default_face, widgetW, widgetW);
            holder.delImageView.setVisibility(View.GONE);
        } else {
            GlideUtil.getInstance().load(mContext, holder.imageView, image, R.mipmap.default_face, widgetW, widgetW);
        }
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
            // Only the image gets listeners; the badge only signals delete mode, and in that mode
            // a tap on the image asks for deletion.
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
            // The same null test as getView separates the plus tile from real images.
            Uri item = getItem(mPosition);
            if (null == item) {  //拍照
                mOnClickListener.onTakePictureClick();
            } else {
                if (isDelStatus) {   //删除
                    mOnClickListener.onItemDelClick(mPosition);
                } else {
                    mOnClickListener.onPreviewClick(mPosition);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press on the plus tile changes nothing but still consumes the event, because
            // ret stays true.
            boolean ret = true;
            Uri item = getItem(mPosition);
            if (null != item) {
                isDelStatus = true;
                notifyDataSetChanged();
                ret = true;
            }
            return ret;
        }
    }
}
