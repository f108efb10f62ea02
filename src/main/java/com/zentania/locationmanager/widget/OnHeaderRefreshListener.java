/*
 * Callback run when a pull-down is released with the header fully shown.
 */
package com.zentania.locationmanager.widget;

/**
 * 监听刷新事件
 *
 */
public interface OnHeaderRefreshListener {
       void onRefresh();
}
