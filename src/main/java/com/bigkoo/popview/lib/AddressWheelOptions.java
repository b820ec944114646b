/*
 * Drives a linked three-level picker built from three PopWheelView wheels taken from the given
 * view. The first wheel lists mProvinceDatas, the second lists the entries mCitisDatasMap maps to
 * the selected first entry, and the third lists those mDistrictDatasMap maps to the selected
 * second entry. setPicker loads the data and runs updateCities, which in turn runs updateAreas.
 * onChanged is registered on all three wheels by the constructor and repeats that cascade when the
 * first or second wheel moves. The cascade passes the selected names through mCurrentProviceName
 * and mCurrentCityName, so updateCities must run before updateAreas reads them.
 */
package com.bigkoo.popview.lib;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.bridatix.camera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressWheelOptions implements OnWheelChangedListener {

    /**
     * These two are written only when the third wheel changes; the zip code is looked up by
     * district name and is null when mZipcodeDatasMap has no entry for it.
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";
    // 当前省的名称
    protected String mCurrentProviceName;
    // 当前市的名称
    protected String mCurrentCityName;
    // 所有省
    protected ArrayList<String> mProvinceDatas = new ArrayList<>();
    // key - 省 value - 市
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<>();
    // key - 市 values - 区
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<>();
    // key - 区 values - 邮编
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();
    // 滚轮
    private PopWheelView wv_option1;
    private PopWheelView wv_option2;
    private PopWheelView wv_option3;
    private Context mContext;
    private View view;
    /**
     * Copied into each wheel's TEXT_SIZE only inside setPicker, so change it before calling
     * setPicker.
     */
    public  int _textSize=50;

    public View getView() {
        return view;
    }

    /**
     * Wheels are found by the ids options1 to options3, which the view must contain; only the
     * constructor attaches this listener, so wheels set here later get no onChanged cascade.
     */
    public void setView(View view) {
        this.view = view;
        wv_option1 =  view.findViewById(R.id.options1);
        wv_option2 =  view.findViewById(R.id.options2);
        wv_option3 =  view.findViewById(R.id.options3);
    }

    /**
     * @Description: 初始化自定义布局的滚轮
     */
    public AddressWheelOptions(Context mContext, View view) {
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
        wv_option3.addChangingListener(this);
    }

    /**
     * @Description: 设置可选的数据
     */
    public void setPicker(
            ArrayList<String> options1Items,//一级选择数据
            Map<String, ArrayList<String>> options2Items,//二级选择数据
            Map<String, ArrayList<String>> options3Items,//三级选择数据
            boolean linkage) {

        //清除旧数据
        mProvinceDatas.clear();
        mCitisDatasMap.clear();
        mDistrictDatasMap.clear();

        //添加新数据
        if(options1Items != null) mProvinceDatas.addAll(options1Items);
        if(options2Items != null) mCitisDatasMap.putAll(options2Items);
        if(options3Items != null)mDistrictDatasMap.putAll(options3Items);

        // The first-level list must end up non-empty, because updateCities reads index 0 of it.
        wv_option1.setAdapter(new ArrayWheelAdapter<>(mProvinceDatas));//设置一级数据
        wv_option1.setCurrentItem(0);
        wv_option1.TEXT_SIZE=_textSize;
        wv_option2.TEXT_SIZE=_textSize;
        wv_option3.TEXT_SIZE=_textSize;

        // 根据当前的省,更新市WheelView的信息
        updateCities();
        // 根据当前的市,更新区WheelView的信息
        updateAreas();
    }

    /**
     * 设置选项的单位
     */
    public void setLabels(String label1, String label2, String label3) {
        // A null label leaves that wheel's label as it was.
        if (label1 != null)
            wv_option1.setLabel(label1);
        if (label2 != null)
            wv_option2.setLabel(label2);
        if (label3 != null)
            wv_option3.setLabel(label3);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
        wv_option3.setCyclic(cyclic);
    }

    /**
     * 返回当前三个选中的值
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String[] getCurrentItems() {
        String[] mStrarry = new String[3];

        //获取三个当前的角标
        int pCurrent1 = wv_option1.getCurrentItem();
        int pCurrent2 = wv_option2.getCurrentItem();
        int pCurrent3 = wv_option3.getCurrentItem();

        //根据当前角标从弹出的列表中选出对应数值
        String provinceInfo = mProvinceDatas.get(pCurrent1);
        ArrayList<String> cities = mCitisDatasMap.get(provinceInfo);
        String cityInfo = cities == null ? "" : cities.get(pCurrent2);
        ArrayList<String> districts = mDistrictDatasMap.get(cityInfo);
        String countInfo = districts == null ? "" : districts.get(pCurrent3);
        mStrarry[0] = provinceInfo;
        mStrarry[1] = cityInfo;
        mStrarry[2] = countInfo;
        return mStrarry;
    }

    /**
     * 设置当前的三个选中位置
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        //设置选择角标
        wv_option1.setCurrentItem(option1);
        wv_option2.setCurrentItem(option2);
        wv_option3.setCurrentItem(option3);
    }

    /**
     * @Description 滚轮选择变化时更新联动数据
     */
    @Override
    public void onChanged(PopWheelView wheel, int oldValue, int newValue) {
        if (wheel == wv_option1) { //滚动一级
            updateCities();
        } else if (wheel == wv_option2) { //滚动二级
            updateAreas();
        } else if (wheel == wv_option3) { //滚动三级
            // Uses the city cached by updateAreas, so newValue indexes the list the third wheel is
            // showing.
            ArrayList<String> districts = mDistrictDatasMap.get(mCurrentCityName);
            mCurrentDistrictName = districts == null ? "" : districts.get(newValue);
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    /**
     * @Description 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Reads mCurrentProviceName set by updateCities; a missing city list gives "" as the city
        // name.
        int pCurrent = wv_option2.getCurrentItem();
        ArrayList<String> cityList = mCitisDatasMap.get(mCurrentProviceName);
        // 当前省没有市的数据时, 市滚轮只显示一个空项
        mCurrentCityName = cityList == null ? "" : cityList.get(pCurrent);
        ArrayList<String> areas = mDistrictDatasMap.get(mCurrentCityName);

        // A single empty item keeps the third wheel non-empty, so resetting it to index 0 stays
        // valid.
        if (areas == null) {
            areas = new ArrayList<>();
            areas.add("");
        }
        wv_option3.setAdapter(new ArrayWheelAdapter<>(areas ));
        wv_option3.setCurrentItem(0);
    }

    /**
     * @Description 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = wv_option1.getCurrentItem();
        mCurrentProviceName = mProvinceDatas.get(pCurrent);
        ArrayList<String> cities = mCitisDatasMap.get(mCurrentProviceName);
        // Placeholder as in updateAreas; the second wheel is reset to 0 before updateAreas reads
        // its current item, so the district list always follows the first city.
        if (cities == null) {
            cities = new ArrayList<>();
            cities.add("");
        }
        wv_option2.setAdapter(new ArrayWheelAdapter<>(cities ));
        wv_option2.setCurrentItem(0);
        updateAreas();
    }


}
