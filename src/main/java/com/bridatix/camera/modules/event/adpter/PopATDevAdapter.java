/*
 * Shows a single-choice list of alarm-type filters in which the entry with id 0 stands for every
 * type. The choice lives in each item's selected flag, and currentSelectID mirrors it; convert
 * also refreshes currentSelectID from whichever flagged item it draws. Taps, registered in the
 * constructor, move the flag and tell the listener whether the new choice is alarm type 3 with
 * sub-type "3". getSelectAlarmTypes turns the choice into the list of types to filter by.
 */
package com.bridatix.camera.modules.event.adpter;

import android.content.Context;
import android.view.View;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.R;
import com.bridatix.camera.bean.DynamicTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PopATDevAdapter extends BaseRecyclerAdapter<DynamicTypeBean.DynamicType> implements OnRecyclerItemClickListener {
    /**
     * Starts at 0, the same entry setDefaultData selects.
     */
    private int currentSelectID = 0;
    private OnClickFamilayLinstener mFamilayLinstener;
    private List<DynamicTypeBean.DynamicType> selectItem = new ArrayList<>();

    public interface OnClickFamilayLinstener {
        public void onFamilaySelect(boolean isFamilay);
    }

    public PopATDevAdapter(Context context, List<DynamicTypeBean.DynamicType> data, int layoutId) {
        super(context, data, layoutId);
        this.setOnRecyclerItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicTypeBean.DynamicType dynamicType) {
        if (dynamicType.isSelected()) {
            // Binding a flagged item updates currentSelectID, so it follows the flagged item as
            // last drawn.
            currentSelectID = dynamicType.getId();
            baseViewHolder.setBackgroundRes(R.id.pop_item_lay, R.mipmap.screen_frame_pre);
        } else {
            baseViewHolder.setBackgroundRes(R.id.pop_item_lay, R.mipmap.screen_frame);
        }
        baseViewHolder.setText(R.id.tv_alarm_name, dynamicType.getName());
        // The id-0 entry is shown as text only, with no icon.
        if (dynamicType.getId() == 0) {
            baseViewHolder.setVisible(R.id.iv_alarm_icon, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_alarm_icon, true);
            baseViewHolder.setImageResource(R.id.iv_alarm_icon, dynamicType.getIcon());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        DynamicTypeBean.DynamicType mData = getItem(position);
        // Tapping the entry already chosen does nothing: no callback and no redraw.
        if (mData.getId() == currentSelectID) {
            return;
        } else {
            // The listener is called before the flags move; the sub-type is compared as the string
            // "3".
            if (mFamilayLinstener != null) mFamilayLinstener.onFamilaySelect( mData.getAlarmType() == 3 && "3".equals(mData.getSubAlarmType()));
            currentSelectID = mData.getId();
            for (DynamicTypeBean.DynamicType type : getData()
                    ) {
                if (type.getId() == currentSelectID) {
                    type.setSelected(true);
                } else {
                    type.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * If the id-0 entry is chosen, every item is returned except the first element, so that entry
     * must sit at index 0 to be left out. Example: [0, 1, 2] with 0 chosen gives [1, 2]; with 2
     * chosen gives [2]. The same list object is reused on each call.
     */
    public List<DynamicTypeBean.DynamicType> getSelectAlarmTypes() {
        selectItem.clear();
        for (DynamicTypeBean.DynamicType types : getData()
                ) {
            if (types.isSelected() && types.getId() == 0) {
                selectItem.addAll(getData());
                selectItem.remove(0);
            } else if (types.isSelected() && types.getId() != 0){
                selectItem.add(types);
            }
        }
        return selectItem;
    }

    /**
     * Puts the choice back on id 0, tells the listener false and redraws.
     */
    public void setDefaultData() {
        for (DynamicTypeBean.DynamicType type : getData()
                ) {
            if (type.getId() == 0) {
                currentSelectID = 0;
                type.setSelected(true);
            } else {
                type.setSelected(false);
            }
        }
        if (mFamilayLinstener != null) mFamilayLinstener.onFamilaySelect(false);
        notifyDataSetChanged();
    }

    public void setOnClickFamilayLinstener(OnClickFamilayLinstener linstener) {
        this.mFamilayLinstener = linstener;
    }

}
