/*
 * Runs the paged service list on top of a LoadMoreController. load and reload both fetch page 1,
 * and the end of the list fetches the page after the last one loaded. One PageTask runs at a time;
 * it queries the model off the main thread, then replaces or appends rows, reports errors as
 * toasts, and sets whether more pages exist.
 */
package com.dormevio.zhiyue.android.feed.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.LoadingView;

import java.util.List;

/**
 * The paged list of services on the service list page: the provider's own services when the
 * provider flag is set, otherwise every provider's. A row shows the service's name, price
 * ("面议" when negative) and picture, and opens its detail page.
 */
public class ShareClickListener {
	/**
	 * The number of services asked for per page.
	 */
	static final int PAGE_SIZE = 20;

	final Activity activity;
	final ProviderMeta provider;
	final boolean isOwner;
	final LoadingView loadingView;
	final LoadMoreController<ProductMeta> controller;
	private boolean providerFlag;
	/**
	 * The last page number loaded successfully; it is only updated when a result succeeds.
	 */
	private int page;
	/**
	 * A task is in flight while this is non-null; start ignores calls until onPostExecute clears
	 * it.
	 */
	private PageTask running;

	public ShareClickListener(Activity activity, LoadMoreListView listView, ProviderMeta provider, boolean isOwner,
			LoadingView loadingView) {
		this.activity = activity;
		this.provider = provider;
		this.isOwner = isOwner;
		this.loadingView = loadingView;
		controller = new LoadMoreController<ProductMeta>(activity, R.layout.my_service_list_item, listView, null,
				new RowBinder(), new PageCallback());
	}

	/**
	 * true lists only this provider's services.
	 */
	public void setProviderFlag(boolean providerFlag) {
		this.providerFlag = providerFlag;
	}

	public boolean isOwner() {
		return isOwner;
	}

	/**
	 * Loads the first page, showing the loading view meanwhile.
	 */
	public void load() {
		start(1, true);
	}

	/**
	 * Loads the first page again, as after a service was published or changed.
	 */
	public void reload() {
		start(1, false);
	}

	/**
	 * A call made while a page is loading is dropped, not queued.
	 */
	void start(int page, boolean showLoading) {
		if (running != null)
			return;
		running = new PageTask(page, showLoading);
		running.execute();
	}

	final class RowBinder implements GenericListController.ItemBinder<ProductMeta> {
		@Override
		public void bind(View view, final ProductMeta product, GenericListController.ItemPosition position) {
			((TextView) view.findViewById(R.id.tv_msli_my_service_name)).setText(product.getTitle());
			// A negative price shows "面议" instead of a formatted number.
			double price = product.getPrice();
			((TextView) view.findViewById(R.id.tv_msli_my_service_price))
					.setText(price < 0.0 ? "面议" : StringUtils.formatPrice(price));
			// A row without an image has its drawable cleared, so a recycled view does not keep
			// the previous service's picture.
			if (StringUtils.isNotBlank(product.getImage())) {
				ImageLoader.getInstance().displayImage(product.getImage(),
						(ImageView) view.findViewById(R.id.iv_msli_my_service), ImageLoader.getProductImageOptions());
			} else {
				((ImageView) view.findViewById(R.id.iv_msli_my_service)).setImageDrawable(null);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ServiceDetailInfoActivity.start(activity, provider, product.getProduct_id());
				}
			});
		}
	}

	final class PageCallback implements LoadMoreController.LoadMoreCallback {
		@Override
		public void onLoadMoreAvailable(boolean available) {
			// A true value reloads page 1 without showing the loading view.
			if (available)
				reload();
		}

		@Override
		public void onLoadMore(List<Object> items) {
			// After page 2 has loaded, this asks for page 3. If that load fails, page stays 2, so
			// the next try asks for 3 again.
			start(page + 1, false);
		}
	}

	final class PageTask extends AsyncTask<Void, Void, ProductMetas> {
		final int pageNo;
		final boolean showLoading;
		String error;

		PageTask(int pageNo, boolean showLoading) {
			this.pageNo = pageNo;
			this.showLoading = showLoading;
		}

		@Override
		protected void onPreExecute() {
			if (showLoading && loadingView != null)
				loadingView.showLoading();
		}

		@Override
		protected ProductMetas doInBackground(Void... params) {
			try {
				// An empty provider id is sent unless the flag is set and a provider exists.
				String providerId = providerFlag && provider != null ? provider.getProvider_id() : "";
				return ZhiyueApplication.getInstance().getModel().getServiceAccountManager()
						.listProviderProducts(providerId, pageNo, PAGE_SIZE);
			} catch (Exception e) {
				error = e.getMessage();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ProductMetas result) {
			// running is cleared before the finishing check, so a later start is never blocked by
			// a task whose result was dropped.
			running = null;
			if (showLoading && loadingView != null)
				loadingView.hideLoading();
			controller.stopRefresh();
			if (activity.isFinishing())
				return;
			if (result == null || result.getCode() != 0) {
				// The server's message is preferred, then the exception's, then the generic
				// load-failed string.
				String msg = result != null ? result.getMessage() : error;
				ToastUtils.showToast(activity, StringUtils.isNotBlank(msg) ? msg : activity.getString(R.string.load_data_failed));
				return;
			}
			page = pageNo;
			List<ProductMeta> data = result.getData();
			// Page 1 replaces the rows; any later page is appended.
			if (pageNo == 1)
				controller.setData(data);
			else
				controller.appendData(data);
			// An empty first page shows the no-data state and returns without setting hasMore.
			if (pageNo == 1 && (data == null || data.isEmpty())) {
				controller.showNoData("");
				return;
			}
			controller.setHasMore(result.getPage() != null && result.getPage().hasMore());
		}
	}
}
