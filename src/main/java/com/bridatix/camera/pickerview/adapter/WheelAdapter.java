package com.bridatix.camera.pickerview.adapter;

/**
 * 可使用的滚轮适配器最简单的接口
 */
public interface WheelAdapter<T> {

    /**
     * 获取适配器项目。
     *
     * @param index 项目索引
     * @return
     */
    T getItem(int index);

    /**
     * 返回这个适配器中的数据项数。
     *
     * @return
     */
    int getItemsCount();

    /**
     *返回项目在适配器中的位置
     *
     * @param o
     * @return
     */
    int indexOf(T o);

}
