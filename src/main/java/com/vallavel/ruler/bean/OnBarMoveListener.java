package com.vallavel.ruler.bean;

/**
 * Description:对外暴露回调
 */
public interface OnBarMoveListener {

    //移动
    void onBarMoving(long moveTime);

    //移动结束
     void onBarMoveFinish(long moveTime);

    //    到达初始时间
     void onMoveExceedStartTime();

    //    超过最大时间
    void onMoveExceedEndTime();

    //    已达最大时间点
    void isMaxTime(long moveTime);

    //    拖拽回调
    void onDragBar(boolean pressed, long moveTime);

    //缩放到最大值
    void onMaxScale();
    //缩放到最小值
    void onMinScale();
}
