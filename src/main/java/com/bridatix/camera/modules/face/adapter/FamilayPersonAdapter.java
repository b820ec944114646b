/*
 * Lists family members in a three-column grid. setData copies the given people and, unless the
 * count equals Constants.limit_MaxFamilaySize, appends a synthetic PersonsBean with no person id.
 * That extra cell is flagged as "add" below Constants.MaxFamilaySize and as "buy" otherwise.
 * getView and ViewHolder both use a null person id to tell these synthetic cells from real people.
 * They pick the image and name from that, and route clicks and long presses to
 * OnPersonClickListener.
 */
package com.bridatix.camera.modules.face.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.person.picture.adapter.GridViewAdapter;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员显示的适配器
 */
public class FamilayPersonAdapter extends BaseAdapter {
    private static final String TAG = GridViewAdapter.class.getSimpleName();
    private Context mContext;
    private int _mParentRow;
    private OnPersonClickListener onListener;
    private List<PersonsBean> mListData = new ArrayList();
    private int paddingLeftAndRight = 2; //左右边距
    private int horizontalSpacing = 2;
    private int widgetW;//计算控件宽

    public FamilayPersonAdapter(Context mContext, OnPersonClickListener onListener) {
        super();
        this.mContext = mContext;
        this.onListener = onListener;
        // mContext must be an Activity because of the cast. For a 1080-pixel screen: (1080 - 4 -
        // 6) / 3 = 356 pixels per cell, using integer division.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics((Activity) this.mContext);
        int widthPix = dm.widthPixels;
        widgetW = (widthPix - this.paddingLeftAndRight * 2 - horizontalSpacing * 3) / 3;
    }

    /**
     * Returns the live list, which includes the synthetic add or buy entry when one was appended.
     */
    public List<PersonsBean> getmList() {
        return mListData;
    }

    public void setData(List<PersonsBean> mList) {
        mListData.clear();
        if (mList != null) {
            mListData.addAll(mList);
        }
        //未达上限时追加"添加"或"购买"按钮
        if(mListData.size() != Constants.limit_MaxFamilaySize){
            if(mListData.size() < Constants.MaxFamilaySize) {
                PersonsBean mperson = new PersonsBean();
                mperson.setEnableAdd(true);
                mListData.add(mperson);
            }else {
                PersonsBean mperson = new PersonsBean();
                mperson.setEnablebuy(true);
                mListData.add(mperson);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public PersonsBean getItem(int position) {
        // There is no bounds check, so position must be below getCount().
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.familay_person_item,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PersonsBean imageItem = getItem(position);
        // The holder is rebound on every call, so a recycled view's click handlers always read the
        // person now shown.
        viewHolder.setItem(imageItem);

        if (imageItem.getPerson_id() == null) {//添加空人的时候
            viewHolder.familyName.setText("");
            // A synthetic entry has exactly one of the add or buy flags set, as setData builds it,
            // and each flag selects its own icon.
            if (imageItem.isEnableAdd()) {
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, widgetW, widgetW, R.mipmap.add_family_add);
            }else if(imageItem.isEnablebuy()){
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, widgetW, widgetW, R.mipmap.add_family_add_no);
            }
        } else {
            // The default head is used when there is no face list, the list is empty, or the first
            // face's URL is null or empty. Otherwise the first face's image is shown.
            if (imageItem.getFaces() == null || imageItem.getFaces().size() == 0
                    || imageItem.getFaces().get(0).getImage_url() == null
                    || "".equals(imageItem.getFaces().get(0).getImage_url())) {
                viewHolder.familyName.setText(imageItem.getPerson_name());
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, widgetW, widgetW, R.mipmap.defult_face_head);
            }else {
                viewHolder.familyName.setText(imageItem.getPerson_name());
                GlideUtil.getInstance().load(mContext, viewHolder.imageView, widgetW, widgetW, imageItem.getFaces().get(0).getImage_url());
            }
        }

        return convertView;
    }

    /**
     * 内部类，避免出现的holder对象的重复创建，同时定义相应的控件事件 onClick等
     */
    class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public CircleImageView imageView;
        public TextView familyName;
        public ImageView delIcon;

        public PersonsBean mPersons;//当前绑定的人

        public ViewHolder(View itemView) {
            imageView = (CircleImageView) itemView.findViewById(R.id.person_image);
            delIcon = (ImageView) itemView.findViewById(R.id.del_person_icon);
            familyName = (TextView) itemView.findViewById(R.id.family_name);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);

        }

        public void setItem(PersonsBean personsBean) {
            this.mPersons = personsBean;
        }

        @Override
        public void onClick(View view) {
            if (onListener != null) {
                // A synthetic entry with the add flag triggers add, and any other synthetic entry
                // triggers buy.
                if (mPersons.getPerson_id() == null) {
                    if (mPersons.isEnableAdd()){
                        onListener.onAddPersonClick();
                    }else {
                        onListener.onBuyPersonClick();
                    }
                } else {
                    onListener.onPersonClick(mPersons);
                }

            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onListener != null) {
                if (mPersons.getPerson_id() != null) {
                    onListener.onPersonLongClick(mPersons);
                    return true;
                }
            }
            // Returns false when no person long press was handled, so that press is not consumed.
            return false;
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnPersonClickListener {
        /**
         * Only called for real people. Synthetic cells never reach this callback.
         */
        void onPersonLongClick(PersonsBean personsBean);
        void onAddPersonClick();
        void onBuyPersonClick();
        void onPersonClick(PersonsBean personsBean);

    }

}
