/*
 * Receives search results from RegionService, loads their items into the adapter with the flag
 * given at construction, then refreshes the list. onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.task.RegionService;

class SearchResultCallback implements RegionService.RegionCallback {
	final RegionSearchDialog controller;
	final PortalRegionAdapter adapter;
	final boolean append;

	SearchResultCallback(RegionSearchDialog regionSearchDialog,
			PortalRegionAdapter resultAdapter, boolean force) {
		this.controller = regionSearchDialog;
		this.adapter = resultAdapter;
		// The constructor's force argument is stored as this append flag.
		this.append = force;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onResult(Exception e, PortalRegions results, int total,
			boolean hasMore) {
		adapter.setRegions(results.getItems(), append);
		adapter.notifyDataSetChanged();
	}
}
