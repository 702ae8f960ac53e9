/*
 * Turns each clip of a grid into a cell and wires its tap. The setters must run before getView,
 * which needs itemLayouts, itemBuilder, inflater and context; a tap also needs navController,
 * while itemDecorator, countsManager and model may stay null. getView picks the layout, then
 * reuses or builds the cell. It binds the clip and its count, loads the cue badge, sets or clears
 * the tap, and decorates last. A tap goes through CellClickListener to open, which chooses a
 * navigator call by column type.
 */
package com.dormevio.zhiyue.android.view.navigation.grid.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.personal.UserOtherCount;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.grid.builder.GridItemBuilder;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemStyles;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Makes the cells of a clip grid: the builder builds each cell in the layout that ItemLayouts picks,
 * shows the clip with its count of new items (when showCount is on) and its cue badge, and a tap opens
 * the clip through the navigator, by its column type as the main menu does. Section clips (types 48 and
 * 7) are not tappable.
 */
public class GridItemPresenter {
    Context context;
    ClipNavigator navController;
    LayoutInflater inflater;
    ItemLayouts itemLayouts;
    GridItemBuilder itemBuilder;
    ItemDecorator itemDecorator;
    /**
     * Width in pixels given to each newly built cell; 0 keeps the width the layout declares.
     */
    int itemWidth;
    ItemSpacing itemSpacing;
    /**
     * When off, getView passes a null count, so the builder hides the count view.
     */
    boolean showCount;
    /**
     * Read with model by countOf and hasNewContributions; if either is null, both give nothing.
     */
    AppCountsManager countsManager;
    ZhiyueModel model;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNavController(ClipNavigator navController) {
        this.navController = navController;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setItemLayouts(ItemLayouts itemLayouts) {
        this.itemLayouts = itemLayouts;
    }

    public void setItemBuilder(GridItemBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
    }

    public void setItemDecorator(ItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemSpacing(ItemSpacing itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public ItemSpacing getItemSpacing() {
        return itemSpacing;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public void setCountsManager(AppCountsManager countsManager) {
        this.countsManager = countsManager;
    }

    public void setModel(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The cell of a clip; a recycled cell is reused when it has the layout this clip needs.
     */
    public View getView(ClipMeta clip, View convertView, ViewGroup parent) {
        // The layout id is also stored as the cell's tag, so a recycled cell can be matched to the
        // layout it was built with.
        int layoutId = itemLayouts.layoutOf(clip);
        View view = convertView;
        // A recycled cell is reused only when its tag is this same layout id; a section cell
        // offered for a plain clip fails the check and a new cell is built.
        if (view == null || !Integer.valueOf(layoutId).equals(view.getTag())) {
            view = itemBuilder.build(inflater, layoutId, parent, itemWidth);
            view.setTag(layoutId);
        }
        itemBuilder.bind(view, clip, showCount ? countOf(clip) : null);
        // The badge loader needs a ViewGroup, so a cell made of a single view gets no badge.
        if (view instanceof ViewGroup) {
            AvatarLoader.load(context, (ViewGroup) view, clip);
        }
        // A cell may be recycled from a tappable clip, so this branch clears the old listener;
        // setClickable(false) must follow setOnClickListener because Android makes a view
        // clickable on any setOnClickListener call, even with null.
        if (MenuItemStyles.styleOf(clip.getColumnType()) == MenuItemStyles.STYLE_SECTION) {
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            // A fresh listener holds this clip and replaces whatever listener the recycled cell
            // had for an earlier clip.
            view.setOnClickListener(new CellClickListener(this, clip));
        }
        // Runs after binding and after the listener is set, so nothing in getView undoes the
        // decorator's changes.
        if (itemDecorator != null) {
            itemDecorator.decorate(view, clip);
        }
        return view;
    }

    /**
     * The clip's count of new items for the signed-in user, or null when none is known.
     */
    String countOf(ClipMeta clip) {
        if (countsManager == null || model == null) {
            return null;
        }
        // Counts are kept per user, and the map inside is keyed by clip id, so a clip missing from
        // it gives null.
        AppCounts counts = countsManager.getAppCounts(model.getUserId());
        if (counts == null || counts.getCount() == null) {
            return null;
        }
        return counts.getCount().get(clip.getId());
    }

    boolean hasNewContributions() {
        // Anonymous users never get the new-contributions flag.
        if (model == null || countsManager == null || model.isUserAnonymous()) {
            return false;
        }
        AppCounts counts = countsManager.getAppCounts(model.getUserId());
        // Built from both counts, but only getContribs is tested; any value above zero counts as
        // new contributions.
        return counts != null
                && new UserOtherCount(counts.getMpNewCount(), counts.getContribNewCount()).getContribs() > 0;
    }

    /**
     * Opens the clip by its column type, as the main menu's items do.
     */
    void open(ClipMeta clip) {
        // Section types 48 and 7 never reach this switch from a tap, because getView gives them no
        // listener. Types 6 and 20 pass null, types 2 and 3 and the default pass true, and type 19
        // opens by the clip's item id and name.
        switch (clip.getColumnType()) {
            case 4:
                navController.openContributions(clip, hasNewContributions());
                break;
            case 5:
                navController.openTypeFiveColumn();
                break;
            case 6:
                navController.openTypeSixColumn(null);
                break;
            case 17:
                navController.openTypeSeventeenColumn();
                break;
            case 20:
                navController.openTypeTwentyColumn(null);
                break;
            case 3:
                navController.openTypeThreeClip(clip, true);
                break;
            case 2:
                navController.openTypeTwoClip(clip, true);
                break;
            case 19:
                navController.openClipItem(clip.getItemId(), clip.getName());
                break;
            case 10:
                navController.openTypeTenColumn();
                break;
            default:
                navController.openClip(clip, true);
                break;
        }
    }

    @NBSInstrumented
    static final class CellClickListener implements View.OnClickListener {
        /**
         * Fixed when the cell is bound; rebinding a recycled cell creates a new listener, so a tap
         * never opens the cell's earlier clip.
         */
        final GridItemPresenter presenter;
        final ClipMeta clip;

        CellClickListener(GridItemPresenter presenter, ClipMeta clip) {
            this.presenter = presenter;
            this.clip = clip;
        }

        @Override
        public void onClick(View v) {
            // The enter and exit calls wrap the open call, so the instrumentation sees the whole
            // handling of the tap.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            presenter.open(clip);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
