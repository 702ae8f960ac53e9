/*
 * Searches places by keyword and lists them page by page. Pressing the search button runs
 * showPoiList, which starts page 0 through searchPoi; searchPoi takes the page number for any
 * later page too. Each request gets a PoiListener that remembers the search sequence number at its
 * creation, so results of a search the user has since replaced are dropped. A first page replaces
 * the list, and later pages are appended to it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by name in the app's city (AMap POI search) and returns the one tapped as
 * LOCATION_ADDRESS_INFO (AddrSearchPoiClickListener).
 */
public class ServiceProductEditAddrSearchActivity extends FrameActivity {
    /**
     * Rows asked for per request, and the threshold for more pages: a page of exactly 20 rows lets
     * the list ask for another.
     */
    static final int PAGE_SIZE = 20;

    String city = "";
    /**
     * Page of the last successful result, set in onPoiSearched.
     */
    int currentPage;
    /**
     * Raised by one at every page-0 request; a listener whose captured value differs belongs to an
     * older search.
     */
    int searchSeq;
    EditText searchInput;
    LoadMoreController<Object> poiController;

    /** Opens the search; the picked place comes back to requestCode. */
    public static void startWithLocationCheck(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceProductEditAddrSearchActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product_edit_addr_search);
        ((TextView) findViewById(R.id.header_title)).setText("搜索地址");
        searchInput = (EditText) findViewById(R.id.et_addr_search_input);
        searchInput.setOnKeyListener(new AddrSearchEnterKeyListener(this));
        findViewById(R.id.btn_addr_search).setOnClickListener(new SearchClick());
        poiController = new LoadMoreController<Object>(getActivity(), R.layout.poi_list_item,
                (LoadMoreListView) findViewById(R.id.lv_addr_search), null,
                new AddrSearchPoiAdapter(this), new AddrSearchPagingCallback(this));
        new AddrSearchDistrictLoader(this).setCallback(new AddrSearchDistrictCallback(this)).execute();
    }

    /** Starts a new search for the typed text. */
    void showPoiList() {
        // Blank input gets a notice instead of a search, and the current list stays as it is.
        if (StringUtils.isBlank(searchInput.getText().toString())) {
            notice("请输入地址");
            return;
        }
        searchPoi(0);
    }

    /** Loads one page of places matching the typed text. */
    void searchPoi(int page) {
        String keyword = searchInput.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            // The controller asks for page 0 while it is being built, before poiController is set.
            if (poiController != null) {
                poiController.setNoMoreData();
            }
            return;
        }
        // The type argument is empty, so the query is narrowed by keyword and city only.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        // Only a new search bumps the sequence; later pages keep it, so the listener created for
        // them still accepts their results.
        if (page == 0) {
            searchSeq++;
        }
        PoiSearch search = new PoiSearch(getActivity(), query);
        search.setOnPoiSearchListener(new PoiListener(page));
        search.searchPOIAsyn();
    }

    class SearchClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPoiList();
        }
    }

    class PoiListener implements PoiSearch.OnPoiSearchListener {
        final int page;
        /**
         * Initialised from searchPoi's current value when the listener is built, which happens
         * after the increment, so page 0 carries the new number.
         */
        final int seq = searchSeq;

        PoiListener(int page) {
            this.page = page;
        }

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Drops the result if the screen is closing or a newer search has started: search A
            // (seq 1) then search B (seq 2) means A's late reply has seq 1 and is ignored.
            if (isFinishing() || seq != searchSeq) {
                return;
            }
            if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                notice("搜索失败，请检查网络后重试");
                // A failed first page clears the list and shows a message; a failed later page
                // keeps the rows already shown and stops paging.
                if (page == 0) {
                    poiController.setData(new ArrayList<Object>());
                    poiController.showNoData("搜索失败，请重试");
                } else {
                    poiController.setHasMore(false);
                }
                return;
            }
            List<Object> items = new ArrayList<>();
            // A null result or a null POI list counts as an empty page.
            if (result != null && result.getPois() != null) {
                items.addAll(result.getPois());
            }
            currentPage = page;
            if (page == 0) {
                poiController.setData(items);
                // An empty first page shows the no-data message and returns before setHasMore.
                if (items.isEmpty()) {
                    poiController.showNoData("没有找到相关地址");
                    return;
                }
            } else {
                poiController.appendData(items);
            }
            // Paging stays on only when this page was full: 20 rows leaves it on, 13 turns it off.
            poiController.setHasMore(items.size() >= PAGE_SIZE);
        }

        @Override
        public void onPoiItemSearched(PoiItem item, int rCode) {
        }
    }
}
