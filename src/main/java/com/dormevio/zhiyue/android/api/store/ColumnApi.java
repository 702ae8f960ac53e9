package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

/**
 * The columns' own store; ZhiyueApi keeps it beside the column cache.
 */
public class ColumnApi extends StoreApi {

    public ColumnApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }
}
