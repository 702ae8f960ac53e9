/*
 * Shared base of the job-board list headers. It holds the activity, fragment, model and tab state,
 * builds the tab strip from a HomeBvo, and guards the location tab behind a permission dialog. The
 * constructor calls the subclass's initView, and ZhipinResumeListHeader calls fillTabs from bind.
 * TabSelectListener and the two dialog clicks read the protected fields directly.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public abstract class ZhipinMainListHeaderBase {

    protected Activity activity;
    protected String clipId = "";
    protected View headerView;
    protected ZhipinJobResumeFragment jobResumeFragment;
    protected int occupation = 0;
    protected OnTabSelectedListener onTabSelectedListener;
    /**
     * Index of the tab shown as selected. It starts at 1, matching the fallback set, and
     * TabSelectListener uses it to restore the previous tab when the location tab is refused.
     */
    public int selectedIndex = 1;
    /**
     * Sort value of the selected tab. Only fillTabs sets it, so it stays empty until the first
     * bind.
     */
    public String sort = "";
    protected HorizontalScrollNormalListTagView tagView;
    protected ViewGroup tabsContainer;
    public ArrayList<HorizontalScrollNormalListTagView.Item> tabItems = new ArrayList<>();
    protected ZhiyueApplication application;
    protected ZhiyueModel zhiyueModel;

    public interface OnTabSelectedListener {
        void onTabSelected(HorizontalScrollNormalListTagView tagView, int position, String value, int scrollX);
    }

    public abstract void bind(HomeBvo homeBvo);

    public abstract void initView();

    public abstract void onPause();

    public abstract void onResume();

    /**
     * initView runs here, before any subclass field initializers. A subclass field declared with
     * an initializer is therefore assigned again after initView returns, and headerView is always
     * null at this point.
     */
    public ZhipinMainListHeaderBase(Activity activity, String clipId, ZhipinJobResumeFragment jobResumeFragment) {
        this.activity = activity;
        this.jobResumeFragment = jobResumeFragment;
        this.clipId = clipId;
        this.application = (ZhiyueApplication) activity.getApplication();
        this.zhiyueModel = this.application.getModel();
        if (this.headerView == null) {
            initView();
        }
    }

    public View getHeaderView() {
        return this.headerView;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    protected void fillTabs(HomeBvo homeBvo) {
        tabItems.clear();
        List<HomeBvo.Tab> tabs = homeBvo.getTabs();
        int defaultTabIdx = 1;
        // With no tabs from the server, three fallback tabs are used: index 1 is selected with
        // sort "ding", and the third tab carries "lbs", the value TabSelectListener gates on
        // location.
        if (tabs == null || tabs.size() == 0) {
            tabItems.add(new HorizontalScrollNormalListTagView.Item(0, "最新", "new"));
            tabItems.add(new HorizontalScrollNormalListTagView.Item(1, "推荐", "ding"));
            tabItems.add(new HorizontalScrollNormalListTagView.Item(2, "附近", "lbs"));
            selectedIndex = defaultTabIdx;
            sort = "ding";
        } else {
            // For example, four tabs with a default of 2 give selectedIndex 2 and the sort of the
            // third tab. A default outside 0..size-1 matches no tab, so selectedIndex and sort
            // keep their previous values.
            defaultTabIdx = homeBvo.getDefaultTab();
            for (int i = 0; i < tabs.size(); i++) {
                HomeBvo.Tab tab = tabs.get(i);
                String title = tab.getTitle();
                String sort = tab.getSort();
                if (defaultTabIdx == i) {
                    selectedIndex = i;
                    // The local variable sort shadows the field, hence the this prefix.
                    this.sort = sort;
                }
                tabItems.add(new HorizontalScrollNormalListTagView.Item(i, title, sort));
            }
        }
        this.tagView.setVisibility(View.VISIBLE);
        this.tagView.setTextSize(15);
        this.tagView.setHeight(DisplayUtils.dpToPx(this.activity, 42.0f));
        this.tagView.setShowScrollHaveMore(false);
        this.tagView.setData(this.tabItems, selectedIndex);
        this.tagView.setCallback(new TabSelectListener(this));
    }

    public String getSort() {
        return sort;
    }

    public int getTabScrollX() {
        return this.tagView.getHorizontalScrollX();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Restores a selection and scroll offset, for example from getSelectedIndex and getTabScrollX.
     * It leaves sort as it is and does not itself call onTabSelectedListener.
     */
    public void selectTab(int tabIdx, int scrollX) {
        this.selectedIndex = tabIdx;
        this.tagView.setSelect(tabIdx);
        this.tagView.setHorizontalScrollX(scrollX);
    }

    /**
     * Returns true if either XXPermissions.isGranted call passes for the coarse or fine location name. The dialog is
     * shown and false returned only when both fail.
     */
    public boolean checkLocationPermission() {
        if (!XXPermissions.isGranted(this.activity, "android.permission.ACCESS_COARSE_LOCATION")
                && !XXPermissions.isGranted(this.activity, "android.permission.ACCESS_FINE_LOCATION")) {
            showLocationPermissionDialog();
            return false;
        }
        return true;
    }

    /**
     * The confirm listener requests the permissions and the cancel listener only logs. Either way,
     * checkLocationPermission has already returned false.
     */
    private void showLocationPermissionDialog() {
        CuttDialog.showSimpleDialog(this.activity, LayoutInflater.from(this.activity), "提示", "是用您的位置服务，为您精准推荐附近更近更好的职位", "立即开启", "取消", false, new LocationPermissionDialogClick(this), new LocationDenyClick(this));
    }
}
