/*
 * Builds five filter panels stacked in one FrameLayout, and show() makes exactly one of them
 * visible. Each holder owns one panel's widgets and selection state, and its click listeners get
 * that holder and this view. FilterController.loadFilters must be called to fill panel 2 (through
 * an async types task) and panel 3 (through a paged region list). Panels 1 and 4 use fixed lists,
 * and panel 5 is a form. The listener field stays null until setItab5 sets it.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.second_hands.ITABImp;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.RegionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The drop-down filter of the second-hand goods list. Panel 1 picks the sort order, 2 the goods
 * type (first and second level), 3 the area, 4 the trade type and 5 the price/new/featured filter.
 * Each choice goes to the ITABImp set for its panel.
 */
public class SecondFilterView extends FrameLayout {

    /** Hears the confirmed or reset filter of panel 5. */
    public interface OnFilterChangedListener {
        /**
         * Receives the FilterParams object that panel 5 holds.
         */
        void onFilterChanged(FilterParams params);
    }

    /** Hears a first-level type being chosen together with its second-level types. */
    public interface SubSortCallback {
        /**
         * subList may be null; the sort holder then shows only the whole-type row.
         */
        void onSortSelected(IdNameMeta meta, List<IdNameMeta> subList);
    }

    /**
     * Must be an Activity, because AreaFilterHolder.load casts it to one.
     */
    final Context context;
    ITABImp switchListener1;
    ITABImp switchListener2;
    ITABImp switchListener3;
    ITABImp switchListener4;
    ITABImp switchListener5;
    OnFilterChangedListener listener;

    final RegionFilterHolder regionHolder;
    final SortFilterHolder sortHolder;
    final AreaFilterHolder areaHolder;
    final ChoiceFilterHolder choiceHolder;
    final FilterHolder filterHolder;
    final FilterController controller = new FilterController();
    /**
     * 0 while hidden; otherwise the number of the panel last passed to show().
     */
    int shownPanel;

    public SecondFilterView(Context context) {
        this(context, null);
    }

