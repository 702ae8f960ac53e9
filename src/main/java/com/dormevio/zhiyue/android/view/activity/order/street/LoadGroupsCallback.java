package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.StreetManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * A street page came: the selected page fills the selected list, the group page the group list
 * with the groups of the tab chosen (waiting or running; running unless the waiting tab is
 * selected); the header takes the headlines and columns when asked.
 */
class LoadGroupsCallback implements AccountInfoLoader.StreetLoadListener {
	final StreetClipFragment fragment;
	final String status;

	LoadGroupsCallback(StreetClipFragment fragment, String status) {
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, StreetMeta street, int count, boolean fillHeader) {
		if (!fragment.isAvailable()) {
			return;
		}
		boolean selected = StreetManager.APP_STREET_TYPE_SELECTED.equals(status) && fragment.selectedList != null;
		LoadMoreController list = selected ? fragment.selectedList : fragment.groupList;
		list.stopLoading();
		if (e != null || street == null) {
			fragment.showMessage(R.string.error_query_data_failed);
			list.setHasMore(false);
			return;
		}
		if (fillHeader) {
			fragment.bindHeaderView(list.getHeaderView(), street.getHeadlineBuilded(), street.getColumns(), status, false);
		}
		List<OrderProductMeta> products = street.getProducts();
		if (!selected && products != null) {
			View waitTab = list.getHeaderView() == null ? null : list.getHeaderView().findViewById(R.id.status_wait);
			int groupStatus = waitTab != null && waitTab.isSelected() ? 1 : 2;
			List<OrderProductMeta> shown = new ArrayList<OrderProductMeta>();
			for (OrderProductMeta product : products) {
				if (product.getCurrentGroupStatus() == groupStatus) {
					shown.add(product);
				}
			}
			products = shown;
		}
		list.setData(products == null ? new ArrayList<OrderProductMeta>() : products);
		list.setHasMore(street.getLongNext() > 0);
	}
}
