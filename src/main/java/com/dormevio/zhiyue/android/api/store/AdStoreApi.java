/*
 * Keeps one advertisement item. saveAd hands the item to SquareAdStorage, and getSquareAD reads
 * the stored JSON back and parses it with the inherited parser.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.SquareAdStorage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import java.io.IOException;

/**
 * The square page's advertisement, as the last startup gave it.
 */
public class AdStoreApi extends StoreApi {

    final SquareAdStorage squareAdStorage;

    public AdStoreApi(SystemManagers systemManagers) {
        super(systemManagers);
        squareAdStorage = new SquareAdStorage(storageHost);
    }

    public void saveAd(MixFeedItemBvo ad) throws IOException {
        squareAdStorage.saveSquareAd(ad);
    }

    /**
     * A blank stored string, such as when nothing was saved yet, yields null without a parse
     * attempt, so callers must handle null. A non-blank string always goes to parser.parse.
     */
    public MixFeedItemBvo getSquareAD() throws IOException, ApiException {
        String json = squareAdStorage.loadSquareAd();
        return StringUtils.isBlank(json) ? null : parser.parse(json, MixFeedItemBvo.class);
    }
}
