/*
 * Feeds a vertical list where each row is one PicBaseData: a date header, a row-select checkbox
 * and a nested GridView with its own GridViewAdapter. upDatas copies the rows in. getView binds
 * the header and checkbox, then pushes the row's image items and index into the nested adapter.
 * Both adapters get the same state and PicFragmentCallback, so cell clicks and row checkbox clicks
 * all reach one callback with row indexes taken from here.
 */
package com.bridatix.camera.modules.person.picture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.person.picture.PicActivity;
import com.bridatix.camera.modules.person.picture.models.PicBaseData;
import com.bridatix.camera.modules.person.picture.views.PicFragmentCallback;
import com.bridatix.camera.modules.person.tools.ImageItem;
import com.bridatix.camera.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PicListViewAdapter extends BaseAdapter {

    private static final String TAG = PicListViewAdapter.class.getSimpleName();
    /**
     * Replaced wholesale by upDatas; positions in this list are the row indexes sent to the
     * callback.
     */
    List<PicBaseData> mList = new ArrayList<>();
    private boolean _selectAble = false;
    private Context _mContext;
    private int _mAdapterState;
    private PicFragmentCallback _mAdapterCallback;

    public PicListViewAdapter(Context mContext, int state, PicFragmentCallback mc) {
        this._mContext = mContext;
        this._mAdapterState = state;
        this._mAdapterCallback = mc;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PicBaseData getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shows the checked or unchecked blue box for the whole row.
     */
    public void setRowAllSelectState(ViewHolder holder, boolean check) {
        if (check) {
            holder.titleCheckBox.setBackgroundResource(R.drawable.selected_blue);
        } else {
            holder.titleCheckBox.setBackgroundResource(R.drawable.select_not_blue);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder, and with it one nested GridViewAdapter, is built only when a row view is
        // inflated, so recycled rows reuse their grid adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(_mContext).inflate(R.layout.person_pic_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            holder.titleTime = (TextView) convertView.findViewById(R.id.title_time);
            holder.titleCheckBox = (ImageView) convertView.findViewById(R.id.title_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PicBaseData paseData = mList.get(position);
        // Builds the header text by passing the row's time string to DateUtil with two of its
        // format constants.
        final String dataStr = DateUtil.formatStringDate(paseData.getTime(), DateUtil.DEFAULT_YOURMMDD, DateUtil.DEFAULT_DATE_FORMAT);

        holder.titleTime.setText(dataStr);
        if (PicActivity.enableSelect) {
            holder.titleCheckBox.setVisibility(View.VISIBLE);
            setRowAllSelectState(holder, paseData.getRowSelect());
        } else {
            holder.titleCheckBox.setVisibility(View.GONE);
        }

        // A new listener per bind ties the checkbox to the row position currently shown.
        holder.titleCheckBox.setOnClickListener(new MyCheckBoxClick(position, holder));

        // Rebinds the nested grid with this row's items and index, so its selection callbacks
        // report this row.
        holder.updata(mList.get(position).getImageItems(), position);
        return convertView;
    }

    public void upDatas(List<PicBaseData> dataMap) {
        mList.clear();
        mList.addAll(dataMap);
        notifyDataSetChanged();
    }

    /**
     * Creates the nested adapter with the outer adapter's context, state and callback, and
     * attaches it to the grid once per row view.
     */
    class ViewHolder {
        GridView gridView;
        GridViewAdapter adapter;
        TextView titleTime;
        ImageView titleCheckBox;

        public ViewHolder(View view) {
            gridView = (GridView) view.findViewById(R.id.gridview);
            adapter = new GridViewAdapter(_mContext, _mAdapterState, _mAdapterCallback);
            gridView.setAdapter(adapter);
            view.setTag(this);
        }

        public void updata(List<ImageItem> items, int row) {
            adapter.updata(items, row);
        }

    }

    private class MyCheckBoxClick implements View.OnClickListener {
        private int mPoistion;
        private ViewHolder mHolder;

        public MyCheckBoxClick(int position, ViewHolder holder) {
            this.mPoistion = position;
            this.mHolder = holder;
        }

        @Override
        public void onClick(View v) {
            // Reports the opposite of the row's stored flag; the flag itself is not changed here.
            boolean isSelsect = mList.get(mPoistion).getRowSelect();
            _mAdapterCallback.onSelectRowChanged(mPoistion, !isSelsect);
        }
    }
}
