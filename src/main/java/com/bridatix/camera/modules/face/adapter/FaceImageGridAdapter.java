/*
 * Feeds a grid with one person's face images and, while that person has fewer than five faces, one
 * extra "add face" cell at the end. updata copies the person's face list into mListData and
 * refreshes the grid. getCount and getItem treat the position just past the list as the add cell,
 * and getItem returns null there. getView binds a reused ViewHolder that records the cell kind and
 * position, so a click goes to OnFaceListener as add, delete (while delStatus is set) or open. A
 * long press on a face sets delStatus, which is shared by every cell, and redraws the grid.
 */
package com.bridatix.camera.modules.face.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.bridatix.camera.modules.face.callback.OnFaceListener;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示人脸图片的GRIDVIEW适配器
 */
public class FaceImageGridAdapter extends BaseAdapter {

    private static final String TAG = FaceImageGridAdapter.class.getSimpleName();
    private Context mContext;
    private List<FacesBean> mListData = new ArrayList();
    private OnFaceListener mOnClickListener;
    private PersonsBean mPersonBean;
    private int mPersonPos;

    private int paddingLeftAndRight = 2; //左右边距
    private int horizontalSpacing = 2;
    private int widgetW;//计算控件宽
    private boolean delStatus = false;//删除状态

    public FaceImageGridAdapter(Context mContext, OnFaceListener onListener) {
        super();
        this.mContext = mContext;
        this.mOnClickListener = onListener;
        // mContext must be an Activity, since it is cast here. The cell width is worked out once:
        // with a 1080-pixel screen, (1080 - 20 - 2*4 - 2*3) / 5 = 1046 / 5 = 209 pixels, using
        // integer division.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics((Activity) this.mContext);
        int widthPix = dm.widthPixels;
        widgetW = (widthPix - 20 - this.paddingLeftAndRight * 4 - horizontalSpacing * 3) / 5;
    }

    public List<FacesBean> getDataList() {
        return this.mListData;
    }

    /**
     * pos is the person's index in an outer list. It is kept only to be passed back in the delete
     * and edit callbacks. A null person or null face list leaves the grid with just the add cell.
     */
    public void updata(int pos, PersonsBean personBean, boolean editStatus) {
        this.mPersonPos = pos;
        this.mPersonBean = personBean;
        this.delStatus = editStatus;
        this.mListData.clear();
        if (personBean != null && personBean.getFaces() != null) {
            this.mListData.addAll(personBean.getFaces());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the faces only. The stored person index and delete state are kept from the previous
     * call.
     */
    public void updata(PersonsBean personBean) {
        this.mPersonBean = personBean;
        this.mListData.clear();
        if (personBean != null && personBean.getFaces() != null) {
            this.mListData.addAll(personBean.getFaces());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is one higher than the face count to make room for the add cell. With 0 faces
        // there is 1 cell, with 3 faces there are 4, and with 5 or more the count equals the face
        // count.
        if (mListData.size() < 5) {
            return mListData.size() + 1;
        }
        return mListData.size();
    }

    @Override
    public FacesBean getItem(int position) {
        // Only position == size can go past the list, and it returns null, which getView takes as
        // the add cell.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image_grid_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The delete icon is set before the item-specific branch, so the add-cell branch can hide
        // it again.
        if (delStatus) {
            viewHolder.delImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delImageView.setVisibility(View.GONE);
        }

        FacesBean imageItem = getItem(position);
        // mw is computed only for the log line. Images load at widgetW pixels.
        int mw = DensityUtil.px2dip(mContext, widgetW);
        LogUtil.i(TAG, "mw = " + mw + " , widgetW = " + widgetW);
        if (imageItem == null) {
            viewHolder.isAddFace(true);
            // The add cell never shows a delete icon, even while delStatus is set.
            viewHolder.delImageView.setVisibility(View.GONE);
            //"加脸"
            GlideUtil.getInstance().load(mContext, viewHolder.imageView, R.mipmap.plus, R.mipmap.default_face, widgetW, widgetW);

        } else {
            viewHolder.isAddFace(false);
            // Only face cells get a position. On the add cell the stored mPosition can be stale,
            // but isAddFace keeps onClick from using it.
            viewHolder.setPosition(position);
            GlideUtil.getInstance().loadCacheImage(mContext,viewHolder.imageView, imageItem.getImage_url(), R.mipmap.default_face, widgetW, widgetW  );
        }

        return convertView;
    }

    /**
     * 内部类，避免出现的holder对象的重复创建，同时定义相应的控件事件
     */
    class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public FrameLayout faceFrame;
        public ImageView imageView;
        public ImageView delImageView;

        private boolean isAddFace;
        private int mPosition;

        public ViewHolder(View itemView) {
            faceFrame = (FrameLayout) itemView.findViewById(R.id.face_frame);
            imageView = (ImageView) itemView.findViewById(R.id.face_image);
            delImageView = (ImageView) itemView.findViewById(R.id.face_del);

            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);

        }

        private void isAddFace(boolean isAddFace) {
            this.isAddFace = isAddFace;
        }

        private void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        public void onClick(View view) {
            if (isAddFace) {
                mOnClickListener.OnAddFaceItemClick(mPersonBean);//添加脸
            } else {
                if (delStatus) {
                    // Faces fill positions 0 to size-1, so mPosition indexes mListData directly.
                    String faceId = mListData.get(mPosition).getFace_id();
                    mOnClickListener.OnDelFaceClick(mPersonBean.getPerson_id(), faceId, mPersonPos, mPosition);//删除脸
                } else {
                    mOnClickListener.OnFaceImageClick(mPersonBean, mPosition);//选择脸图
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press on a face sets delete mode for the whole grid and redraws it before
            // notifying the listener.
            if (!isAddFace) {
                delStatus = true;//编辑状态
                notifyDataSetChanged();
                mOnClickListener.OnEditFaceClick(mPersonPos);//编辑
            } else {
                // Returns true on both branches, so a long press on the add cell is consumed too.
                return true;
            }
            return true;
        }
    }
}
