/*
 * Binds a list of alarm records for a playback screen and runs two click modes over the same rows.
 * In normal mode a tap highlights one row and hands the bean to the listener as a video or an
 * image to play. The highlighted row is remembered both by each bean's isSelectState flag and by
 * currentId. In select mode, switched on with setSelectModel, taps toggle alarm IDs in
 * _selectAlarms, isSelectAll tracks whether every row is picked, and onSelectAllChanged reports
 * the count after each change. delAlarmSuc then drops the picked rows and empties the map, and
 * every state change ends in notifyDataSetChanged so convert redraws the icons and backgrounds.
 */
package com.bridatix.camera.modules.event.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.R;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgPlayBackAdapter extends BaseRecyclerAdapter<AlarmsBean> implements OnRecyclerItemClickListener {
    private String TAG = MsgPlayBackAdapter.class.getSimpleName();
    private Context _mContext;
    /**
     * Keys are alarm IDs of picked rows; this class only ever puts true and removes a key on
     * un-pick, so the map size is the picked count.
     */
    private Map<String,Boolean> _selectAlarms = new HashMap<>();
    private boolean isSelectModel = false;
    private boolean isSelectAll = false;
    /**
     * Alarm ID of the row last opened for playback; convert highlights a row whose ID matches even
     * if that bean's isSelectState flag is false.
     */
    private String currentId = "";
    OnClickItemListener onClickItemListener;

    public MsgPlayBackAdapter(Context context, List<AlarmsBean> data, int layoutId) {
        super(context, data, layoutId);
        _mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmsBean item) {
        // A null or empty video URL both count as "no video", so the row gets the picture icon;
        // onItemClick uses the same test to choose between the two listener calls.
        if (item.getVideoUrl() != null && !"".equals(item.getVideoUrl())){
            helper.setImageResource(R.id.start_play_btn, R.mipmap.event_icon_video);
        }else{
            helper.setImageResource(R.id.start_play_btn, R.mipmap.event_icon_pic);
        }
        LogUtil.i(TAG, " _selectAlarms.size = " + _selectAlarms.size());
        if (isSelectModel){
            helper.setVisible(R.id.iv_select_state,true);
            // While select-all is on, every row draws the checked dot whatever the map holds.
            if (isSelectAll){
                helper.setImageResource(R.id.iv_select_state, R.mipmap.dynamic_play_point_pre);
            }else{
                // A missing key and a false value both draw unchecked; the null test comes first
                // so the Boolean is never unboxed when it is null.
                if (_selectAlarms.get(item.getAlarmId()) == null || !_selectAlarms.get(item.getAlarmId())) {
                    helper.setImageResource(R.id.iv_select_state, R.mipmap.dynamic_play_point);
                }else{
                    helper.setImageResource(R.id.iv_select_state, R.mipmap.dynamic_play_point_pre);
                }
            }
        }else{
            // Recycled holders may carry a checked image from select mode, so the dot is reset
            // before it is hidden.
            helper.setImageResource(R.id.iv_select_state, R.mipmap.dynamic_play_point);
            helper.setVisible(R.id.iv_select_state, false);
        }
        // A row is white only when neither its flag nor currentId marks it; either one alone gives
        // the highlight colour.
        if (!item.isSelectState && !currentId.equals(item.getAlarmId())) {
            LogUtil.i(TAG, "isSelectState = false");
            helper.setBackgroundColor(R.id.select_bg_lay,_mContext.getResources().getColor(R.color.white));
        }else{
            LogUtil.i(TAG, "isSelectState = true");
            helper.setBackgroundColor(R.id.select_bg_lay,_mContext.getResources().getColor(R.color.title_start));
        }
        ImageView previewImg = (ImageView) helper.getView(R.id.preview_img);
        GlideUtil.getInstance().load(_mContext, previewImg, item.getImageUrl());
        helper.setText(R.id.from_where,_mContext.getString(R.string.alarm_fro) + ":" + item.getDevName());
        String stringDateByLong = DateUtil.getStringDateByLong(item.getAlarmTime(), DateUtil.DEFAULT_TIME_FORMAT);
        helper.setText(R.id.log_time,stringDateByLong);
        // Holders are recycled, so the type icon and label are cleared before the branches; a type
        // or sub-type not matched below keeps an empty label and a hidden icon, for example type 3
        // with sub-type 1.
        helper.setVisible(R.id.type_icon2,false);
        helper.setText(R.id.tv_type,"");
        if (item.getAlarmType() == 3){ //人脸报警信息
            helper.setVisible(R.id.type_icon2,false);
            if (item.getSubAlarmType() == 4){
                helper.setText(R.id.tv_type,_mContext.getString(R.string.alarm_finstr));
            }else if (item.getSubAlarmType() == 3){
                helper.setText(R.id.tv_type,_mContext.getString(R.string.alarm_fin) + item.getPersonName()+ _mContext.getString(R.string.alarm_come));
            }
        }else if (item.getAlarmType() == 8) { //特殊提醒
            helper.setVisible(R.id.type_icon2,false);
            helper.setText(R.id.tv_type, _mContext.getString(R.string.special_remind));
        }else if (item.getAlarmType() == 10){   //来电提醒
            helper.setVisible(R.id.type_icon2,true);
            if(item.getSubAlarmType() == 1){
                helper.setText(R.id.tv_type,_mContext.getString(R.string.missed_call));
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_not);
            }else if(item.getSubAlarmType() == 2){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_yes);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.incoming_call));
            }else if(item.getSubAlarmType() == 3){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_reject);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.call_rejected));
            }else{
                helper.setVisible(R.id.type_icon2,false);
            }
        }
        else if (item.getAlarmType() == 11){  //人体感应
            helper.setVisible(R.id.type_icon2,false);
            helper.setText(R.id.tv_type,_mContext.getString(R.string.human_body_detection_notice_switch));
        }else if (item.getAlarmType() == 12 && item.getSubAlarmType() == 1){
            helper.setVisible(R.id.type_icon2,false);
            helper.setText(R.id.tv_type,_mContext.getString(R.string.sound_detection_notice_switch));
        }
        else if (item.getAlarmType() == 256){
            // For type 256 the second icon stays hidden, so only the label differs across
            // sub-types 1 to 5; any other sub-type leaves the label empty.
            helper.setVisible(R.id.type_icon2,false);
            if(item.getSubAlarmType() == 1){
                helper.setText(R.id.tv_type,_mContext.getString(R.string.box_vibration_alarm));
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_not);
            }else if(item.getSubAlarmType() == 2){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_yes);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.Illegal_out_of_the_box_alarm));
            }else if(item.getSubAlarmType() == 3){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_reject);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.door_back_cover_removal_alarm));
            }else if(item.getSubAlarmType() == 4){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_yes);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.Low_battery_alarm));
            }else if(item.getSubAlarmType() == 5){
                helper.setImageResource(R.id.type_icon2,R.mipmap.event_icon_reject);
                helper.setText(R.id.tv_type,_mContext.getString(R.string.authentication_error));
            }
        }
    }


    /**
     * Highlights a row chosen from outside a tap. Other flags are cleared only when the target is
     * not already flagged, and currentId is moved to its ID. An out-of-range index, such as 5 in a
     * 5-item list, is only logged and nothing changes.
     */
    public void initSelectItem(int position) {
        if (position >= 0 && position < getData().size()) {
            if (!getData().get(position).isSelectState) {
                for (AlarmsBean bean : getData()
                        ) {
                    bean.isSelectState = false;
                }
            }
            getData().get(position).isSelectState = true;
            currentId = getItem(position).getAlarmId();
            notifyDataSetChanged();
        } else {
            LogUtil.i(TAG,"数据越界啦 getData().size() = " + getData().size() + " , index = " + position);
        }
    }

    /**
     * Returns the map itself, so a caller's changes alter what convert draws and the counts sent
     * to the listener.
     */
    public Map<String, Boolean> get_selectAlarms() {
        return _selectAlarms;
    }
    /**
     * Entering select mode starts from an empty pick set. Leaving goes through
     * setSelectAll(false), which reports and redraws but leaves the map entries in place.
     */
    public void setSelectModel(boolean isSelectModel){
        this.isSelectModel = isSelectModel;
        if (isSelectModel){
            _selectAlarms.clear();
        }else {
            setSelectAll(false);
        }
    }
    public boolean isSelectModel(){
        return isSelectModel;
    }
    /**
     * Passing true puts every current alarm ID in the map. Passing false only lowers the flag, so
     * the size reported is whatever the map still holds, and those rows stay drawn as checked.
     */
    public void setSelectAll(boolean select){
        isSelectAll = select;
        if (isSelectAll){
            for (AlarmsBean bean:getData()
                 ) {
                _selectAlarms.put(bean.getAlarmId(),true);
            }
        }
        if (onClickItemListener != null)onClickItemListener.onSelectAllChanged(isSelectAll,_selectAlarms.size());
        notifyDataSetChanged();
    }
    /**
     * Empties the picks without notifying the listener or redrawing.
     */
    public void clearSelect(){
        _selectAlarms.clear();
    }
    public boolean isSelectAll(){
        return isSelectAll;
    }
    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener = onClickItemListener;
        setOnRecyclerItemClickListener(this);
    }
    /**
     * Lowers every bean's flag but leaves currentId; both callers in onItemClick set currentId
     * right after.
     */
    private void clearCurrent() {
        for (AlarmsBean bean : getData()
                ) {
            bean.isSelectState = false;
        }
    }
    /**
     * Toggles one ID: an absent key is added, a present key is removed.
     */
    private void setSelectAlarms(String id){
        if (_selectAlarms.get(id) == null) {
            _selectAlarms.put(id, true);
        } else {
            _selectAlarms.remove(id);
        }
    }
    /**
     * In select mode any tap first drops select-all, which returns only if the map size equals the
     * item count. Example: with 3 rows and 2 picked, tapping the third gives 3 == 3, so it is
     * true. Tapping a picked row while all are picked gives 2, so it is false.
     */
    @Override
    public void onItemClick(View view, int position) {
        AlarmsBean mBean = getItem(position);
        if (isSelectModel){
            setSelectAlarms(mBean.getAlarmId());
            if (isSelectAll){
                isSelectAll = false;
            }
            if (_selectAlarms.size() == getItemCount()){
                isSelectAll = true;
            }
            if (onClickItemListener != null)onClickItemListener.onSelectAllChanged(isSelectAll,_selectAlarms.size());
            notifyDataSetChanged();
        }else {
            // The two branches do the same highlight steps and differ only in which listener
            // method gets the bean.
            if (mBean.getVideoUrl() != null && !"".equals(mBean.getVideoUrl())) {
                clearCurrent();
                getData().get(position).isSelectState = true;
                currentId = getItem(position).getAlarmId();
                notifyDataSetChanged();
                if (onClickItemListener != null) onClickItemListener.onClickVideoPlay(mBean);
            } else {
                clearCurrent();
                getData().get(position).isSelectState = true;
                currentId = getItem(position).getAlarmId();
                notifyDataSetChanged();
                if (onClickItemListener != null) onClickItemListener.onClickImagePlay(mBean);
            }
        }
    }
    /**
     * Callbacks for the host: which media to open for a tapped row, and the select-all state with
     * the picked count after each selection change.
     */
    public interface OnClickItemListener{
         void onClickVideoPlay(AlarmsBean alarmsBean);
         void onClickImagePlay(AlarmsBean alarmsBean);
         void onSelectAllChanged(boolean isSelectAll,int selectSize);
    }
    /**
     * Removes picked rows by index and steps i back after each removal so the row that shifts into
     * slot i is checked too. Example: rows A, B, C with A and B picked; i=0 removes A, B moves to
     * 0 and is removed, C is kept. The listener is then told nothing is picked.
     */
    public void delAlarmSuc(){
        for (int i = 0; i < getItemCount() ; i++) {
            AlarmsBean bean = getItem(i);
            if (bean != null && _selectAlarms.containsKey(bean.getAlarmId())){
                remove(i);
                i--;
            }
        }
        _selectAlarms.clear();
        if (onClickItemListener != null)onClickItemListener.onSelectAllChanged(false,_selectAlarms.size());
    }
}
