package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.CssStorage;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.File;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * The style sheet of the article pages.
 */
public class CssApi extends StoreApi {

    final CssStorage cssStorage;

    public CssApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
        cssStorage = new CssStorage(storageHost);
    }

    public void saveArticleCss(String css) throws IOException {
        cssStorage.saveCss(css);
    }

    public String getCssFileName() {
        return cssStorage.getCssFile().getName();
    }

    /** The stored style sheet, fetched from the server first when none is stored yet. */
    public File getCssFile() throws HttpException, IOException {
        File file = cssStorage.getCssFile();
        if (!file.exists() || file.length() == 0) {
            try {
                MetaWithContent<VoCss> css = apiClient.loadCss();
                if (css != null && css.getMeta() != null && css.getMeta().getArticle() != null) {
                    saveArticleCss(css.getMeta().getArticle());
                }
            } catch (ApiException e) {
                Logger.e("CssApi", "css not loaded", e);
            }
        }
        return file;
    }

    /** Makes sure a style sheet file exists, writing an empty one when the server gave none. */
    public void genLocalCssFile() throws IOException {
        File file = cssStorage.getCssFile();
        if (!file.exists()) {
            saveArticleCss("");
        }
    }
}
