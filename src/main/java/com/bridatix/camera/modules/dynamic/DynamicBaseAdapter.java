/*
 * Binds a RecyclerView list in which each row is one time string. That string is looked up in a
 * map to a DynamicBean, whose six event lists fill the row. The two-argument setData replaces both
 * the time list and the map, and convert then draws each row: two two-column grids for the first
 * two event lists, and one thumbnail section for each of the other four. Every tap on a grid cell,
 * a load-more label or a thumbnail fills one shared SameTimeMessage. It then opens
 * MsgPlayBackActivity with the row's time, the alarm type extras and the device serial list set by
 * setDevSnList.
 */
package com.bridatix.camera.modules.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.models.dynamic.DynamicBean;
import com.bridatix.camera.models.event.AlarmsBean;
import com.bridatix.camera.modules.event.MsgPlayBackActivity;
import com.bridatix.camera.modules.event.adpter.NewEventRvAdapter;
import com.bridatix.camera.presenter.tools.SameTimeMessage;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.PatternVerify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicBaseAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Maps each time string shown in the list to its events. convert reads it with the row's time,
     * so every time in mTimeData needs an entry here or the bind fails on a null bean.
     */
    HashMap<String, DynamicBean> mDataMap = new HashMap<>();
    /**
     * Copy of the time keys in display order; convert compares each row's time against its first
     * element to decide whether the date header is hidden.
     */
    List<String> mTimeData = new ArrayList<String>();
    /**
     * Device serials sent as the "devsn" extra by every click handler; setDevSnList replaces its
     * contents as a whole.
     */
    ArrayList<String> mDevSnList = new ArrayList<>();
    private Context mContext;
    /**
     * One instance shared by all rows and handlers. Each handler clears it and sets its own
     * messages before putting it into the intent, so the most recent tap decides what it holds.
     */
    private SameTimeMessage sameTimeMsg = new SameTimeMessage();

    public DynamicBaseAdapter(Context context, List<String> data, int res) {
        super(context, data, res);
        this.mContext = context;
        // Calls the base class's one-argument setData, not the two-argument overload below, so
        // mTimeData and mDataMap stay empty until that overload runs.
        this.setData(data);
    }



    /**
     * Replaces all rows. It clears before copying so that times and beans from an earlier call do
     * not survive, then hands mTimeData to the base adapter and redraws. Example: data [t1, t2]
     * with a map holding both keys gives two rows, and t1's date header is hidden.
     */
    public void setData(List<String> data, HashMap<String, DynamicBean> dataMap) {
        LogUtil.i("DynamicBaseAdapter","setData data.size = "+data.size()+" ,dataMap.size = "+dataMap.size());
        mTimeData.clear();
        mDataMap.clear();
        this.mTimeData.addAll(data);
        this.mDataMap.putAll(dataMap);
        // Passes the member list, so the base adapter's rows and the keys that convert looks up
        // come from the same copy.
        this.setData(mTimeData);
        this.notifyDataSetChanged();
    }

    /**
     * Draws one row for the given time. Every event list goes through
     * PatternVerify.removeDuplicateWithOrder before counting, so the sizes, visibility and click
     * positions below use its result, not the raw lists.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String time) {
        Log.i("BaseAdapterConvert ","time = "+time);
        // Null if the time has no map entry, in which case the getEvent1 call below throws.
        final  DynamicBean dynamicBean = mDataMap.get(time);
        // devType 2 switches both section titles, and the same test in the handlers below picks
        // the matching title and alarm type extras.
        if(FrameActivity.devType==2){
            baseViewHolder.setText(R.id.new_event_title,mContext.getString(R.string.alarm_call));
            baseViewHolder.setText(R.id.new_family_title,mContext.getString(R.string.alarm_go));
        }else {
            baseViewHolder.setText(R.id.new_event_title,mContext.getString(R.string.alarm_stronger));
            baseViewHolder.setText(R.id.new_family_title,mContext.getString(R.string.alarm_fa));
        }
        baseViewHolder.setText(R.id.dynamic_datetv, time);
        // mTimeData.get(0) throws while mTimeData is empty, so the two-argument setData must have
        // run first. Any row whose time string equals the first key hides its date header.
        if (time.equals(mTimeData.get(0)))
            baseViewHolder.setVisible(R.id.dynamic_date, false);
        else
            baseViewHolder.setVisible(R.id.dynamic_date, true);




        // Event1 feeds the first grid and Event2 the second. Both lists are captured by the click
        // handlers, which therefore send exactly what the grids display.
        List<AlarmsBean> alarmsStronger = PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent1());
        List<AlarmsBean> alarmsFamily = PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent2());
        int sizeStrong = alarmsStronger.size();
        int sizeFamily = alarmsFamily.size();
        LinearLayout line1lay = (LinearLayout) baseViewHolder.getViewById(R.id.line1_lay);
        LinearLayout line2lay = (LinearLayout) baseViewHolder.getViewById(R.id.line2_lay);

        // Each of these four helpers shows or hides its own section, independently of the grids
        // and of one another.
        setMotionDetectionsLay(dynamicBean, baseViewHolder,time);
        setN2sLay(dynamicBean, baseViewHolder,time);
        setSoundDetectionLay(dynamicBean, baseViewHolder,time);
        setCabinetalarmLay(dynamicBean,baseViewHolder,time);

        View viewLine = baseViewHolder.getViewById(R.id.view_line);


        final RecyclerView recyclerView = (RecyclerView) baseViewHolder.getViewById(R.id.new_event_rv);
        // Both grids get a fresh two-column layout manager and, below, a fresh adapter on each
        // bind, so a recycled row view shows this row's alarms, not the previous ones.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));

        RecyclerView familyRv = (RecyclerView) baseViewHolder.getViewById(R.id.new_family_rv);
        familyRv.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));


        // The divider separates the two grids, so it is shown only when both lists have alarms.
        if(alarmsFamily.size()!=0 && alarmsStronger.size()!=0) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        if (alarmsStronger.size()!=0) {
            line1lay.setVisibility(View.VISIBLE);
        }else {
            line1lay.setVisibility(View.GONE);
        }
        if (alarmsFamily.size()!=0)
            line2lay.setVisibility(View.VISIBLE);
        else
            line2lay.setVisibility(View.GONE);
        // The last argument, 1 or 2, is passed to NewEventRvAdapter to tell the first grid from
        // the second.
        NewEventRvAdapter newEventRvAdapterS = new NewEventRvAdapter(mContext, alarmsStronger, R.layout.item_event_rv, 1);
        recyclerView.setAdapter(newEventRvAdapterS);

        NewEventRvAdapter newEventRvAdapterF = new NewEventRvAdapter(mContext, alarmsFamily, R.layout.item_event_rv, 2);
        familyRv.setAdapter(newEventRvAdapterF);
        newEventRvAdapterS.openLoadAnimation(false);
        // A cell tap opens playback at that cell. position indexes the deduplicated list and is
        // sent with tip 1. Example: tapping the third cell sends position 2, with this row's time
        // as searchTimeDate.
        newEventRvAdapterS.setOnRecyclerItemClickListener((view, position) -> {
            sameTimeMsg.clear();
            sameTimeMsg.setMessages(alarmsStronger);
            sameTimeMsg.setPosition(position);
            Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
            intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
            // devType 2 sends alarm type 10 with an empty sub type; other types send 3 with sub
            // type "4".
            if(FrameActivity.devType==2){
                intent.putExtra("title",mContext.getString(R.string.alarm_call));
                intent.putExtra("alarmtype",10);
                intent.putExtra("subalarmtype","");
            }else {
                intent.putExtra("title",mContext.getString(R.string.alarm_stronger));
                intent.putExtra("alarmtype",3);
                intent.putExtra("subalarmtype","4");
            }
            intent.putExtra("tip", 1);
            intent.putExtra("searchTimeDate",time);
            intent.putExtra("devsn", mDevSnList);
            mContext.startActivity(intent);
        });


        newEventRvAdapterF.openLoadAnimation(false);
        // Mirrors the first grid's handler for the second list; devType 2 sends alarm type 8 with
        // an empty sub type, and other types send 3 with sub type "3".
        newEventRvAdapterF.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sameTimeMsg.clear();
                sameTimeMsg.setMessages(alarmsFamily);
                sameTimeMsg.setPosition(position);
                Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                if(FrameActivity.devType==2){
                    intent.putExtra("title",mContext.getString(R.string.alarm_go));
                    intent.putExtra("subalarmtype","");
                    intent.putExtra("alarmtype",8);
                }else {
                    intent.putExtra("title",mContext.getString(R.string.alarm_fa));
                    intent.putExtra("alarmtype",3);
                    intent.putExtra("subalarmtype","3");
                }

                intent.putExtra("tip", 1);
                intent.putExtra("searchTimeDate",time);
                intent.putExtra("devsn", mDevSnList);
                mContext.startActivity(intent);
            }
        });
        TextView tvSmore = (TextView) baseViewHolder.getViewById(R.id.tvSLoadmore);
        LinearLayout fl = (LinearLayout) baseViewHolder.getViewById(R.id.tvfl_ll);
        LinearLayout sl = (LinearLayout) baseViewHolder.getViewById(R.id.tvsl_ll);
        // The load-more label shows only for more than four unique alarms, so exactly 4 keeps it
        // hidden. Its handler sets no position and sends tip 0, passing the whole list without a
        // chosen item.
        if (sizeStrong > 4) {
            sl.setVisibility(View.VISIBLE);
            tvSmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmsStronger);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    if(FrameActivity.devType==2){
                        intent.putExtra("title",mContext.getString(R.string.alarm_call));
                        intent.putExtra("alarmtype",10);
                        intent.putExtra("subalarmtype","");
                    }else {
                        intent.putExtra("title",mContext.getString(R.string.alarm_stronger));
                        intent.putExtra("alarmtype",3);
                        intent.putExtra("subalarmtype","4");
                    }

                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });

        } else {
            sl.setVisibility(View.GONE);
        }

        TextView tvFmore = (TextView) baseViewHolder.getViewById(R.id.tvFLoadmore);
        // Same threshold for the second list: 5 or more unique alarms show its label, and its
        // extras mirror the second grid's devType choice.
        if (sizeFamily > 4) {
            fl.setVisibility(View.VISIBLE);
            tvFmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmsFamily);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    if(FrameActivity.devType==2){
                        intent.putExtra("title",mContext.getString(R.string.alarm_go));
                        intent.putExtra("subalarmtype","");
                        intent.putExtra("alarmtype",8);
                    }else {
                        intent.putExtra("title",mContext.getString(R.string.alarm_fa));
                        intent.putExtra("alarmtype",3);
                        intent.putExtra("subalarmtype","3");
                    }
                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });
        } else {
            fl.setVisibility(View.GONE);
        }
    }

    /**
     *柜子报警
     * @param dynamicBean
     * @param baseViewHolder
     * @param time
     */
    private void setCabinetalarmLay(DynamicBean dynamicBean, BaseViewHolder baseViewHolder,final String time) {
        // Event6 drives this section. An empty list hides the section and leaves the image and its
        // listener untouched.
        final List<AlarmsBean> alarmStrongboxAlarm =PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent6());
        int sizeStrongboxAlarmLen =alarmStrongboxAlarm.size();
        final RelativeLayout strongboxLay = (RelativeLayout) baseViewHolder.getViewById(R.id.rl_strongbox_detection_lay);
        if(sizeStrongboxAlarmLen==0){
            strongboxLay.setVisibility(View.GONE);
        }else {
            ImageView strongboxDefImage = (ImageView) baseViewHolder.getViewById(R.id.iv_strongbox_detection_def_image);
            // The count label appears only for two or more alarms; a single alarm shows just its
            // picture.
            if(sizeStrongboxAlarmLen>1){
                baseViewHolder.setVisible(R.id.tv_strongbox_detection_alarms_size,true);
            }else {
                baseViewHolder.setVisible(R.id.tv_strongbox_detection_alarms_size,false);
            }
            strongboxLay.setVisibility(View.VISIBLE);
            // The thumbnail is the first deduplicated alarm's image. Tapping it opens playback for
            // the whole list with tip 0 and the fixed alarm type 256.
            GlideUtil.getInstance().loadRound(mContext, strongboxDefImage, alarmStrongboxAlarm.get(0).getImageUrl());
            strongboxDefImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmStrongboxAlarm);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    intent.putExtra("title",mContext.getString(R.string.cabinet_alarm));
                    intent.putExtra("subalarmtype","");
                    intent.putExtra("alarmtype",256);
                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     *声音警告
     * @param dynamicBean
     * @param baseViewHolder
     * @param time
     */
    private void setSoundDetectionLay(DynamicBean dynamicBean, BaseViewHolder baseViewHolder,final String time) {
        // Event5 drives this section, with the same hide, count-label and thumbnail rules as the
        // cabinet section.
        final List<AlarmsBean> alarmSoundAlarm =PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent5());
        int sizeSoundAlarmLen =alarmSoundAlarm.size();
        final RelativeLayout soundLay = (RelativeLayout) baseViewHolder.getViewById(R.id.rl_sound_detection_lay);
        if(sizeSoundAlarmLen==0){
            soundLay.setVisibility(View.GONE);
        }else {
            ImageView soundDefImage = (ImageView) baseViewHolder.getViewById(R.id.iv_sound_detection_def_image);
            if(sizeSoundAlarmLen>1){
                baseViewHolder.setVisible(R.id.tv_sound_detection_alarms_size,true);
            }else {
                baseViewHolder.setVisible(R.id.tv_sound_detection_alarms_size,false);
            }
            soundLay.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mContext, soundDefImage, alarmSoundAlarm.get(0).getImageUrl());
            soundDefImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmSoundAlarm);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    intent.putExtra("title",mContext.getString(R.string.sound_detection_notice_switch));
                    // Unlike the other sections, the alarm and sub alarm types here come from the
                    // first alarm in the list rather than from constants. The sub type is sent as
                    // a string built by concatenation.
                    intent.putExtra("subalarmtype",""+alarmSoundAlarm.get(0).getSubAlarmType());


                    intent.putExtra("alarmtype",alarmSoundAlarm.get(0).getAlarmType());
                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 移动检测
     *
     * @param dynamicBean
     * @param baseViewHolder
     * @param time
     */
    public void setMotionDetectionsLay(DynamicBean dynamicBean, BaseViewHolder baseViewHolder, final String time) {
        // Event3 drives this section, with the same hide, count-label and thumbnail rules as the
        // others.
        final List<AlarmsBean> alarmN2Move =PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent3());
        int sizeN2Move =alarmN2Move.size();
        final RelativeLayout n2Move = (RelativeLayout) baseViewHolder.getViewById(R.id.rl_n2_move_conter_lay);
        if(sizeN2Move==0){
            n2Move.setVisibility(View.GONE);
        }else {
            ImageView n2moreIv = (ImageView) baseViewHolder.getViewById(R.id.iv_n2_move);
            if(sizeN2Move>1){
                baseViewHolder.setVisible(R.id.tv_n2_move_alarms_size,true);
            }else {
                baseViewHolder.setVisible(R.id.tv_n2_move_alarms_size,false);
            }
            n2Move.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mContext, n2moreIv, alarmN2Move.get(0).getImageUrl());
            n2moreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmN2Move);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    // A later putExtra with the same "title" key replaces this value, so playback
                    // receives the special_remind string.
                    intent.putExtra("title",mContext.getString(R.string.alarm_fa));
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    intent.putExtra("title",mContext.getString(R.string.special_remind));

                    intent.putExtra("subalarmtype","");
                    // Alarm type 8 with an empty sub type, the same pair the second grid sends
                    // when devType is 2.
                    intent.putExtra("alarmtype",8);

                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 人体
     *
     * @param dynamicBean
     * @param baseViewHolder
     * @param time
     */
    public void setN2sLay(DynamicBean dynamicBean, BaseViewHolder baseViewHolder, final String time) {
        // Event4 drives this section. Its thumbnail tap sends alarm type 11 with an empty sub type
        // and tip 0.
        final List<AlarmsBean> alarmN2sAlarm =PatternVerify.removeDuplicateWithOrder(dynamicBean.getEvent4());
        int sizeN2SAlarmLen =alarmN2sAlarm.size();
        final RelativeLayout ns2Lay = (RelativeLayout) baseViewHolder.getViewById(R.id.rl_n2s_lay);
        if(sizeN2SAlarmLen==0){
            ns2Lay.setVisibility(View.GONE);
        }else {
            ImageView n2sDefImage = (ImageView) baseViewHolder.getViewById(R.id.iv_n2s_def_image);
            if(sizeN2SAlarmLen>1){
                baseViewHolder.setVisible(R.id.tv_n2s_alarms_size,true);
            }else {
                baseViewHolder.setVisible(R.id.tv_n2s_alarms_size,false);
            }
            ns2Lay.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mContext, n2sDefImage, alarmN2sAlarm.get(0).getImageUrl());
            n2sDefImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameTimeMsg.clear();
                    sameTimeMsg.setMessages(alarmN2sAlarm);
                    Intent intent = new Intent(mContext, MsgPlayBackActivity.class);
                    intent.putExtra(SameTimeMessage.KEY, sameTimeMsg);
                    intent.putExtra("tip", 0);
                    intent.putExtra("searchTimeDate", time);
                    intent.putExtra("title",mContext.getString(R.string.human_body_detection_notice_switch));
                    intent.putExtra("subalarmtype","");
                    intent.putExtra("alarmtype",11);

                    intent.putExtra("devsn", mDevSnList);
                    mContext.startActivity(intent);
                }
            });
        }

    }



    /**
     * Copies the elements into mDevSnList, so later changes to the caller's list do not reach it,
     * then redraws. Handlers read the field when tapped, so they send the serials from the latest
     * call.
     */
    public void setDevSnList(ArrayList<String> list) {
        mDevSnList.clear();
        mDevSnList.addAll(list);
        this.notifyDataSetChanged();
    }
}
