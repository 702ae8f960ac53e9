package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the cities as the keyword is typed; the clear button shows only while there is text.
 */
class SearchTextWatcher implements TextWatcher {
    final SelectCityDistrictSearchActivity activity;

    SearchTextWatcher(SelectCityDistrictSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String kw = s.toString().trim();
        activity.clearButton.setVisibility(kw.length() > 0 ? View.VISIBLE : View.GONE);
        activity.search(kw);
    }
}
