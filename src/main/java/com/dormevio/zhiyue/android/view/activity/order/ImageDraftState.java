/*
 * Mutable holder for one image draft's state: its index, the draft object, a local image path and
 * an int array of values, each with a plain getter and setter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

class ImageDraftState {

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    int index;

    ImageDraftImpl draft;

    String imagePath;

    public ImageDraftImpl getDraft() {
        return draft;
    }

    public void setDraft(ImageDraftImpl draft) {
        this.draft = draft;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    int[] values;

    /**
     * Writes s into slot i only when values is set and i is below its length, so a null array or
     * an index of 3 on a length-3 array changes nothing.
     */
    public void setValueAt(int i, int s) {
        if (values != null && values.length > i) {
            values[i] = s;
        }
    }
}
