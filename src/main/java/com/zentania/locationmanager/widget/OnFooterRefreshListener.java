/*
 * Callback run when a pull-up is released past the footer threshold.
 */
package com.zentania.locationmanager.widget;

/**
 * 监听刷新事件
 *
 */
public interface OnFooterRefreshListener {
       void onRefresh();
}
