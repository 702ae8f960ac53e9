/*
 * Serializes one MixFeedItemBvo to JSON in the fixed file "square_ad". loadSquareAd returns the
 * raw JSON text and leaves parsing to the caller.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;

public class SquareAdStorage extends BaseFileCache {

    public SquareAdStorage(StorageHost storageHost) {
        super(storageHost);
    }

    public void saveSquareAd(MixFeedItemBvo squareAd) throws IOException {
        if (squareAd == null)
            return;

        // If JsonSerializer throws ApiException, the error is printed and "" is still written,
        // replacing any earlier ad.
        String text = "";
        try {
            text = JsonSerializer.toJson(squareAd);
        } catch (ApiException e) {
            e.printStackTrace();
        }

        String fileName = "square_ad";
        writeFile(text, fileName);
    }

    public String loadSquareAd() throws IOException {
        String fileName = "square_ad";
        return readFile(fileName);
    }

}
