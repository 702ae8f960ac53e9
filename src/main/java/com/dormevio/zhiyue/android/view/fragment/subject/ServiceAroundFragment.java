/*
 * Arguments are kept in the fragment's Bundle and read back on each page load. A
 * LoadMoreController drives the list: PageCallback starts a PageTask for the first or the next
 * page, the task asks the server in the background and filters the titles itself, and
 * onPostExecute hands the rows to the controller, which binds each with RowBinder. page is the
 * last page that loaded, shared between the task that sets it and the callback that reads it; it
 * changes only on success, so a failed next page is asked for again with the same number.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The services around, page by page: those of the categories asked for (all when none), whose
 * title holds the filter text when there is one, sorted as the order type says.
 */
public class ServiceAroundFragment extends Fragment {
    static final String ARG_CATEGORIES = "categories";
    static final String ARG_CATEGORY_NAMES = "category_names";
    static final String ARG_FILTER = "filter";
    static final String ARG_ORDER_TYPE = "order_type";
    static final String ARG_DESC = "desc";
    /**
     * This size applies per request, and one request goes out for each category, so a page for
     * three categories may bring up to 60 rows before the filter.
     */
    static final int PAGE_SIZE = 20;

    LoadMoreController<ProductMeta> controller;
    int page;

    /**
     * A fragment for the categories (ids, with their names or null), the filter text, the order
     * type and the description the screen was opened with.
     */
    public static ServiceAroundFragment newInstance(ArrayList<String> categories, ArrayList<String> categoryNames, String filter,
                                          String orderType, String desc) {
        ServiceAroundFragment fragment = new ServiceAroundFragment();
        Bundle args = new Bundle();
        // Stored as fragment arguments, which the system keeps when it re-creates the fragment.
        args.putStringArrayList(ARG_CATEGORIES, categories);
        args.putStringArrayList(ARG_CATEGORY_NAMES, categoryNames);
        args.putString(ARG_FILTER, filter);
        args.putString(ARG_ORDER_TYPE, orderType);
        args.putString(ARG_DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadMoreListView listView = new LoadMoreListView(getActivity());
        controller = new LoadMoreController<ProductMeta>(getActivity(), R.layout.my_service_list_item, listView, null,
                new RowBinder(), new PageCallback());
        return listView;
    }

    String arg(String key) {
        // Null when there are no arguments or the key is missing.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    List<String> categories() {
        List<String> list = getArguments() == null ? null : getArguments().getStringArrayList(ARG_CATEGORIES);
        // Never null: missing categories become an empty list, which means all categories.
        return list == null ? new ArrayList<String>() : list;
    }

    final class RowBinder implements GenericListController.ItemBinder<ProductMeta> {
        @Override
        public void bind(View view, final ProductMeta product, GenericListController.ItemPosition position) {
            ((TextView) view.findViewById(R.id.tv_msli_my_service_name)).setText(product.getTitle());
            double price = product.getPrice();
            ((TextView) view.findViewById(R.id.tv_msli_my_service_price))
                    .setText(price < 0.0 ? "面议" : StringUtils.formatPrice(price));
            // Otherwise the image is cleared, so a view bound before does not keep the last
            // product's picture.
            if (StringUtils.isNotBlank(product.getImage())) {
                ImageLoader.getInstance().displayImage(product.getImage(),
                        (ImageView) view.findViewById(R.id.iv_msli_my_service), ImageLoader.getProductImageOptions());
            } else {
                ((ImageView) view.findViewById(R.id.iv_msli_my_service)).setImageDrawable(null);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceDetailInfoActivity.start(getActivity(), null, product.getProduct_id());
                }
            });
        }
    }

    /** The list's set-up and a pull load the first page, its bottom the next one. */
    final class PageCallback implements LoadMoreController.LoadMoreCallback {
        @Override
        public void onLoadMoreAvailable(boolean available) {
            // Loads page 1 whatever the flag says.
            new PageTask(1).execute();
        }

        @Override
        public void onLoadMore(List<Object> items) {
            // page is 0 before any load succeeds, so in that case this asks for page 1.
            new PageTask(page + 1).execute();
        }
    }

    /** One page: each category asked for in turn (the server filters by one), then the filter text. */
    final class PageTask extends AsyncTask<Void, Void, List<ProductMeta>> {
        final int pageNo;
        boolean more;
        String error;

        PageTask(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        protected List<ProductMeta> doInBackground(Void... params) {
            List<String> categories = categories();
            // A list holding one null makes the loop send one request with no category, which asks
            // for all.
            List<String> asked = categories.isEmpty() ? java.util.Collections.<String>singletonList(null) : categories;
            String filter = arg(ARG_FILTER);
            List<ProductMeta> found = new ArrayList<ProductMeta>();
            try {
                for (String category : asked) {
                    ProductMetas metas = ZhiyueApplication.getInstance().getModel().zhiyueApi.listProducts(
                            null, category, pageNo, PAGE_SIZE, arg(ARG_ORDER_TYPE), 0, null);
                    if (metas == null || metas.getData() == null) {
                        continue;
                    }
                    // OR-ed over the categories: the page has more if any one category has more.
                    more |= metas.getPage() != null && metas.getPage().hasMore();
                    for (ProductMeta product : metas.getData()) {
                        // A blank filter keeps every product; otherwise the title must contain the
                        // text exactly, case included.
                        if (StringUtils.isBlank(filter) || (product.getTitle() != null && product.getTitle().contains(filter))) {
                            found.add(product);
                        }
                    }
                }
                return found;
            } catch (Exception e) {
                error = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<ProductMeta> result) {
            // Ends quietly when the fragment has left its activity or its view was never built.
            if (getActivity() == null || controller == null) {
                return;
            }
            // Stops the refresh indicator before the result check, so it also stops on failure.
            controller.stopRefresh();
            if (result == null) {
                ToastUtils.showToast(getActivity(), StringUtils.isNotBlank(error) ? error
                        : getActivity().getString(R.string.load_data_failed));
                return;
            }
            // Set only here, after the null check, which keeps a failed page's number for the next
            // try.
            page = pageNo;
            if (pageNo == 1) {
                controller.setData(result);
            } else {
                controller.appendData(result);
            }
            // E.g. a filter that matches nothing on page 1 while the server still has more does
            // not show no-data; setHasMore(true) lets page 2 load.
            if (pageNo == 1 && result.isEmpty() && !more) {
                controller.showNoData("");
                return;
            }
            controller.setHasMore(more);
        }
    }
}