    public SecondFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // addPanel adds children in this order, so child indices 0 to 4 are panels 1 to 5. They
        // overlap in the frame, so only one should be visible at a time.
        regionHolder = new RegionFilterHolder(addPanel(new ListView(context)));
        LinearLayout typePanel = new LinearLayout(context);
        // Width 0 with weight 1 gives each list half the row. SortFilterHolder reads them as child
        // 0 (first level) and child 1 (second level), so their order matters.
        typePanel.addView(new ListView(context), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        typePanel.addView(new ListView(context), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sortHolder = new SortFilterHolder(addPanel(typePanel));
        areaHolder = new AreaFilterHolder(addPanel(new LoadMoreListView(context)));
        choiceHolder = new ChoiceFilterHolder(addPanel(new ListView(context)));
        filterHolder = new FilterHolder(addPanel(new LinearLayout(context)));
        // Starts hidden with shownPanel 0, so the first show() of any panel opens it.
        setVisibility(GONE);
    }

    /** Adds one panel below the tabs, on a plain background so the list behind stays hidden. */
    private View addPanel(View panel) {
        // Each panel is MATCH_PARENT wide and only as tall as its content.
        panel.setBackgroundColor(Color.WHITE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return panel;
    }

    private TextView newText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // These padding values are in pixels, not dp. The view is used for the reset and confirm
        // buttons of panel 5.
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public FilterController getController() {
        return controller;
    }

    /** Shows panel 1 to 5; asking again for the panel already shown closes the filter. */
    public void show(int panel) {
        // Both conditions must hold. For example, show(2) followed by show(2) hides the view,
        // show(2) followed by show(3) switches panels, and a view hidden elsewhere while
        // shownPanel is still 2 reopens on show(2).
        if (getVisibility() == VISIBLE && shownPanel == panel) {
            hide();
            return;
        }
        shownPanel = panel;
        // A value outside 1 to 5 hides every panel but still makes the frame visible.
        regionHolder.panel.setVisibility(panel == 1 ? VISIBLE : GONE);
        sortHolder.panel.setVisibility(panel == 2 ? VISIBLE : GONE);
        areaHolder.panel.setVisibility(panel == 3 ? VISIBLE : GONE);
        choiceHolder.panel.setVisibility(panel == 4 ? VISIBLE : GONE);
        filterHolder.panel.setVisibility(panel == 5 ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Resetting to 0 lets the next show() of the same panel open it instead of toggling it
        // shut.
        shownPanel = 0;
        setVisibility(GONE);
    }

    public void setItab1(ITABImp itab) {
        switchListener1 = itab;
    }

    public void setItab2(ITABImp itab) {
        switchListener2 = itab;
    }

    public void setItab3(ITABImp itab) {
        switchListener3 = itab;
    }

    public void setItab4(ITABImp itab) {
        switchListener4 = itab;
    }

    public void setItab5(final ITABImp itab) {
        switchListener5 = itab;
        // itab is final so the anonymous listener can capture it. Each call replaces the previous
        // listener.
        listener = new OnFilterChangedListener() {
            @Override
            public void onFilterChanged(FilterParams params) {
                itab.switch5(params);
            }
        };
    }

    /** Loads what the panels offer: the goods types of a clip and the regions of the app. */
    public class FilterController {
        /**
         * clipId is stored on the holder before the task is built with that holder. Panel 3 is
         * loaded in the same call.
         */
        public void loadFilters(String clipId, String typeId) {
            sortHolder.clipId = clipId;
            new AllSecondHandTypesTask(sortHolder, SecondFilterView.this)
                    .setCallback(new SortListCallback(sortHolder, SecondFilterView.this))
                    .execute();
            areaHolder.load();
        }
    }

    /** Rows of IdNameMeta names; a row click listener gets the row's index as its tag. */
    class NameListAdapter extends BaseAdapter {
        final int layoutRes;
        final int titleRes;
        View.OnClickListener clickListener;
        /**
         * The list is final and refilled in place, so anything holding a reference to it, such as
         * SortTabHolder, sees every later setData.
         */
        final List<IdNameMeta> list = new ArrayList<>();

        NameListAdapter(int layoutRes, int titleRes) {
            this.layoutRes = layoutRes;
            this.titleRes = titleRes;
        }

        public void setData(List<IdNameMeta> data) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
            // Notifying makes the ListView rebind its visible rows to the new contents.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, so the text, tag and listener are rebound on every call. For
            // example, a row first bound at 0 and reused for position 7 then carries tag 7.
            View view = convertView != null ? convertView : View.inflate(context, layoutRes, null);
            ((TextView) view.findViewById(titleRes)).setText(list.get(position).getName());
            if (clickListener != null) {
                view.setTag(Integer.valueOf(position));
                view.setOnClickListener(clickListener);
            }
            return view;
        }
    }

    /** Panel 1: the sort orders. */
    class RegionFilterHolder {
        final View panel;
        final SecondFilterView filterView = SecondFilterView.this;
        /**
         * Four fixed sort orders with ids "0" to "3".
         */
        final List<IdNameMeta> regionItems = Arrays.asList(
                new IdNameMeta("0", "默认排序"), new IdNameMeta("1", "最新发布"),
                new IdNameMeta("2", "价格最低"), new IdNameMeta("3", "价格最高"));
        View selectedView;
        int position;

        RegionFilterHolder(View panel) {
            this.panel = panel;
            ListView listView = (ListView) panel;
            NameListAdapter adapter = new NameListAdapter(R.layout.item_second_sort_layout, R.id.tv_issl_title);
            adapter.setData(regionItems);
            listView.setAdapter(adapter);
            // Item clicks go to FilterRegionItemClickListener with this holder, which can close
            // the filter through hide().
            listView.setOnItemClickListener(new FilterRegionItemClickListener(this, filterView));
        }

        void hide() {
            filterView.hide();
        }
    }

    /** Panel 2: first-level types on the left, the chosen one's second-level types on the right. */
    class SortFilterHolder implements SubSortCallback {
        final View panel;
        final SecondFilterView filterView = SecondFilterView.this;
        /**
         * The manager is built during construction, so the application instance and its model must
         * exist before this view is created.
         */
        final SecondHandManager service = new SecondHandManager(ZhiyueApplication.getInstance().getModel());
        final SubSortCallback subSortCallback = this;
        final NameListAdapter sortAdapter = new NameListAdapter(R.layout.item_second_classify_layout, R.id.tv_iscll_title);
        final NameListAdapter subAdapter = new NameListAdapter(R.layout.item_second_sort_layout, R.id.tv_issl_title);
        String clipId;
        View selectedSortTab;
        View selectedAreaView;
        /**
         * -1 means no row is chosen yet in either list.
         */
        int selectedSortPosition = -1;
        int selectedAreaPosition = -1;

        SortFilterHolder(View panel) {
            this.panel = panel;
            // Only the first-level list gets a row listener here. The second-level rows stay
            // unclickable until onSortSelected sets one.
            sortAdapter.clickListener = new SortTabClickListener(new SortTabHolder(this));
            ((ListView) ((ViewGroup) panel).getChildAt(0)).setAdapter(sortAdapter);
            ((ListView) ((ViewGroup) panel).getChildAt(1)).setAdapter(subAdapter);
        }

        @Override
        public void onSortSelected(IdNameMeta meta, List<IdNameMeta> subList) {
            // The first row stands for the whole first-level type.
            List<IdNameMeta> rows = new ArrayList<>();
            // For a type with id "7" and two subtypes, this makes three rows: ("7", the
            // area_ignore text) followed by the two subtypes. A null subList leaves just the first
            // row.
            rows.add(new IdNameMeta(meta.getId(), context.getString(R.string.area_ignore)));
            if (subList != null) {
                rows.addAll(subList);
            }
            // The listener is set before setData so that the rows rebound by notifyDataSetChanged
            // get the listener for this type. selectedAreaView is cleared because those row views
            // now show other items.
            subAdapter.clickListener = new AreaTabClickListener(new AreaTabHolder(this, rows, meta));
            selectedAreaView = null;
            subAdapter.setData(rows);
        }

        void hide() {
            filterView.hide();
        }

        /** The first-level rows, as the sort adapter shows them. */
        class SortTabHolder {
            final SortFilterHolder sortHolder;
            final List<IdNameMeta> list;

            SortTabHolder(SortFilterHolder sortHolder) {
                this.sortHolder = sortHolder;
                // This aliases sortAdapter.list, so it follows later setData calls.
                this.list = sortHolder.sortAdapter.list;
            }
        }

        /** The second-level rows of one first-level type; row 0 is that type as a whole. */
        class AreaTabHolder {
            final SortFilterHolder sortHolder;
            /**
             * The rows built in onSortSelected, not the adapter's own list, but with the same
             * contents.
             */
            final List<IdNameMeta> list;
            final IdNameMeta allItem;

            AreaTabHolder(SortFilterHolder sortHolder, List<IdNameMeta> list, IdNameMeta allItem) {
                this.sortHolder = sortHolder;
                this.list = list;
                this.allItem = allItem;
            }
        }
    }

    /** Panel 3: the app's regions, paged. */
    class AreaFilterHolder {
        final View panel;
        final SecondFilterView filterView = SecondFilterView.this;
        /**
         * Built during construction from the application instance, like the sort holder's manager.
         */
        final RegionService regionService = new RegionService(ZhiyueApplication.getInstance().getModel(), ZhiyueApplication.getInstance());
        LoadMoreController<PortalRegion> listController;
        PortalRegions regions;
        View selectedView;
        /**
         * -1 means no region is chosen yet.
         */
        int position = -1;

        AreaFilterHolder(View panel) {
            this.panel = panel;
        }

        void load() {
            // The cast needs an Activity context. The controller is kept, so only the first call
            // builds it.
            if (listController == null) {
                // The controller asks for the first page as it is made.
                listController = new LoadMoreController<PortalRegion>((Activity) context, R.layout.item_second_region_layout,
                        (LoadMoreListView) panel, null, new RegionListAdapter(this, filterView),
                        new RegionLoadCallback(this, filterView, new PortalRegionsCallback(this, filterView)));
            } else {
                // Later calls reload the regions of the current app through a new
                // PortalRegionsCallback, rather than building a second controller.
                regionService.loadRegions(ZhiyueApplication.getInstance().getAppId(), "", new PortalRegionsCallback(this, filterView), false);
            }
        }

        void hide() {
            filterView.hide();
        }
    }

    /** Panel 4: the trade types, index 0 sells and 1 buys. */
    class ChoiceFilterHolder {
        final View panel;
        final SecondFilterView filterView = SecondFilterView.this;
        final List<String> values = Arrays.asList("转出", "求购");
        final ChoiceAdapter adapter = new ChoiceAdapter();
        View selectedView;
        int position;

        ChoiceFilterHolder(View panel) {
            this.panel = panel;
            ((ListView) panel).setAdapter(adapter);
            ((ListView) panel).setOnItemClickListener(new FilterItemClickListener(this, filterView));
        }

        void hide() {
            filterView.hide();
        }

        class ChoiceAdapter extends BaseAdapter {
            /**
             * -1 leaves every row unhighlighted until update() is called.
             */
            int selected = -1;

            void update(int position) {
                selected = position;
                // Notifying rebinds the visible rows so that only the new index shows as selected.
                notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return values.size();
            }

            @Override
            public Object getItem(int position) {
                return values.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : View.inflate(context, R.layout.item_second_sort_layout, null);
                TextView title = (TextView) view.findViewById(R.id.tv_issl_title);
                title.setText(values.get(position));
                // Selection is set to true or false on every bind, so a recycled row does not keep
                // an old highlight. Both the row and its title are set so that selectors on either
                // respond.
                view.setSelected(position == selected);
                title.setSelected(position == selected);
                return view;
            }
        }
    }

    /** Panel 5: new/featured boxes, price presets and a typed price range. */
    class FilterHolder {
        final View panel;
        final SecondFilterView filterView = SecondFilterView.this;
        /**
         * A single params object lives as long as the holder.
         */
        final FilterParams filterParams = new FilterParams();
        final List<String> values = Arrays.asList("100", "500", "1000", "5000");
        final CheckBox newCheckBox;
        final CheckBox featuredCheckBox;
        final EditText minPriceEdit;
        final EditText maxPriceEdit;
        View selectedView;

        FilterHolder(View panel) {
            this.panel = panel;
            LinearLayout layout = (LinearLayout) panel;
            layout.setOrientation(LinearLayout.VERTICAL);
            newCheckBox = new CheckBox(context);
            newCheckBox.setText("全新");
            featuredCheckBox = new CheckBox(context);
            featuredCheckBox.setText("精选");
            GridView priceGrid = new GridView(context);
            // With four presets the grid has four columns, so every preset sits in one row.
            priceGrid.setNumColumns(values.size());
            minPriceEdit = new EditText(context);
            minPriceEdit.setHint("最低价");
            // Number input limits the keyboard to digits.
            minPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxPriceEdit = new EditText(context);
            maxPriceEdit.setHint("最高价");
            maxPriceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            LinearLayout buttons = new LinearLayout(context);
            TextView reset = newText("重置");
            TextView confirm = newText("确定");
            // Equal weights split the button row in half between reset and confirm.
            buttons.addView(reset, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // The order of addition sets the vertical order: new, featured, price presets,
            // minimum, maximum, then buttons.
            layout.addView(newCheckBox);
            layout.addView(featuredCheckBox);
            layout.addView(priceGrid);
            layout.addView(minPriceEdit);
            layout.addView(maxPriceEdit);
            layout.addView(buttons);
            priceGrid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, values));
            priceGrid.setOnItemClickListener(new FilterColorItemClickListener(this, filterView));
            // Each price box has its own watcher.
            minPriceEdit.addTextChangedListener(new FilterTextWatcher(this, filterView));
            maxPriceEdit.addTextChangedListener(new FilterTextWatcher(this, filterView));
            // The touch listener sits on the whole panel, not on a single field.
            panel.setOnTouchListener(new FilterTouchListener(this, filterView));
            reset.setOnClickListener(new FilterResetListener(this, filterView));
            confirm.setOnClickListener(new FilterConfirmListener(this, filterView));
        }

        void hide() {
            filterView.hide();
        }
    }
}
