/*
 * A dialog listing the app's "more" clips by name. It reports the tapped clip to an optional
 * listener after closing. Each show call reads the clips again and builds a new Dialog, stored in
 * the dialog field so dismiss can close it. ClipItemClickListener holds that show's clip list, so
 * list positions map straight back to clips.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.List;

/**
 * The footer's collection entry: lists the app's "more" clips, which have no footer slot, and
 * hands the tapped one to the clip listener.
 */
public class CollectionDialog {
	final Activity activity;
	/**
	 * May be null; a tap then only closes the dialog.
	 */
	FixNavFooter.ClipSelectListener clipSelectListener;
	/**
	 * Holds only the dialog from the latest show. Calling show twice replaces it, and dismiss then
	 * reaches only the newer one.
	 */
	private Dialog dialog;

	public CollectionDialog(Activity activity) {
		this.activity = activity;
	}

	public void setClipSelectListener(FixNavFooter.ClipSelectListener listener) {
		this.clipSelectListener = listener;
	}

	/**
	 * The clips are read on each show, so clips loaded later appear.
	 */
	public void show() {
		final List<ClipMeta> clips = new ArrayList<ClipMeta>();
		ClipMetaList appClips = ZhiyueApplication.getInstance().getModel().getAppClips();
		// A missing clip list or a null more-clip list leaves the list empty, so the dialog opens
		// with no rows.
		if (appClips != null && appClips.getMoreClip() != null) {
			clips.addAll(appClips.getMoreClip());
		}
		// Names are added in the same order as clips, so row position n shows clips.get(n).
		List<String> names = new ArrayList<String>(clips.size());
		for (ClipMeta clip : clips) {
			names.add(clip.getName());
		}
		dialog = new Dialog(activity, R.style.normal_dialog);
		View body = activity.getLayoutInflater().inflate(R.layout.nav_fix_collection_dialog, null);
		ListView listView = (ListView) body.findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		// The listener gets this call's list, so a later show cannot change what an open dialog's
		// rows map to.
		listView.setOnItemClickListener(new ClipItemClickListener(clips));
		dialog.setContentView(body);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	class ClipItemClickListener implements AdapterView.OnItemClickListener {
		final List<ClipMeta> clips;

		ClipItemClickListener(List<ClipMeta> clips) {
			this.clips = clips;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The dialog is closed before the listener runs, so it is gone whatever the listener
			// opens next.
			dismiss();
			if (clipSelectListener != null) {
				clipSelectListener.onClipSelected(clips.get(position));
			}
		}
	}
}
