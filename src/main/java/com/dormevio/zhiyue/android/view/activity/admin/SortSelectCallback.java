package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/** Puts the type picked for a "want to buy" post on the form and in its draft. */
class SortSelectCallback implements DistrictPickerPopup.OnTypeSelectedListener {
    final SecondHandWantTougaoActivity activity;

    SortSelectCallback(SecondHandWantTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(IdNameMeta item, IdNameMeta subItem) {
        activity.sortText.setText(subItem.getName());
        if (activity.draft3 != null) {
            activity.draft3.setTypeId(subItem.getId());
            activity.draft3.setParentTypeId(item.getId());
            activity.draft3.setTypeName(item.getName());
            activity.draft3.setSubTypeName(subItem.getName());
        }
    }
}
