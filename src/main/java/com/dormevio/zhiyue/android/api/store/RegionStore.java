/*
 * Keeps the last chosen region as a JSON file named "region" in the shared store folder, without
 * any server call. saveRegion and save write it, the second logging failures instead of throwing,
 * and getCachedRegion reads it back.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.http.exception.DataParserException;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.IOException;

/**
 * The region the user chose last.
 */
public class RegionStore extends StoreApi {

    /**
     * The one file used for both writes and reads.
     */
    static final String REGION = "region";

    public RegionStore(SystemManagers systemManagers) {
        super(systemManagers);
    }

    public void saveRegion(PortalRegion region) throws IOException {
        try {
            // A null region deletes the file, so getCachedRegion then returns null.
            write(REGION, region);
        } catch (DataParserException e) {
            // A JSON conversion failure is rewrapped, so callers only handle IOException.
            throw new IOException("region not stored", e);
        }
    }

    /** Like saveRegion; a failed write is logged. */
    public void save(PortalRegion region) {
        try {
            saveRegion(region);
        } catch (IOException e) {
            Logger.e("RegionStore", "region not stored", e);
        }
    }

    public PortalRegion getCachedRegion() throws ApiException {
        try {
            // null when the file is missing or blank; an I/O failure comes out as ApiException.
            return read(REGION, PortalRegion.class);
        } catch (IOException e) {
            throw new ApiException("region not read", e);
        }
    }
}
