/*
 * Saves and loads delivery text per item under "delivery_bean" plus the id with no separator. So
 * ids "1" and "12" give "delivery_bean1" and "delivery_bean12". Blank text is skipped.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class DeliveryBeanStorage extends BaseFileCache {

    public DeliveryBeanStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public void saveDeliveryBean(String text, String itemId) throws IOException {
        if (StringUtils.isBlank(text)) {
            return;
        }
        writeFile(text, getDeliveryBeanFileName(itemId));
    }

    public String loadDeliveryBean(String itemId) throws IOException {
        return readFile(getDeliveryBeanFileName(itemId));
    }

    private String getDeliveryBeanFileName(String itemId) {
        return "delivery_bean" + itemId;
    }

}
