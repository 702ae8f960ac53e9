/*
 * Builds the option list for a bank spinner and maps the spinner's selected position back to a
 * bank record. items holds the shown text, which is each bank's id. bankMetas holds the matching
 * records in the same order, and both lists start with a blank placeholder at index 0, so one
 * spinner position indexes both. Entries for which the filter returns true are left out.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BankSpinnerHelper {
    List<BankInfoMeta> bankMetas;
    BankFilter filter;
    List<String> items;
    Spinner spinner;

    public interface BankFilter {
        boolean accept(BankInfoMeta bankInfoMeta);
    }

    public BankSpinnerHelper(Spinner spinner, List<BankInfoMeta> datas, BankFilter filter) {
        this.filter = filter;
        this.spinner = spinner;
        this.items = buildItems(datas);
    }

    public Spinner getSpinner() {
        return this.spinner;
    }

    public String[] getDataArray() {
        return this.items.toArray(new String[this.items.size()]);
    }

    public void setAdapter(PostSpinnerAdapter adapter) {
        this.spinner.setAdapter(adapter);
    }

    /**
     * Assumes spinner positions follow the order of getDataArray, and position 0 returns the
     * placeholder record's id.
     */
    public String getSelectedBankId() {
        return this.bankMetas.get(this.spinner.getSelectedItemPosition()).getId();
    }

    private List<String> buildItems(List<BankInfoMeta> datas) {
        List<String> optList = new ArrayList<>(0);
        // Reassigned here, so building items also resets the parallel record list.
        this.bankMetas = new ArrayList(0);
        // First entry is an empty placeholder
        optList.add("");
        this.bankMetas.add(new BankInfoMeta());
        if (datas == null) {
            return optList;
        }
        Iterator<BankInfoMeta> iterator = datas.iterator();
        while (iterator.hasNext()) {
            BankInfoMeta item = iterator.next();
            if (!this.filter.accept(item)) {
                optList.add(item.getId());
                this.bankMetas.add(item);
            }
        }
        return optList;
    }

    /**
     * Returns the index of the first record with a matching id, and a blank or unknown id gives 0,
     * the placeholder. Example: records [placeholder, "A", "B"] with id "B" give 2.
     */
    private int indexOfBankId(String bankId) {
        if (StringUtils.isBlank(bankId)) {
            return 0;
        }
        int index = 0;
        Iterator<BankInfoMeta> iterator = this.bankMetas.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(iterator.next().getId(), bankId)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * A blank id leaves the current selection unchanged, and an unknown id selects the
     * placeholder.
     */
    public void selectBankById(String bankId) {
        if (!StringUtils.isBlank(bankId)) {
            int index = indexOfBankId(bankId);
            if (index >= 0) {
                this.spinner.setSelection(index);
            }
        }
    }
}
