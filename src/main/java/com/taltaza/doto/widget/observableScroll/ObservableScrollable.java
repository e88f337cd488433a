package com.taltaza.doto.widget.observableScroll;

import android.view.ViewGroup;

/**
 * A scrollable view that reports scroll changes to any number of registered
 * ObservableScrollCallbacks.
 */
public interface ObservableScrollable {

  /**
   * 添加可观察的回调对象。
   *
   * @param callbacks ObservableScrollCallbacks
   */
  void addScrollViewCallbacks(ObservableScrollCallbacks callbacks);

  /**
   * 删除回调对象
   *
   * @param callbacks ObservableScrollCallbacks
   */
  void removeScrollViewCallbacks(ObservableScrollCallbacks callbacks);

  /**
   * 清空
   */
  void clearCallbacks();

  /**
   * 获取目前的位置
   *
   * @return int
   */
  int getCurrentScrollY();

  /**
   * 设置监听器
   *
   * @param callbacks ObservableScrollCallbacks
   */
  @Deprecated void setScrollViewCallbacks(ObservableScrollCallbacks callbacks);

  /**
   * @param viewGroup view group
   */
  void setTouchInterceptionViewGroup(ViewGroup viewGroup);

  /**
   * scrollVerticallyTo Y
   *
   * @param y y
   */
  void scrollVerticallyTo(int y);
}
