/*
 * Runs a two-wheel picker whose wheels are independent: the first lists device beans by name
 * through ArrayDevicesWheelAdapter, and the second lists plain strings. setPicker fills or hides
 * each wheel and resets its position. deviceBeanPos and selectItemPos record positions from
 * setPicker, setLabels and onChanged. getCurrentItems reads the wheels themselves, so its result
 * and the recorded fields can differ.
 */
package com.bigkoo.popview.lib;

import android.content.Context;
import android.view.View;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.DevListsBean;

import java.util.ArrayList;

public class DevicesWheelOptions implements OnWheelChangedListener {

    // 所有设备
    protected ArrayList<DevListsBean.DevicesBean> devicesList = new ArrayList<>();

    // 所有number
    protected ArrayList<String> itemList = new ArrayList<>();
    // 记录当前选择的índice
    public int deviceBeanPos,selectItemPos;
    // 滚轮
    private PopWheelView wv_option1;
    private PopWheelView wv_option2;
    private Context mContext;
    private View view;
    /**
     * Applied only in setPicker, and only to a wheel whose list is non-null.
     */
    public int _textSize=25;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
        wv_option1 =  view.findViewById(R.id.options1);
        wv_option2 =  view.findViewById(R.id.options2);
    }

    /**
     * @Description: 初始化自定义布局的滚轮
     */
    public DevicesWheelOptions(Context mContext, View view) {
        this.view = view;
        this.mContext = mContext;
        setView(view);
        // 绑定监听
        setUpListener();

    }

    private void setUpListener() {
        // 添加onWheelChangedListener
        wv_option1.addChangingListener(this);
        wv_option2.addChangingListener(this);
    }

    /**
     * @Description: 设置可选的数据
     *
     */
    public void setPicker(
            ArrayList<DevListsBean.DevicesBean> devices,//devices数据
            ArrayList<String> nums,//channel number
            boolean linkage) {

        //清除旧数据
        devicesList.clear();
        itemList.clear();

        //添加新数据
        if(devices != null){
            devicesList.addAll(devices);
            wv_option1.setVisibility(View.VISIBLE);
            wv_option1.setAdapter(new ArrayDevicesWheelAdapter(devicesList));//设置数据
            wv_option1.setCurrentItem(0);
            deviceBeanPos=0;
            wv_option1.TEXT_SIZE=_textSize;
        }else {
            wv_option1.setVisibility(View.GONE);//设置是否显示设备列表
        }
        if(nums != null){
            itemList.addAll(nums);//设置number数据
            wv_option2.setVisibility(View.VISIBLE);
            wv_option2.setAdapter(new ArrayWheelAdapter<String>(itemList));
            wv_option2.setCurrentItem(0);
            selectItemPos=0;
            wv_option2.TEXT_SIZE=_textSize;
        }else {
            wv_option2.setVisibility(View.GONE);//设置是否显示channel列表
        }
    }

    /**
     * 设置选项的标签并记录对应位置
     */
    public void setLabels(int pos1, int pos2) {
        // Only the upper bound is checked, so positions must be non-negative; the label shows the
        // chosen entry and the position is recorded without calling setCurrentItem.
        if(pos1<devicesList.size()){
            wv_option1.setLabel(devicesList.get(pos1).getDev_name());
            deviceBeanPos=pos1;
        }
        if(pos2<itemList.size()){
            wv_option2.setLabel(itemList.get(pos2));
            selectItemPos=pos2;
        }

    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
    }



    /**
     * 设置当前的两个选中位置
     */
    public void setCurrentItems(int option1, int option2) {
        //设置选择角标
        wv_option1.setCurrentItem(option1);
        wv_option2.setCurrentItem(option2);
    }

    /**
     * @Description 滚轮选择变化时记录当前位置
     */
    @Override
    public void onChanged(PopWheelView wheel, int oldValue, int newValue) {
        if (wheel == wv_option1) { //设备列表滚动
            deviceBeanPos=newValue;

        } else if (wheel == wv_option2) { //item列表滚动
            selectItemPos=newValue;
        }
    }

    /**
     * 返回当前的两个选中位置
     */
    public int[] getCurrentItems() {
        int[] pos = new int[2];

        //获取两个当前的角标
        int p1Current = wv_option1.getCurrentItem();
        int p2Current = wv_option2.getCurrentItem();

        pos[0]=p1Current;
        pos[1]=p2Current;

        return pos;
    }
}
