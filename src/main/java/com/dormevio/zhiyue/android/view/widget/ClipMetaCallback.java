/*
 * HTTP callback that hands the column list in a ClipMetaResult to its SelectColumnDialog.
 * parserResultBean names ClipMetaResult as the type to parse into, which is what lets onResponse
 * cast getData(). A failed response or a null result leaves the dialog untouched.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

import java.io.IOException;
import java.util.List;

class ClipMetaCallback extends com.okhttplib.a.CallbackOk {
	final SelectColumnDialog owner;

	ClipMetaCallback(SelectColumnDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(com.okhttplib.HttpInfo info) throws IOException {
		super.onResponse(info);
		if (info.isSuccessful()) {
			ClipMetaResult result = (ClipMetaResult) info.getData();
			if (result != null) {
				List<ClipMetaResultData> data = result.getData();
				owner.setData(data);
			}
		}

	}

	@Override
	public Class parserResultBean() {
		return ClipMetaResult.class;
	}
}
