/*
 * Stand-in for the AMap (Gaode) search SDK: a search for places near a point. The search service is not available
 * here: every search is answered, on the main thread, with no result and the code
 * CODE_AMAP_SERVICE_NOT_AVAILBALE.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query and bound play no part here, while the SDK searches by them. The listener is read
     * at this call, so one set later is not told.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(null, AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE);
            }
        });
    }
}
