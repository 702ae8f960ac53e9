/*
 * Converts drafts to JSON strings for the upload services' Intent extras, returning null instead
 * of throwing when encoding fails.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.SerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.json.JsonEncoder;

import java.util.List;

public class DraftSerializer {
	public static String serializeDraft(Draft draft) {
		// A null draft gives null without calling the encoder.
		if (draft == null)
			return null;

		try {
			return JsonEncoder.toJson(draft);
		} catch (SerializeException dummy) {
		}

		return null;
	}

    public static String serializeDrafts(List<Draft> draft) {

        try {
            // Unlike serializeDraft, there is no null check here, so a null list goes straight to
            // the encoder.
            return JsonEncoder.toJson(draft);
        } catch (SerializeException dummy) {
        }

        return null;
    }
}
