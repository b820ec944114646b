/*
 * Shows sub-user names in a list whose rows join a content view and a delete view in a
 * CommItemLayout. The rows in _data are replaced by updateList or changed by clear, addItem and
 * deleteItem. Only updateList and deleteItem refresh the list themselves.
 */
package com.bridatix.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.SubUserBean;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.CommItemLayout;

import java.util.ArrayList;
import java.util.List;

public class SubUserAdapter extends BaseAdapter {

    public List<SubUserBean> _data = new ArrayList<SubUserBean>();
    public int _flag = 0;
    private Context context;

    public SubUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged after clear or
     * addItem.
     */
    public void clear() {
        _data.clear();
    }

    public void addItem(List<SubUserBean> datas) {
        _data.addAll(datas);
    }

    public int updateList(List<SubUserBean> list) {
        _data.clear();
        _data.addAll(list);
        notifyDataSetChanged();
        return _data.size();
    }

    public static class ViewHolder {
        TextView title;
        LinearLayout delLayout;
    }

    /**
     * One view type, matching getItemViewType, so every recycled row has the same two-part layout.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return TYPE_DEL;
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public SubUserBean getItem(int position) {
        return _data.get(position);
    }

    /**
     * The position must be between 0 and getCount minus one, or remove throws.
     */
    public void deleteItem(int delPosition) {
        _data.remove(delPosition);
        this.notifyDataSetChanged();
    }

    //单一数据类型的选中标志
    public final static int TYPE_DEL = 1;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates both layouts and wraps them together; the holder keeps the title and
        // delete area from them for reuse.
        if (null == convertView) {
            holder = new ViewHolder();
            View view01 = LayoutInflater.from(this.context).inflate(R.layout.share_to_friend_item, null);
            View view02 = LayoutInflater.from(this.context).inflate(R.layout.share_to_friend_item_del, null);
            holder.title = (TextView) view01.findViewById(R.id.share_friend_title);
            holder.delLayout = (LinearLayout) view02.findViewById(R.id.sub_holder);
            convertView = new CommItemLayout(view01, view02, null, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubUserBean vm = _data.get(position);
        holder.title.setText(vm.getUsername());
        // Tags the title with its current position, refreshed on every bind because rows are
        // reused.
        holder.title.setTag(position);
        // The delete area only shows a toast and does not call deleteItem, so the row stays in the
        // list.
        holder.delLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.MyToast("");
            }
        });
        return convertView;
    }
}
