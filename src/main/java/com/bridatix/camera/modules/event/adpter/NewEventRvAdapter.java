/*
 * Binds a short preview list of alarm records, showing a rounded thumbnail, the source device
 * name, the time, a video or picture icon and a type label. It keeps its own copy of the items in
 * alarmsBeen. getItemCount caps the rows at four from that copy, while addData replaces the copy
 * and hands it to the base adapter with setData, so both sides read one list afterwards.
 */
package com.bridatix.camera.modules.event.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.bridatix.camera.R;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NewEventRvAdapter extends BaseRecyclerAdapter<AlarmsBean> {
   /**
    * A separate copy that getItemCount reads. Rows are bound from the base adapter's data, which
    * addData points at this copy.
    */
   private List<AlarmsBean> alarmsBeen = new ArrayList<>();
   private Context context;
   private int type;
    public NewEventRvAdapter(Context context, List<AlarmsBean> data, int layoutId,int type) {
        super(context, data, layoutId);
        // The caller's list is copied, so the count reflects that list as it was at construction
        // until addData runs.
        alarmsBeen.addAll(data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmsBean alarmsBean) {
        ImageView iv = (ImageView) baseViewHolder.getViewById(R.id.new_rv_image);
        // A null or empty image URL clears any load and image left on the recycled view, so an
        // earlier row's thumbnail is not shown.
        if (alarmsBean.getImageUrl() != null && !"".equals(alarmsBean.getImageUrl())){
            GlideUtil.getInstance().loadRound(context,iv,alarmsBean.getImageUrl());
        }else{
            Glide.with(context).clear(iv);
        }
        baseViewHolder.setText(R.id.new_rv_from,context.getString(R.string.alarm_fro) + ":" + alarmsBean.getDevName());
        String currentTime = DateUtil.getStringDateByLong(alarmsBean.getAlarmTime(), DateUtil.DEFAULT_TIME_FORMAT);
        baseViewHolder.setText(R.id.new_rv_time,currentTime);
        // A non-empty video URL gets the video icon; null or empty gets the picture icon.
        if (alarmsBean.getVideoUrl() != null && !"".equals(alarmsBean.getVideoUrl())){
            baseViewHolder.setImageResource(R.id.type_icon,R.mipmap.event_icon_video);
        }else{
            baseViewHolder.setImageResource(R.id.type_icon,R.mipmap.event_icon_pic);
        }

        // Only alarm types 3, 8 and 10 set a title here; other types show an empty new_rv_title.
        baseViewHolder.setText(R.id.new_rv_title,"");
        // The second icon is hidden by default and only type 10 with sub-type 1, 2 or 3 shows it.
        baseViewHolder.setVisible(R.id.type_icon2,false);
        if (alarmsBean.getAlarmType() == 3){ //人脸报警信息
            baseViewHolder.setVisible(R.id.type_icon2,false);
            if (alarmsBean.getSubAlarmType() == 4){
                baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.alarm_finstr));
            }else if (alarmsBean.getSubAlarmType() == 3){
                // Sub-type 3 builds the label from the person's name between two strings, sub-type
                // 4 uses a fixed string, and any other face sub-type keeps the empty label.
                baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.alarm_fin) +alarmsBean.getPersonName() + context.getString(R.string.alarm_come));
            }
        }else if (alarmsBean.getAlarmType() == 8){
            baseViewHolder.setVisible(R.id.type_icon2,false);
            baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.special_remind));
        }else if (alarmsBean.getAlarmType() == 10){
            baseViewHolder.setVisible(R.id.type_icon2,true);
            if (alarmsBean.getSubAlarmType() == 1){
                baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.missed_call));
                baseViewHolder.setImageResource(R.id.type_icon2,R.mipmap.event_icon_not);
            }else if (alarmsBean.getSubAlarmType() == 2){
                baseViewHolder.setImageResource(R.id.type_icon2,R.mipmap.event_icon_yes);
                baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.incoming_call));
            }else if (alarmsBean.getSubAlarmType() == 3){
                baseViewHolder.setImageResource(R.id.type_icon2,R.mipmap.event_icon_reject);
                baseViewHolder.setText(R.id.new_rv_title,context.getString(R.string.call_rejected));
            }else{
                baseViewHolder.setVisible(R.id.type_icon2,false);
            }
        }
    }

    @Override
    public void addData(List<AlarmsBean> data) {
        // Replaces the items: the count and the bound rows both follow the local copy.
        alarmsBeen.clear();
        this.alarmsBeen.addAll(data);
        // After this call the base adapter binds from alarmsBeen, the same list getItemCount
        // measures.
        setData(alarmsBeen);
    }

    // Shows at most four items
    @Override
    public int getItemCount() {
        // Example: 7 items give 4 rows, 2 items give 2, and an empty list gives 0.
        return alarmsBeen.size() < 4 ? alarmsBeen.size():4;
    }
}
