/*
 * Caches build parameters and app-resource parameters per type as files. Any value still held in
 * UserSettings is moved into the file on its first read. Build-parameter names gain the model's
 * portal as a prefix when it is set; app-resource names never do. IO failures are printed and
 * swallowed, so no method here throws.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

public class BuildParamStorage extends BaseFileCache {
    private final UserSettings userSettings;
    /**
     * Suffix for app-resource files, giving "<type>_buildParamStorage".
     */
    private String fileName = "buildParamStorage";
    /**
     * Suffix for build-parameter files; portal "p" and type "t" give "p_t_buildParamStorageLocal".
     */
    private String localFileNameSuffix = "buildParamStorageLocal";

    public BuildParamStorage(StorageHost storageHost, UserSettings userSettings) {
        super(storageHost);
        this.userSettings = userSettings;
    }


    public void storeParam(String type, final String store) {
        if (StringUtils.isBlank(store)) return;
        String fileN = type + "_" + localFileNameSuffix;
        String portal = ZhiyueApplication.getInstance().getModel().getPortal();
        if (StringUtils.isNotBlank(portal)) {
            fileN = portal + "_" + fileN;
        }

        Logger.d("BuildParamStorage", "store fileN : " + fileN + "   store = " + store);
        try {
            writeFile(store, fileN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readParam(String type) {
        String fileN = type + "_" + localFileNameSuffix;
        String portal = ZhiyueApplication.getInstance().getModel().getPortal();
        if (StringUtils.isNotBlank(portal)) {
            fileN = portal + "_" + fileN;
        }

        Logger.d("BuildParamStorage", "content fileN : " + fileN);
        // A non-blank settings value wins, and the file is not read in that branch.
        String content = userSettings.getBuildParam(type);
        if (StringUtils.isNotBlank(content)) {
            // Starts true so the settings entry is removed unless writeFile throws; a kept entry
            // is moved again on the next call.
            boolean written = true;
            try {
                writeFile(content, fileN);
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            } finally {
                // 写文件失败时保留设置中的值
                if (written) {
                    userSettings.removeBuildParam(type);
                }
            }
        } else {
            try {
                // Reached only when settings hold nothing for the type; a read failure returns
                // that blank settings value unchanged.
                content = readFile(fileN);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.d("BuildParamStorage", "read = " + content + "");
        return content;
    }

    public void storeAppResParam(String type, final String storeAppRes) {
        if (StringUtils.isBlank(storeAppRes)) return;
        String fileN = type + "_" + fileName;
        Logger.d("BuildParamStorage", "storeAppRes = " + storeAppRes);
        try {
            writeFile(storeAppRes, fileN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readAppResParam(String type) {
        String content = userSettings.getAppResParam(type);
        String fileN = type + "_" + fileName;
        // Same migration as readParam, but without a portal prefix, so one file per type serves
        // every portal.
        if (StringUtils.isNotBlank(content)) {
            boolean written = true;
            try {
                writeFile(content, fileN);
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            } finally {
                // 写文件失败时保留设置中的值
                if (written) {
                    userSettings.removeAppResParam(type);
                }
            }
        } else {
            try {
                content = readFile(fileN);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.d("BuildParamStorage", "readAppRes read = " + content + "");
        return content;
    }
}
