/*
 * Backs the region ListView with three row kinds: a placeholder row when there are no regions, an
 * optional search header at position 0, and one row per PortalRegion. Region rows are recycled
 * through a ViewHolder kept as the view tag. Binding highlights the current region with a check
 * icon and gives every other region a RegionClickListener, which leads to a confirm dialog and
 * then RegionSelectCallback. setRegions replaces the list wholesale and decides whether the
 * placeholder shows its no-result text. The header row opens a RegionSearchDialog through
 * SearchClickListener2.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.task.RegionService;

import java.util.ArrayList;
import java.util.List;

public class PortalRegionAdapter extends BaseAdapter {
    /**
     * Never null after construction or setRegions, because a null argument is swapped for an empty
     * list; getCount and getView call size() and get() on it without checks.
     */
    private List<PortalRegion> regions;
    LayoutInflater inflater;
    ZhiyueApplication app;
    Activity activity;

    /**
     * Only read by the search header click, which passes it to RegionSearchDialog.show.
     */
    FeedFilter contextProvider;
    private final boolean showSearchHeader;

    /**
     * Compared with each bound region's id; the matching row is drawn as selected and gets no
     * click handler.
     */
    String currentRegionId;

    /**
     * When true, the placeholder row shows its no-region text; when false that text is INVISIBLE,
     * so it still takes up its space.
     */
    private boolean noResultHint;

    /**
     * Set only by the eight-argument constructor and null otherwise; RegionSelectCallback
     * dismisses it when the host activity is a FixNavActivity.
     */
    Dialog dialog;

    /**
     * Variant without a dialog, so dialog stays null and nothing is dismissed after a choice.
     */
    public PortalRegionAdapter(List<PortalRegion> regions, LayoutInflater inflater, ZhiyueApplication app,
                               Activity activity, FeedFilter contextProvider, boolean showSearchHeader, String currentRegionId) {
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
        this.contextProvider = contextProvider;
        this.showSearchHeader = showSearchHeader;
        this.currentRegionId = currentRegionId;
        this.noResultHint = false;
    }

    public PortalRegionAdapter(List<PortalRegion> regions, LayoutInflater inflater,
                               ZhiyueApplication app, Activity activity, FeedFilter contextProvider,
                               boolean showSearchHeader, String currentRegionId, Dialog dialog) {
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.inflater = inflater;
        this.app = app;
        this.activity = activity;
        this.contextProvider = contextProvider;
        this.showSearchHeader = showSearchHeader;
        this.currentRegionId = currentRegionId;
        this.noResultHint = false;
        this.dialog = dialog;
    }

    /**
     * notifyDataSetChanged makes the ListView call getCount and getView again, so the new list and
     * hint flag take effect at once.
     */
    public void setRegions(List<PortalRegion> regions, boolean noResultHint) {
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.noResultHint = noResultHint;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields exactly one row even with the header enabled, so the header is
        // hidden then; 4 regions give 5 rows with the header and 4 without it.
        if (regions.size() == 0) {
            // 添加一项空占位view
            return 1;
        } else if (showSearchHeader) {
            return regions.size() + 1;
        } else {
            return regions.size();
        }
    }

    /**
     * 1 = empty
     * 2 = search header
     * 0 = item
     */
    @Override
    public int getItemViewType(int position) {
        // Emptiness is tested before the header flag, so with no regions position 0 is the
        // placeholder and never the search header.
        if (position == 0 && (regions == null || regions.size() == 0))
            return 1;
        else if (position == 0 && showSearchHeader)
            return 2;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so region lookups happen inside getView rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, 0, 1 and 2, or the ListView's
        // recycler would mix up row kinds.
        return 3;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // 空view，用于列表中没有匹配时的default情况
        View view;
        // Placeholder and header rows are inflated fresh on every call and ignore convertView;
        // only region rows are recycled.
        if (getItemViewType(position) == 1) {
            view = inflater.inflate(R.layout.region_empty_item, null);
            if (this.noResultHint) {
                view.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == 2) {
            view = inflater.inflate(R.layout.region_search_item, null);
            if (view != null) {
                view.setOnClickListener(new SearchClickListener2(this));
            }
        } else {
            // With the header in place, rows shift by one: position 3 maps to regions.get(2),
            // while without the header it maps to regions.get(3).
            int i = showSearchHeader ? position - 1 : position;
            PortalRegion region = regions.get(i);

            // A recycled view is reused only if its tag is a ViewHolder; any other view is
            // replaced by a newly inflated region row.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = createHolderView();
            }

            ViewHolder holder = (PortalRegionAdapter.ViewHolder) convertView.getTag();
            holder.bind(region);
            view = convertView;
        }
        return view;
    }

    private View createHolderView() {
        View view = inflater.inflate(R.layout.region_list_item, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    /**
     * Caches one region row's child views; its adapter field gives the row's click listeners and
     * callback the app, activity and inflater.
     */
    class ViewHolder {
        final PortalRegionAdapter adapter = PortalRegionAdapter.this;
        View view;
        TextView name;
        View moveArea;
        ImageView checkedIcon;
        TextView distanceText;

        public ViewHolder(View view) {
            this.view = view;
            this.name = (TextView) view.findViewById(R.id.text_name);
            this.moveArea = view.findViewById(R.id.move_area);
            this.checkedIcon = (ImageView) view.findViewById(R.id.image_checked);
            this.distanceText = (TextView) view.findViewById(R.id.text_distance);
        }

        public void bind(PortalRegion region) {
            name.setText(region.getName());
            // Distance is shown in metres only when it is positive, so 350 displays as "350米"
            // while 0 or a negative value hides the text.
            if (region.getDistance() > 0) {
                distanceText.setText(region.getDistance() + "米");
                distanceText.setVisibility(View.VISIBLE);
            } else {
                distanceText.setVisibility(View.GONE);
            }

            // A new callback is made on every bind, tied to this holder and therefore to this
            // adapter's activity.
            RegionService.ChosenCallback callback = new RegionSelectCallback(this);

            if (StringUtils.equals(currentRegionId, region.getId())) {
                // The listener must be cleared here because a recycled row may still hold one from
                // a region it showed before.
                moveArea.setOnClickListener(null);
                name.setTextColor(activity.getResources().getColor(R.color.iOS7_c0));
                checkedIcon.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(activity.getResources().getColor(R.color.font_black));
                checkedIcon.setVisibility(View.GONE);
                // The listener keeps this holder, the region and the callback together, so a later
                // confirm acts on this exact region.
                moveArea.setOnClickListener(new RegionClickListener(this, region, callback));
            }
        }
    }
}
