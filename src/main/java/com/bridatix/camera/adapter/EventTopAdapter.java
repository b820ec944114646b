/*
 * Shows alarm events as a list of thumbnails, each with a picture or video badge and its formatted
 * alarm time. addItem and addItemY replace the list as a whole. A tap on a thumbnail reports its
 * position and event to the listener given to the constructor.
 */
package com.bridatix.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EventTopAdapter extends RecyclerView.Adapter<EventTopAdapter.ReViewHoder> {
    private Context context;
    /**
     * Public and mutable; code that changes it directly must call notifyDataSetChanged itself.
     */
    public List<AlarmsBean> _data = new ArrayList<>();

    public EventTopAdapter(Context context, EventTopItemClickListener eventTopItemClickListener) {
        this.context = context;
        this.itemClickListener = eventTopItemClickListener;
    }

    @Override
    public ReViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReViewHoder hoder = new ReViewHoder(LayoutInflater.from(parent.getContext()).inflate(R.layout.realplay_cloud_item, parent, false));
        return hoder;
    }

    @Override
    public void onBindViewHolder(final ReViewHoder holder, final int position) {
        final AlarmsBean msg = _data.get(position);
        LogUtil.i("EventTopAdapter", "VISIBLE");
        GlideUtil.getInstance().load(context, holder.iv, msg.getImageUrl());

        // An event with a null or empty video URL gets the picture badge; any other value gets the
        // video badge.
        if (msg.getVideoUrl()==null||"".equals(msg.getVideoUrl())){
            holder.ivTip.setImageResource(R.mipmap.event_icon_pic);
        }else {
            holder.ivTip.setImageResource(R.mipmap.event_icon_video);
        }

        String currentTime = DateUtil.getStringDateByLong(msg.getAlarmTime(), DateUtil.DEFAULT_TIME_FORMAT);

        holder.tv.setText(currentTime);

        // Passes the position captured at bind time along with its event. The constructor's
        // listener must be non-null, or the tap throws.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, msg);
            }
        });
    }

    public void clear() {
        _data.clear();
        notifyDataSetChanged();
    }

    /**
     * Like addItemY, this replaces the whole list rather than appending to it.
     */
    public void addItem(List<AlarmsBean> data) {
        _data.clear();
        _data.addAll(data);
        notifyDataSetChanged();

    }

    public void addItemY(List<AlarmsBean> data) {
        _data.clear();
        _data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return _data.size();
    }

    private EventTopItemClickListener itemClickListener;

    /**
     * Looks up the thumbnail, time label and badge once per inflated row.
     */
    public static class ReViewHoder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        ImageView ivTip;

        public ReViewHoder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.msg_img);
            tv = (TextView) itemView.findViewById(R.id.tv_time);
            ivTip = (ImageView) itemView.findViewById(R.id.iv_tip);
        }
    }

    public interface EventTopItemClickListener {
        public void onItemClick(int position, AlarmsBean bean);
    }
}
