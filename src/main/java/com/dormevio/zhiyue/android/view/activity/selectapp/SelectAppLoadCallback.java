package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Result handler for a page of the app list. Each non-empty page is merged into the owner's
 * selectAppMeta, and the owner is told whether more pages remain.
 */
class SelectAppLoadCallback extends com.okhttplib.a.CallbackOk<SelectAppMeta> {
    /**
     * Owner instance
     */
    final SelectCityDistrictController owner;

    /**
     * @param owner controller instance
     */
    SelectAppLoadCallback(SelectCityDistrictController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo inStatus) throws IOException {
        super.onResponse(inStatus);
        // If the status or its data is null, nothing runs: no success, no failure and no
        // onLoadFinished.
        if (inStatus != null && inStatus.getData() != null) {
            SelectAppMeta result = (SelectAppMeta) inStatus.getData();
            boolean appResultIsOk =
                    result != null
                            && result.getItems() != null
                            && result.getItems().size() > 0;
            if (appResultIsOk) {
                // Each non-empty page becomes the held meta, with the items of earlier pages
                // placed before its own, so its next marker is always the latest one.
                if (owner.selectAppMeta != null) {
                    result.getItems().addAll(0, owner.selectAppMeta.getItems());
                }
                owner.selectAppMeta = result;
                // "-1" as next marker means there is no further page
                boolean hasMore = !StringUtils.equals(owner.selectAppMeta.getNext(), "-1");
                owner.loadCallback.onLoadSuccess(owner.selectAppMeta, hasMore);
                owner.setHasMore(hasMore);
            } else {
                // A null or empty item list is reported as a load failure, even when earlier pages
                // already loaded.
                owner.loadCallback.onLoadFailed(owner.activity.getString(R.string.load_fail));
            }
            // This runs after both success and failure, but only when data was present.
            owner.onLoadFinished();
        }
    }
    @Override
    public Class<SelectAppMeta> parserResultBean() {
        return SelectAppMeta.class;
    }
}
