package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag spinner of a post screen: it lists the tags of the chosen clip, after an empty
 * entry ("no tag") unless the clip needs a tag. Position i of the spinner is tags.get(i).
 */
public class TagSpinnerController {
	final Context context;
	final Spinner spinner;
	final ClipMetaList clips;
	final List<ClipMeta.Tag> tags = new ArrayList<ClipMeta.Tag>();

	public TagSpinnerController(Context context, Spinner spinner, ClipMetaList clips) {
		this.context = context;
		this.spinner = spinner;
		this.clips = clips;
	}

	/**
	 * Shows the tags of the clip. With withEmpty an empty entry comes first, unless noneAll says
	 * the clip has no "all" choice.
	 */
	public void setClip(String clipId, boolean withEmpty, boolean noneAll) {
		tags.clear();
		if (withEmpty && !noneAll)
			tags.add(new ClipMeta.Tag("", ""));
		ClipMeta clip = clips == null || clipId == null ? null : clips.getClip(clipId);
		if (clip != null && clip.getTags() != null)
			tags.addAll(clip.getTags());
		List<String> names = new ArrayList<String>(tags.size());
		for (ClipMeta.Tag tag : tags)
			names.add(tag.getName() == null ? "" : tag.getName());
		spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names));
	}

	public void loadTags(String clipId, boolean withEmpty, boolean noneAll) {
		setClip(clipId, withEmpty, noneAll);
	}

	/**
	 * No tags are listed.
	 */
	public void clear() {
		tags.clear();
		spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new ArrayList<String>()));
	}

	public boolean hasTagInfo() {
		for (ClipMeta.Tag tag : tags) {
			if (StringUtils.isNotBlank(tag.getId()))
				return true;
		}
		return false;
	}

	private ClipMeta.Tag selected() {
		int pos = spinner.getSelectedItemPosition();
		return pos >= 0 && pos < tags.size() ? tags.get(pos) : null;
	}

	public String getTagId() {
		ClipMeta.Tag tag = selected();
		return tag == null ? "" : tag.getId();
	}

	public String getTagName() {
		ClipMeta.Tag tag = selected();
		return tag == null ? "" : tag.getName();
	}

	/**
	 * Selects the tag with this id; an unknown id leaves the selection.
	 */
	public void selectTagById(String tagId) {
		if (tagId == null)
			return;
		for (int i = 0; i < tags.size(); i++) {
			if (tagId.equals(tags.get(i).getId())) {
				spinner.setSelection(i);
				return;
			}
		}
	}

	public void selectTag(String tagId) {
		selectTagById(tagId);
	}

	public void setClickable(boolean clickable) {
		spinner.setClickable(clickable);
		spinner.setEnabled(clickable);
	}
}
