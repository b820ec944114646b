/*
 * Shows alarm records as rows with a person name, a full timestamp and a rounded head image, and
 * marks where each new calendar day starts. The adapter keeps its own copy of the list it is
 * given; clearData empties it and notifyDataChangeAfterLoadMore appends to it, each followed by a
 * full redraw. While binding, each row compares its day with the previous row's day to decide
 * whether its header shows, and tags its itemView with one of the three sticky constants. Head
 * image taps go to the listener set through setAdcClickListener.
 */
package com.bridatix.camera.modules.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.views.RectangleView;

import java.util.ArrayList;
import java.util.List;

public class StickyAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private static String TAG = StickyAttendanceAdapter.class.getSimpleName();

    private List<AlarmsBean> stickyAttendanceModels = new ArrayList<>();

    public StickyAttendanceAdapter(Context context, List<AlarmsBean> recyclerViewModels) {
        this.context = context;
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        this.stickyAttendanceModels.addAll(recyclerViewModels);
    }

    public void clearData() {
        stickyAttendanceModels.clear();

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; the day header is part of each row and is only toggled
        // between visible and gone.
        View rootView = LayoutInflater.from(context).inflate(R.layout.attendance_sticky_item, parent, false);
        RecyclerViewHolder stickyHeaderViewHolder = new RecyclerViewHolder(rootView);
        return stickyHeaderViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
            final AlarmsBean currentAlarm = stickyAttendanceModels.get(position);

            recyclerViewHolder.tvName.setText(currentAlarm.getPersonName());
            long currentTime = currentAlarm.getAlarmTime();
            // The day key is the alarm time formatted as "yyyy-MM-dd"; rows group by equal keys.
            String timeKey = DateUtil.getStringDateByLong(currentTime, "yyyy-MM-dd");
            // The first row always gets FIRST_STICKY_VIEW, with its header hidden but still filled
            // in with its day.
            if (position == 0) {
                // 第一项
                recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
                recyclerViewHolder.tvStickyHeader.setText(timeKey);
                recyclerViewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // 和上一项不同
                AlarmsBean lastAlarm = stickyAttendanceModels.get(position - 1);
                String lastAlarmTimeKey = DateUtil.getStringDateByLong(lastAlarm.getAlarmTime(), "yyyy-MM-dd");
                // 当前项的悬浮类型同前一项的悬浮类型不同
                if (!TextUtils.equals(timeKey, lastAlarmTimeKey)) {
                    recyclerViewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                    recyclerViewHolder.tvStickyHeader.setText(timeKey);
                    recyclerViewHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    // 当前项的分组同前一项是一个分组
                    recyclerViewHolder.tvStickyHeader.setVisibility(View.GONE);
                    recyclerViewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }

            recyclerViewHolder.tvName.setText(currentAlarm.getPersonName());
            String itmeTimeKey = DateUtil.getStringDateByLong(currentTime, "yyyy-MM-dd HH:mm:ss");
            LogUtil.i(TAG,"itmeTimeKey = "+itmeTimeKey);
            recyclerViewHolder.tvTime.setText(itmeTimeKey);

            // Loads the image through GlideUtil.loadRou, with the portrait placeholder shown until
            // it arrives.
            GlideUtil.getInstance().loadRou(context,recyclerViewHolder.ivHeadImage,currentAlarm.getImageUrl(),R.mipmap.portrait_placeholder);

            // The listener field is read at click time, so a listener set after binding still gets
            // taps; with none set, taps do nothing.
            recyclerViewHolder.ivHeadImage.setOnClickListener(v -> {
                if (mAdcClickListener != null) {
                    mAdcClickListener.onHeadImageClickListener(currentAlarm, recyclerViewHolder.ivHeadImage);
                }
            });

        }

    }

    /**
     * Tag values stored on each itemView while binding: the first row, a row that starts a new
     * day, and a row that continues the previous day.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    public int getItemCount() {
        return stickyAttendanceModels.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set values.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header_itme_view);
            rlContentWrapper = (RelativeLayout) itemView.findViewById(R.id.rl_content_wrapper);
            ivHeadImage= (RectangleView) itemView.findViewById(R.id.head_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
        public TextView tvStickyHeader;
        public RelativeLayout rlContentWrapper;
        public RectangleView ivHeadImage;
        public TextView tvName;
        public TextView tvTime;

    }

    /**
     * 提供给Activity刷新数据
     */
    public void notifyDataChangeAfterLoadMore(List<AlarmsBean> models, boolean hasMore) {
        // Appends the new items after the current ones and redraws every row, so the day headers
        // where old and new items meet are worked out again.
        stickyAttendanceModels.addAll(models);
        notifyDataSetChanged();
    }


    private AdcClickListener mAdcClickListener;

    public void setAdcClickListener(AdcClickListener mAdcClickListener) {
        this.mAdcClickListener = mAdcClickListener;
    }

    /**
     * Called on a head image tap with the row's alarm and its image view.
     */
    public interface AdcClickListener {

        void onHeadImageClickListener(AlarmsBean bean, RectangleView ivHeadImage);
    }


}
