/*
 * Adapts a list of device beans to WheelAdapter, showing each device's getDev_name text on the
 * wheel.
 */
package com.bigkoo.popview.lib;

import com.bridatix.camera.bean.DevListsBean;

import java.util.ArrayList;

public class ArrayDevicesWheelAdapter implements WheelAdapter{
    public static final int DEFAULT_LENGTH = 2;
    //values
    private ArrayList<DevListsBean.DevicesBean> items;
    //length
    private int length;

    /**
    * Constructor
    * @param items - the list of items
    * @param length - 长度设置
    */
    public ArrayDevicesWheelAdapter(ArrayList<DevListsBean.DevicesBean> items, int length) {
        // Copies the given list, so later changes to the caller's list do not reach the wheel.
        this.items=new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        this.length=length;
    }

    /**
     * Constructor
     * @param items - the list of items
     */
    public ArrayDevicesWheelAdapter(ArrayList<DevListsBean.DevicesBean> items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // An index outside the list returns null, and a null element returns "".
        if (index >= 0 && index < items.size()) {
            if(items.get(index)==null){
                return "";
            }else {
                return items.get(index).getDev_name();//设置滚轮的控件显示内容
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        // Returns the length given at construction, or DEFAULT_LENGTH when none is passed.
        return length;
    }
}
