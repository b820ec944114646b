/*
 * Shows a person's registered faces followed by local photo Uris in a two-column grid. Positions
 * below mFacesBeans.size() are faces, and the rest index mListData after subtracting the face
 * count. In edit state a placeholder Uri containing "simulation_person" is appended to mListData
 * to act as a take-picture cell while the total is below maxCount. setEditStatus and updata both
 * rebuild that placeholder. ViewHolder records whether its cell is a face (0) or a Uri (1). Its
 * click handler uses that and isEditStatus to choose between the preview, delete and take-picture
 * callbacks.
 */
package com.bridatix.camera.modules.face.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示人脸图片的GRIDVIEW适配器
 */
public class FamilayEditPersonAdapter extends BaseAdapter {

    private static final String TAG = FaceImageGridAdapter.class.getSimpleName();
    private Context mContext;
    private List<Uri> mListData = new ArrayList();
    private List<FacesBean> mFacesBeans = new ArrayList();
    private OnFamilayEditPersonListener mOnClickListener;

    private int paddingLeftAndRight = 2; //左右边距
    private int horizontalSpacing = 2;
    private int widgetW;//计算控件宽
    private int widgetH;//计算控件高

    private int maxCount = 5;//最大个数

    public static final String ADD_BTN = "SHOW_ADD_BUTTON";
    private boolean isEditStatus = false;//编辑状态

    public FamilayEditPersonAdapter(Context mContext, OnFamilayEditPersonListener onListener) {
        super();
        this.mContext = mContext;
        this.mOnClickListener = onListener;
        // mContext must be an Activity because of the cast. For a 1080-pixel screen: widgetW =
        // (1080 - 4 - 2) / 2 = 537, and widgetH = (int)(537 / 1.5) = 358, a 3:2 cell.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics((Activity) this.mContext);
        int widthPix = dm.widthPixels;
        widgetW = (widthPix - this.paddingLeftAndRight * 2 - horizontalSpacing) / 2;
        widgetH = (int)((float) widgetW / 1.5);
    }

    public interface OnFamilayEditPersonListener{
        void onPreviewPersonPhoto(int pos);
        void onPreviewPersonFace(FacesBean facesBean, int pos);
        void onTakePictureClick();
        void onDelPersonPhoto(int pos);
        void onDelPersonFace(FacesBean facesBean, int pos);
    }

    public void setEditStatus(boolean status) {
        this.isEditStatus = status;
        // Walks backwards so that removing an element does not shift the indices still to be
        // checked. Any Uri whose text contains "simulation_person" counts as a placeholder.
        for (int i = mListData.size() - 1; i >= 0; i--) {
            if (mListData.get(i).toString().indexOf("simulation_person") != -1) {
                mListData.remove(i);
            }
        }
        // getCount now counts faces plus real photos. For example, with maxCount 5, 2 faces and 2
        // photos, 4 < 5, so one placeholder is added. With 3 and 2 the total is 5 and none is
        // added.
        if (status && getCount() < maxCount) {
            Uri uri =Uri.parse("content://simulation_person");//模拟Uri
            mListData.add(uri);
        }
        notifyDataSetChanged();

    }

    //获取编辑状态
    public boolean getEditStatus(){
        return this.isEditStatus;
    }

    /**
     * 设置最大添加个数
     */
    public void setMaxCount(int maxCount) {
        // Takes effect only at the next setEditStatus or updata. A placeholder that is already
        // present is not removed here.
        this.maxCount = maxCount;
    }

    /**
     * Returns the live list, which includes the placeholder Uri while it is present.
     */
    public List<Uri> getDataList() {
        return this.mListData;
    }

    /**
     * Replaces both lists. A placeholder is appended again only in edit state and only if faces
     * plus photos are below maxCount.
     */
    public void updata(List<FacesBean> facesList, List<Uri> mList) {
        this.mFacesBeans.clear();
        if (facesList != null) {
            this.mFacesBeans.addAll(facesList);
        }
        this.mListData.clear();
        if (mList != null) {
            this.mListData.addAll(mList);
        }
        if (isEditStatus && getCount() < maxCount) {
            Uri uri =Uri.parse("content://simulation_person");
            mListData.add(uri);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The placeholder, when present, is already in mListData and so is counted here.
        return mFacesBeans.size() + mListData.size();
    }

    @Override
    public Uri getItem(int position) {
        // Indexes mListData only. Callers must pass a position that has already had the face count
        // subtracted. Anything past the list returns null.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.familay_edit_person_grid_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isEditStatus) {
            viewHolder.delImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delImageView.setVisibility(View.GONE);
        }

        if (position < mFacesBeans.size()) {
            viewHolder.setDataType(0, position);
            FacesBean face = mFacesBeans.get(position);
            GlideUtil.getInstance().load(mContext, viewHolder.imageView, face.getImage_url(), R.mipmap.default_face, widgetW, widgetH);
        } else {
            // With 2 faces, grid position 3 becomes pos 1, the second Uri.
            int pos = position - mFacesBeans.size();//减去脸的数量
            Uri imageItem = getItem(pos);
            viewHolder.setDataType(1, pos);
            if(imageItem.toString().indexOf("simulation_person") != -1){
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, R.mipmap.add_pic, R.mipmap.default_face, widgetW, widgetH);
                // Hides the delete icon that edit state turned on above, because the placeholder
                // cell cannot be deleted.
                viewHolder.delImageView.setVisibility(View.GONE);
            }else {
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, imageItem, R.mipmap.default_face, widgetW, widgetH);
            }
        }

        return convertView;
    }


    /**
     * 内部类，避免出现的holder对象的重复创建，同时定义相应的控件事件
     */
    class ViewHolder implements View.OnClickListener {
        public FrameLayout faceFrame;
        public ImageView imageView;
        public ImageView delImageView;
        private int dataType;
        private int mPosition;

        public ViewHolder(View itemView) {
            faceFrame = (FrameLayout) itemView.findViewById(R.id.face_frame);
            imageView = (ImageView) itemView.findViewById(R.id.face_image);
            delImageView = (ImageView) itemView.findViewById(R.id.face_del);
            imageView.setOnClickListener(this);
        }

        public void setDataType(int type, int pos) {
            this.dataType = type;
            this.mPosition = pos;
        }

        public int getDataType() {
            return this.dataType;
        }

        @Override
        public void onClick(View view) {
            if(mOnClickListener != null ) {

                if (this.dataType == 0) {
                    // Face cells are deleted in edit state and previewed otherwise. mPosition is
                    // the face index set in getView.
                    if(isEditStatus) {
                        mOnClickListener.onDelPersonFace(mFacesBeans.get(mPosition), mPosition);
                    }else {
                        mOnClickListener.onPreviewPersonFace(mFacesBeans.get(mPosition), mPosition);
                    }
                } else {
                    Uri imageItem = getItem(mPosition);
                    // A placeholder click always asks for a new picture, whatever the edit state.
                    if(imageItem.toString().indexOf("simulation_person") != -1){
                        mOnClickListener.onTakePictureClick();
                    }else {
                        if(isEditStatus){
                            mOnClickListener.onDelPersonPhoto(mPosition);
                        }else {
                            mOnClickListener.onPreviewPersonPhoto(mPosition);
                        }
                    }
                }

            }
        }
    }
}
