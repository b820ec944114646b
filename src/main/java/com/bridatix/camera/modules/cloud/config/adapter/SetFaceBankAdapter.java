/*
 * Feeds a list of face groups to an Android list view, drawing each row's group name with a
 * selected or unselected mark. updata replaces the whole list and the marked position in one step,
 * while setSelectPos moves only the mark; both call notifyDataSetChanged so the view redraws.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.bridatix.camera.modules.cloud.config.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.face.GroupsBean;

import java.util.ArrayList;
import java.util.List;

public class SetFaceBankAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<GroupsBean> mGroups = new ArrayList<GroupsBean>();

    /**
     * -1 marks no row, since positions start at 0 and no row can match it.
     */
    private int mDefSelectPos = -1;

    public SetFaceBankAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given group references into the adapter's own list, so later changes to the
     * caller's list show only after the next updata.
     */
    public void updata(List<GroupsBean> groups, int selectPos) {
        mGroups.clear();
        mGroups.addAll(groups);

        mDefSelectPos = selectPos;

        notifyDataSetChanged();
    }

    public void setSelectPos(int selectPos) {
        mDefSelectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGroups.size();
    }

    @Override
    public GroupsBean getItem(int position) {
        return mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different group once updata
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when no recycled view is given; storing its holder in the tag
        // lets later reuse skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.face_group_item, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GroupsBean groupsBean = getItem(position);

        viewHolder.groupName.setText(groupsBean.getGroup_name());

        // Both branches set an image, so a recycled row never keeps the mark of the row it showed
        // before.
        if (mDefSelectPos == position) {
            viewHolder.selectImage.setImageResource(R.drawable.select);
        } else {
            viewHolder.selectImage.setImageResource(R.drawable.no_select);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView groupName;
        public ImageView selectImage;

        public ViewHolder(View v) {
            groupName = (TextView) v.findViewById(R.id.group_name);
            selectImage = (ImageView) v.findViewById(R.id.select_image);
        }
    }
}
