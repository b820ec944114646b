/*
 * Three callbacks reporting a SlideLayout closing or its right or left menu opening.
 */
package com.bridatix.camera.slideadapter;

public interface SlideLayoutListener {
    // SlideLayout关闭
    void onItemColosed();

    // 右侧菜单打开
    void onRightItemOpened();

    // 左侧菜单打开
    void onLeftItemOpened();

}
