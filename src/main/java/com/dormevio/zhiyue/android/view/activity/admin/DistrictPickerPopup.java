package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.Map;
import java.util.TreeMap;

/**
 * A two-level picker under an anchor view: the left list holds the top-level types, the right
 * list the sub-types of the chosen one. Picking a sub-type closes the popup and reports both.
 * The lists are filled by the Callback given at construction.
 */
public class DistrictPickerPopup extends PopupWindow {

    /** Fills the lists: the top level once, the second level for each chosen top-level item. */
    public interface Callback {
        void loadSortList(GenericListController picker, View emptyView, View loadingView);

        void loadSubSortList(GenericListController picker, IdNameMeta selectedMeta);
    }

    /** Told which top-level item and which sub-item were picked. */
    public interface OnTypeSelectedListener {
        void onTypeSelected(IdNameMeta item, IdNameMeta subItem);
    }

    /** Loads the second level when a top-level item is chosen. */
    interface FirstLevelListener {
        void loadSecondLevel(GenericListController controller, IdNameMeta meta);
    }

    /** Told the pair picked in the second level. */
    interface SecondLevelListener {
        void onDistrictSelected(IdNameMeta first, IdNameMeta second);
    }

    class FirstLevelHolder extends GenericListController.ViewHolder {
        TextView nameText;
        View lineView;
    }

    class SecondLevelHolder extends GenericListController.ViewHolder {
        TextView nameText;
        ImageView checkIcon;
    }

    final Activity activity;
    final Callback listener;
    final FirstLevelAdapter firstLevelController;
    final SecondLevelAdapter secondLevelController;
    /** Position in the first list → chosen. */
    Map<Integer, Boolean> firstSelection = new TreeMap<>();
    /** Position in the second list → chosen, for the current first-level item. */
    Map<Integer, Boolean> secondSelection = new TreeMap<>();
    Map<Integer, Map<Integer, Boolean>> secondSelectionsByFirst = new TreeMap<>();
    int selectedFirstKey;
    IdNameMeta selectedFirstMeta;
    FirstLevelListener onFirstLevelSelected;
    SecondLevelListener onSecondLevelSelected;
    boolean loaded;
    final View emptyView;
    final View loadingView;

    public DistrictPickerPopup(Activity activity, Callback callback) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_district_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.listener = callback;
        View root = getContentView();
        emptyView = root.findViewById(R.id.tv_district_empty);
        loadingView = root.findViewById(R.id.pb_district_loading);
        firstLevelController = new FirstLevelAdapter(this, activity, R.layout.list_sort_item, null, null,
                (ListView) root.findViewById(R.id.lv_district_first), new DistrictItemBinder(this));
        secondLevelController = new SecondLevelAdapter(this, activity, R.layout.list_sort_sub_item, null, null,
                (ListView) root.findViewById(R.id.lv_district_second), new SecondLevelBinder(this));
        root.setOnTouchListener(new OutsideTouchDismissListener(this, activity));
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        onFirstLevelSelected = new FirstLevelListener() {
            @Override
            public void loadSecondLevel(GenericListController controller, IdNameMeta meta) {
                if (listener != null) {
                    listener.loadSubSortList(controller, meta);
                }
            }
        };
    }

    public void setOnTypeSelectedListener(final OnTypeSelectedListener l) {
        onSecondLevelSelected = l == null ? null : new SecondLevelListener() {
            @Override
            public void onDistrictSelected(IdNameMeta first, IdNameMeta second) {
                l.onTypeSelected(first, second);
            }
        };
    }

    public void setSelectCallback(OnTypeSelectedListener l) {
        setOnTypeSelectedListener(l);
    }

    /** Opens under the anchor, loading the top level the first time. */
    public void show(View anchor) {
        if (!loaded && listener != null) {
            loaded = true;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            listener.loadSortList(firstLevelController, emptyView, loadingView);
        }
        showAsDropDown(anchor);
    }
}
