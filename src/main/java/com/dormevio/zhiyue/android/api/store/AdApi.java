/*
 * Reads and writes the user's draft text through a DraftStorage built on the inherited
 * storageHost, one entry per DraftType, and passes the text through unparsed in both directions.
 */
package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.cache.DraftStorage;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.system.SystemManagers;
import java.io.IOException;

/**
 * The drafts the user keeps, one file per kind of draft.
 */
public class AdApi extends StoreApi {

    final DraftStorage draftStorage;

    public AdApi(SystemManagers systemManagers) {
        super(systemManagers);
        draftStorage = new DraftStorage(storageHost);
    }

    /**
     * Returns the stored text exactly as DraftStorage gives it, with no parsing, so callers decode
     * it themselves.
     */
    public String loadDrafts(DraftType type) throws IOException {
        return draftStorage.loadDraft(type);
    }

    public void saveDrafts(String drafts, DraftType type) throws IOException {
        draftStorage.saveDraft(drafts, type);
    }
}
