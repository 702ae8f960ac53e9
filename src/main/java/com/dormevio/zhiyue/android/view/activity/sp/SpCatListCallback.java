/*
 * Receives loaded or refreshed category data for SpCatsPresenter and fills the category list with
 * an SpCatAdapter over the result's sub-categories. After filling, it restores the selection the
 * presenter saved and starts a further refresh with no callback. A failed or null result only
 * shows an error message.
 */
package com.dormevio.zhiyue.android.view.activity.sp;


import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.view.task.SpLikeService;

class SpCatListCallback implements SpLikeService.LoadCallback {
	final SpCatsPresenter owner;

	SpCatListCallback(SpCatsPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, SpCatList result) {
		if (e == null && result != null) {
			ListView listView = ((ListView) owner.activity.findViewById(R.id.sp_cat_list));
			listView.setAdapter(new SpCatAdapter(result.getSons(), false, owner.activity.getLayoutInflater(),
					owner.getActivity()));
			// Position 0 is the default value, so only a saved position above 0 scrolls the list.
			if (owner.oldPosition > 0) {
				listView.setSelection(owner.oldPosition);
			}

			// This refresh has a null callback, so it cannot call handle again, and the
			// load-then-refresh chain ends here.
			new SpLikeService(owner.zhiyueModel).refreshCats(false, null);
		} else {
			owner.showMessage(R.string.error_query_data_failed);
		}
	}
}
