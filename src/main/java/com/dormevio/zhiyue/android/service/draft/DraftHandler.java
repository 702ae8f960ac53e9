package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Uploads one kind of draft. The result is what the upload gave back (an ActionMessage, or for an
 * audio comment the comment posted); null when it could not be done.
 */
public interface DraftHandler {

    Object process(Draft draft);
}
