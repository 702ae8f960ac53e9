/*
 * Passes paging events from a load-more controller to the search activity's POI query: the first
 * request asks for page 0, and each later one asks for the page after activity.currentPage.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

/**
 * 分页回调
 * 1. onLoadMoreAvailable: 查询第一页
 * 2. onLoadMore: 查询下一页
 */
class AddrSearchPagingCallback implements LoadMoreController.LoadMoreCallback {
  
  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrSearchActivity activity;

  /**
   * Constructor.
   * 
   * @param activity Outer activity instance.
   */
  AddrSearchPagingCallback(ServiceProductEditAddrSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreAvailable(boolean lastTimeIsEmpty) {
    // Always restarts at page 0, whatever lastTimeIsEmpty says.
    activity.searchPoi(0);
  }

  @Override
  public void onLoadMore(List<Object> items) {
    // The activity has to keep currentPage matched to the last loaded page, because the passed
    // items are not read.
    activity.searchPoi(activity.currentPage + 1);
  }

}
