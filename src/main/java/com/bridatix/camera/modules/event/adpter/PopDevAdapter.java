/*
 * Shows a multi-choice device filter in which row 0 stands for all devices and each later row for
 * one device. isClicks holds one tick flag per row, index for index with data. Row 0 and the
 * device rows exclude each other, and unticking the last device ticks row 0 again. getSelectDevSn
 * returns an empty list when row 0 is ticked and otherwise the SNs of ticked rows, while
 * getAllDevSn returns every SN except row 0. updateT and updateDynamic rebuild the flags along
 * with the data, but update replaces only the data.
 */
package com.bridatix.camera.modules.event.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.DevListsBean;

import java.util.ArrayList;
import java.util.List;

public class PopDevAdapter extends RecyclerView.Adapter<PopDevAdapter.ViewHolder> {

    private List<DevListsBean.DevicesBean> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * One flag per row at the same index as data; rebuilds of it run inside synchronized blocks on
     * the list.
     */
    private List<Boolean> isClicks;
    private ArrayList<String> listSn = new ArrayList<String>();

    public PopDevAdapter(Context context, List<DevListsBean.DevicesBean> data) {
        this.context = context;
        this.data.addAll(data);
        inflater = LayoutInflater.from(context);
        isClicks = new ArrayList<>();
        synchronized (isClicks) {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    isClicks.add(false);
                }
                // A non-empty list starts with only row 0 ticked.
                isClicks.set(0, true);
            }
        }
    }

    @Override
    public PopDevAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.pop_search_item, parent, false);
        PopDevAdapter.ViewHolder viewHolder = new PopDevAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PopDevAdapter.ViewHolder holder, final int position) {
        DevListsBean.DevicesBean devicesBean = data.get(position);
        holder.tv.setText(devicesBean.getDev_name());
        if (isClicks.get(position)) {
            holder.tv.setBackgroundResource(R.mipmap.screen_frame_pre);
        } else {
            holder.tv.setBackgroundResource(R.mipmap.screen_frame);
        }
        // The click handler uses the position it was bound with; each change ends in
        // notifyDataSetChanged, so all rows are rebound with their current positions.
        holder.ll.setOnClickListener(v -> {
            // Unticking: if no row from index 1 on is still ticked, row 0 is ticked. Example:
            // [all, A, B] with only A ticked; tapping A clears A, none remain, so all is ticked.
            // Tapping row 0 when it is the only tick ticks it straight back, so it cannot be
            // cleared that way.
            if (isClicks.get(position)) {
                isClicks.set(position, false);
                boolean isSet = true;
                for (int i = 1; i < isClicks.size(); i++) {
                    if (isClicks.get(i)) {
                        isSet = false;
                    }
                }
                if (isSet) {
                    isClicks.set(0, true);
                }
            } else {
                isClicks.set(position, true);
                // Ticking row 0 clears every device row, and ticking a device clears row 0.
                // Example: with only all ticked, tapping B gives [off, off, on].
                if (position == 0 && isClicks.size() > 0) {
                    for (int i = 1; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                } else {
                    if (position != 0 && isClicks.size() > 0) {
                        isClicks.set(0, false);
                    }
                }
            }
            notifyDataSetChanged();
        });


    }


    //全部的sn
    public ArrayList<String> getAllDevSn() {
        // Walks isClicks but reads data at the same index, so both lists must be the same length.
        // The returned list is the shared listSn, which the next call to either getter clears and
        // refills.
        listSn.clear();
        for (int i = 0; i < isClicks.size(); i++) {
            if (i != 0) {
                listSn.add(data.get(i).getSn());
            }
        }
        return listSn;
    }

    //选中的sn
    public ArrayList<String> getSelectDevSn() {
        listSn.clear();
        for (int i = 0; i < isClicks.size(); i++) {
            // Index 0 is tested first, so a ticked row 0 returns the empty list at once, meaning
            // no device filter.
            if (isClicks.get(i) && i == 0) {
                return listSn;
            } else if (isClicks.get(i) && i != 0) {
                listSn.add(data.get(i).getSn());
            }
        }

        return listSn;
    }

    /**
     * Resets the ticks to row 0 alone without touching data.
     */
    public void setFirstData() {
        synchronized (isClicks) {
            if (isClicks.size() > 0) {
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(0, true);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The flags are kept, so the new list must not be longer than isClicks, since binding reads
     * isClicks at every data position.
     */
    public void update(List<DevListsBean.DevicesBean> datas) {
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    public void updateT(List<DevListsBean.DevicesBean> datas) {
        this.data.clear();
        this.data.addAll(datas);
        synchronized (isClicks) {
            isClicks.clear();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    isClicks.add(false);
                }
                isClicks.set(0, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks each row whose SN equals linkedSn, and ticks row 0 when none match. linkedSn must not
     * be null because equals is called on it. Example: SNs [x, a, b] with linkedSn "b" give [off,
     * off, on].
     */
    public void updateDynamic(ArrayList<DevListsBean.DevicesBean> datas, String linkedSn) {
        this.data.clear();
        this.data.addAll(datas);
        synchronized (isClicks) {
            isClicks.clear();
            boolean isSet = false;
            for (int i = 0; i < data.size(); i++) {
                if (linkedSn.equals(data.get(i).getSn())) {
                    isSet = true;
                    isClicks.add(true);
                } else {
                    isClicks.add(false);
                }
            }
            if (!isSet && isClicks.size() > 0) {
                isClicks.set(0, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's click target and the text view that shows the device name and its framed
     * background.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
