/*
 * Runs region queries on AsyncTask background threads and hands each outcome to a callback on the
 * main thread. Loading the first page, the next page and a search all go through RegionTask, which
 * turns a failure into a stored exception and a null page, then derives total and hasMore before
 * calling after(). The RegionsCallback overloads are wrapped by adapt, so a single loading path
 * serves both callback types. Choosing a region and reading the chosen one use their own tasks,
 * which pass a single region rather than a page.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * The regions of a region app (PortalRegionListManager) loaded in the background: the region list
 * page by page, a search, the region chosen before, and choosing one.
 */
public class RegionService {

    private static final String TAG = "RegionService";

    /** Hears a page of regions: total is the server's total, hasMore whether a next page exists. */
    public interface RegionCallback {

        void onBegin();

        void onResult(Exception e, PortalRegions results, int total, boolean hasMore);
    }

    /** The same as RegionCallback, for the region list screen. */
    public interface RegionsCallback {

        void onBegin();

        void onLoadResult(Exception error, PortalRegions portalRegions, int total, boolean hasNext);
    }

    /** Hears the region that was chosen (null when choosing failed). */
    public interface ChosenCallback {

        void onRegionChosen(PortalRegion portalRegion);
    }

    /** Hears the region chosen before (null when none was chosen yet). */
    public interface SelectedCallback {

        void onSelectedRegion(Exception e, PortalRegion region);
    }

    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication application;

    public RegionService(ZhiyueModel zhiyueModel, ZhiyueApplication application) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
    }

    /**
     * Looked up on every call rather than kept in a field, so each query uses whichever manager
     * the model holds when its background work runs.
     */
    private PortalRegionListManager manager() {
        return zhiyueModel.getPortalRegionListManager();
    }

    /** One region query: run() gives the page, after() hands it to the callback. */
    private abstract class RegionTask extends AsyncTask<Void, Void, PortalRegions> {
        /**
         * Written in doInBackground on the worker thread and read in onPostExecute on the main
         * thread; AsyncTask runs these in that order.
         */
        Exception error;

        abstract PortalRegions run() throws Exception;

        abstract void after(Exception e, PortalRegions regions, int total, boolean hasMore);

        @Override
        protected PortalRegions doInBackground(Void... params) {
            try {
                return run();
            } catch (Exception e) {
                Logger.e(TAG, "region query failed", e);
                error = e;
                return null;
            }
        }

        /**
         * On failure regions is null, so the callback gets total 0 and hasMore false along with
         * the exception.
         */
        @Override
        protected void onPostExecute(PortalRegions regions) {
            int total = 0;
            boolean hasMore = false;
            if (regions != null) {
                try {
                    // A total of "37" gives 37. A non-numeric or null total makes parseInt throw
                    // NumberFormatException, so the count falls back to the page's own size; for
                    // example, 12 regions give 12.
                    total = Integer.parseInt(regions.getTotal());
                } catch (NumberFormatException e) {
                    total = regions.size();
                }
                // A next cursor of 0 or below means there is no further page.
                hasMore = regions.getLongNext() > 0;
            }
            after(error, regions, total, hasMore);
        }
    }

    private void loadFirst(final String appId, final String lbs, final boolean forceRefresh,
                           final RegionCallback callback) {
        // onBegin runs at once on the caller's thread, before the task starts, so the callback
        // must be non-null.
        callback.onBegin();
        new RegionTask() {
            @Override
            PortalRegions run() throws Exception {
                // The clear happens inside the background task, so it always finishes before
                // loadNew runs on the same thread.
                if (forceRefresh) {
                    manager().clear();
                }
                return manager().loadNew(appId, "", lbs, "");
            }

            @Override
            void after(Exception e, PortalRegions regions, int total, boolean hasMore) {
                callback.onResult(e, regions, total, hasMore);
            }
        }.execute();
    }

    private void loadNext(final String appId, final String lbs, final PortalRegions current,
                          final RegionCallback callback) {
        callback.onBegin();
        new RegionTask() {
            @Override
            PortalRegions run() throws Exception {
                // The value loadMore returns is not used; the callback gets whatever getItems
                // holds after the load, and total and hasMore are derived from that object.
                manager().loadMore(appId, "", lbs, current, "");
                return manager().getItems();
            }

            @Override
            void after(Exception e, PortalRegions regions, int total, boolean hasMore) {
                callback.onResult(e, regions, total, hasMore);
            }
        }.execute();
    }

    /**
     * The private loaders take only RegionCallback; this wrapper forwards onBegin and onResult to
     * a RegionsCallback with the same arguments.
     */
    private static RegionCallback adapt(final RegionsCallback callback) {
        return new RegionCallback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void onResult(Exception e, PortalRegions results, int total, boolean hasMore) {
                callback.onLoadResult(e, results, total, hasMore);
            }
        };
    }

    public void loadRegions(String appId, String lbs, RegionCallback callback, boolean forceRefresh) {
        loadFirst(appId, lbs, forceRefresh, callback);
    }

    /**
     * Overload resolution picks the adapted path when a RegionsCallback is given.
     */
    public void loadRegions(String appId, String lbs, RegionsCallback callback, boolean forceRefresh) {
        loadFirst(appId, lbs, forceRefresh, adapt(callback));
    }

    /**
     * The page after current.
     */
    public void loadRegions(String appId, String lbs, PortalRegions current, RegionsCallback callback) {
        // The same next-page path as loadMoreRegions, for a RegionsCallback.
        loadNext(appId, lbs, current, adapt(callback));
    }

    public void loadMoreRegions(String appId, String lbs, PortalRegions current, RegionCallback callback) {
        loadNext(appId, lbs, current, callback);
    }

    public void searchRegions(final String keywords, final String appId, final String deviceId,
                              final String regionCode, final RegionCallback callback) {
        callback.onBegin();
        // Goes through RegionTask, so a search result's total and hasMore are derived exactly as
        // for the list.
        new RegionTask() {
            @Override
            PortalRegions run() throws Exception {
                return manager().search(appId, "", deviceId, keywords, regionCode);
            }

            @Override
            void after(Exception e, PortalRegions regions, int total, boolean hasMore) {
                callback.onResult(e, regions, total, hasMore);
            }
        }.execute();
    }

    /**
     * Makes regionId the user's region.
     */
    public void chooseRegion(final String regionId, final ChosenCallback callback) {
        new AsyncTask<Void, Void, PortalRegion>() {
            @Override
            protected PortalRegion doInBackground(Void... params) {
                try {
                    return manager().portalSetRegion(regionId);
                } catch (Exception e) {
                    // The failure is only logged; the callback receives a null region and no
                    // exception.
                    Logger.e(TAG, "choose region failed", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                callback.onRegionChosen(region);
            }
        }.execute();
    }

    /**
     * Finds the region the user chose before.
     */
    public void load(final SelectedCallback callback) {
        new AsyncTask<Void, Void, PortalRegion>() {
            Exception error;

            @Override
            protected PortalRegion doInBackground(Void... params) {
                try {
                    // Reads the choice the manager has stored locally; a failure is not logged,
                    // but it is passed to the callback together with a null region.
                    return manager().getSelectedRegionLocal();
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PortalRegion region) {
                callback.onSelectedRegion(error, region);
            }
        }.execute();
    }
}
