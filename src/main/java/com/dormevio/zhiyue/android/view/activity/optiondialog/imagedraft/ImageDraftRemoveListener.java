/*
 * Removes one image from a post draft and from its image strip together, so the two lists stay
 * aligned by index.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog.imagedraft;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.sub.DraftImageStrip;

import java.util.Iterator;

public class ImageDraftRemoveListener {

    private final ImageDraftImpl draftImage;
    private final PostDraft postDraft;
    private final DraftImageStrip adapter;

    public ImageDraftRemoveListener(ImageDraftImpl draftImage, PostDraft postDraft, DraftImageStrip adapter) {
        this.draftImage = draftImage;
        this.postDraft = postDraft;
        this.adapter = adapter;
    }

    /**
     * Matches images by path, not by object identity, and removes through the iterator. The same
     * index goes to the strip: a match at position 2 removes draft image 2 and strip item 2. Only
     * the first match is removed, and with no match nothing changes.
     */
    public void onClick() {
        if (postDraft.getImages() == null || postDraft.getImages().size() == 0)
            return;
        int i = 0;
        for (Iterator<ImageDraftImpl> iterator = postDraft.getImages().iterator(); iterator.hasNext(); i++) {
            ImageDraftImpl imageDraft = iterator.next();
            if (imageDraft.getPath().equals(draftImage.getPath())) {
                iterator.remove();
                adapter.removeAt(i);
                break;
            }
        }
    }
}
