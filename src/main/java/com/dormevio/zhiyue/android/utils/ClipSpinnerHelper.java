/*
 * Builds a clip spinner's option list from a clip list and maps the selected position back to a
 * clip. items holds the names shown, and clips holds the matching records in the same order. Both
 * lists start with a placeholder whose id is empty, so one spinner position indexes both. Clips
 * the filter accepts are left out, both at construction and in addClips.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ClipSpinnerHelper {
    List<ClipMeta> clips;
    ClipFilter filter;
    List<String> items;
    Spinner spinner;

    public interface ClipFilter {
        boolean accept(ClipMeta clipMeta);
    }

    public ClipSpinnerHelper(Spinner spinner, ClipMetaList clipList, ClipFilter filter) {
        this.filter = filter;
        this.spinner = spinner;
        this.items = buildItems(clipList);
    }

    public String[] getDataArray() {
        return this.items.toArray(new String[this.items.size()]);
    }

    public void setAdapter(PostSpinnerAdapter adapter) {
        this.spinner.setAdapter(adapter);
    }

    /**
     * Reads clips at the spinner's selected position, where position 0 gives the placeholder.
     */
    public String getClipId() {
        return this.clips.get(this.spinner.getSelectedItemPosition()).getId();
    }

    public boolean isNoneAllSelected() {
        return this.clips.get(this.spinner.getSelectedItemPosition()).isNoneAll();
    }

    public String getClipName() {
        return this.clips.get(this.spinner.getSelectedItemPosition()).getName();
    }

    private List<String> buildItems(ClipMetaList clipList) {
        List<String> optList = new ArrayList<>(0);
        this.clips = new ArrayList(0);
        // First entry is an empty placeholder
        optList.add("");
        ClipMeta none = new ClipMeta();
        // Giving the placeholder an empty id lets indexOfClipId call equals on it.
        none.setId("");
        this.clips.add(none);
        if (clipList == null) {
            return optList;
        }
        Iterator<ClipMeta> iterator = clipList.iterator();
        while (iterator.hasNext()) {
            ClipMeta item = iterator.next();
            if (!this.filter.accept(item)) {
                optList.add(item.getName());
                this.clips.add(item);
            }
        }
        return optList;
    }

    /**
     * Appends to items and clips together, keeping their positions aligned, and does nothing if
     * items, clips or spinner is null. getDataArray copies into a new array, so arrays taken
     * earlier do not include the added names.
     */
    public void addClips(Collection<ClipMeta> newClips) {
        if (this.items != null) {
            if (this.clips != null) {
                if (this.spinner != null) {
                    Iterator<ClipMeta> iterator = newClips.iterator();
                    while (iterator.hasNext()) {
                        ClipMeta c = iterator.next();
                        if (!this.filter.accept(c)) {
                            this.items.add(c.getName());
                            this.clips.add(c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: clips [placeholder, id "7", id "9"] with clipId "9" give 2. A blank or unknown id
     * gives 0, the placeholder.
     */
    private int indexOfClipId(String clipId) {
        if (StringUtils.isBlank(clipId)) {
            return 0;
        }
        int index = 0;
        Iterator<ClipMeta> iterator = this.clips.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(clipId)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public void setClickable(boolean clickable) {
        this.spinner.setClickable(clickable);
    }

    /**
     * A blank id keeps the current selection, and an unknown id selects the placeholder.
     */
    public void selectClipById(String clipId) {
        if (!StringUtils.isBlank(clipId)) {
            int index = indexOfClipId(clipId);
            if (index >= 0) {
                this.spinner.setSelection(index);
            }
        }
    }
}
