/*
 * Backs a list whose first row is a header built once and reused, and whose other rows each show
 * one atom of the current CardLink, shifted down by one. setData stores the link and feeds its
 * headlines to the header pager; getView then reads atoms from the same CardLinkIndex. Each row's
 * layout is chosen per atom, and rowLayouts remembers which layout a recycled row came from so it
 * is only rebound to that layout. Row clicks go to the feed page, or to a listener set through
 * setItemClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragment;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkIndex;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;
import com.dormevio.zhiyue.android.view.widget.HeadlineView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The feed list of a clip page. Position 0 is the header (the headline pager, shown when the feed
 * has headlines, above the sort tabs); position n shows atom n-1. Feed items are bound by
 * MixFeedItemViewFactory; a plain article card is bound by its FeedArticleHolder and opens through the
 * feed page.
 */
public class ListAdapter2 extends BaseAdapter {

    /**
     * A row holder that binds a collected post card, under either name the holders give it;
     * bind hands on to onCardMetaAtom.
     */
    public interface CollectPostHolder {
        /**
         * Calling bind lands in onCardMetaAtom, so a holder can override either name and both
         * work; onCardMetaAtom does nothing unless overridden.
         */
        default void bind(CardMetaAtom atom) {
            onCardMetaAtom(atom);
        }

        default void onCardMetaAtom(CardMetaAtom atom) {
        }
    }

    /**
     * These two values must stay within the range 0 to getViewTypeCount() - 1, which is 0..1, as
     * the list widget requires.
     */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_ITEM = 1;
    static final int HEADER_POSITION = 0;

    final CardViewContext page;
    final FeedFragment feedLoader;
    final HeadlineView.OnHeadlineListener headlineListener;
    final FeedFilter clipSession;
    final MixFeedItemViewFactory.DetailActionCallback detailActionCallback;
    /**
     * Holds the link that setData last stored; getCount, getItem and getView all read atoms from
     * it.
     */
    final CardLinkIndex cardLinkHolder = new CardLinkIndex(null);
    /** The layout each recycled row was inflated from, so a row is reused only for the same layout. */
    final Map<View, Integer> rowLayouts = new WeakHashMap<View, Integer>();
    /**
     * When null, plain article rows fall back to feedLoader.onCardClicked.
     */
    View.OnClickListener itemClickListener;
    /**
     * Created on the first mix-feed row and then shared by every later bind.
     */
    MixFeedItemViewFactory.FeedItemOptions itemOptions;

    /**
     * These views are built lazily by getHeaderView and getTabContainer. Until the header exists,
     * headlineView is null, which is why onPause and onResume check it.
     */
    HeadlineView headlineView;
    LinearLayout headerView;
    LinearLayout tabContainer;
    NormalListTagView sortTagView;

    public ListAdapter2(CardViewContext page, FeedFragment feedLoader, HeadlineView.OnHeadlineListener headlineListener,
                        FeedFilter clipSession, MixFeedItemViewFactory.DetailActionCallback detailActionCallback) {
        this.page = page;
        this.feedLoader = feedLoader;
        this.headlineListener = headlineListener;
        this.clipSession = clipSession;
        this.detailActionCallback = detailActionCallback;
    }

    /** The header: headlines above the tab container. Built once. */
    View getHeaderView() {
        // The null check builds the header once; every later call returns the same instance.
        if (headerView == null) {
            headerView = new LinearLayout(page.getContext());
            headerView.setOrientation(LinearLayout.VERTICAL);
            // The pager is sized to the display's width in pixels.
            headlineView = new HeadlineView(page.getContext(), page.getDisplayMetrics().widthPixels, 4000,
                    headlineListener);
            // Stays hidden until setData finds at least one headline.
            headlineView.getRootView().setVisibility(View.GONE);
            headerView.addView(headlineView.getRootView());
            headerView.addView(getTabContainer());
        }
        return headerView;
    }

    /**
     * The tab area: the multi-tab row with the sort tags, the single-tab row with its label, and
     * the divider shown when neither is.
     */
    public ViewGroup getTabContainer() {
        // The rows get ids so that other code can find them by id inside this container. Only the
        // multi-tab row starts visible; the single tab and the divider start GONE.
        if (tabContainer == null) {
            tabContainer = new LinearLayout(page.getContext());
            tabContainer.setOrientation(LinearLayout.VERTICAL);

            LinearLayout multiTabs = new LinearLayout(page.getContext());
            multiTabs.setId(R.id.ll_mfs_multi_tabs);
            multiTabs.addView(getSortTagView(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tabContainer.addView(multiTabs);

            LinearLayout singleTab = new LinearLayout(page.getContext());
            singleTab.setId(R.id.ll_mfs_single_tab);
            singleTab.setVisibility(View.GONE);
            TextView singleTabText = new TextView(page.getContext());
            singleTabText.setId(R.id.tv_mfs_single_tab);
            // A 10dp padding is converted to pixels for the current screen density.
            int padding = DisplayUtils.dp2px(page.getContext(), 10);
            singleTabText.setPadding(padding, padding, padding, padding);
            singleTab.addView(singleTabText);
            tabContainer.addView(singleTab);

            View line = new View(page.getContext());
            line.setId(R.id.v_mfs_halvingline);
            line.setBackgroundColor(page.getResources().getColor(R.color.iOS7_l__district));
            line.setVisibility(View.GONE);
            tabContainer.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(page.getContext(), 5)));
        }
        return tabContainer;
    }

    public NormalListTagView getSortTagView() {
        if (sortTagView == null) {
            sortTagView = new NormalListTagView(page.getContext());
        }
        return sortTagView;
    }

    public CardLink getCurrentLink() {
        return cardLinkHolder.getCardLink();
    }

    /** Headlines go to the header pager; the other atoms are the rows. */
    public void setData(CardLink link) {
        // The headlines are split off before the link is stored, so getHeadLines below reads the
        // split result.
        if (link != null) {
            link.splitHeadline(true);
        }
        cardLinkHolder.setCardLink(link);
        // setData can run before the list has asked for its header, so the header is built here
        // first, making headlineView non-null for the lines below.
        getHeaderView();
        headlineView.setData(link != null ? link.getHeadLines() : null);
        // For example, clear() passes null here, which hides the pager; a link with an empty
        // headline list also hides it.
        boolean hasHeadlines = link != null && link.getHeadLines() != null && !link.getHeadLines().isEmpty();
        headlineView.getRootView().setVisibility(hasHeadlines ? View.VISIBLE : View.GONE);
        // Only the pager is refreshed here; the list itself is refreshed by the caller, or by
        // clear, which does it itself.
        headlineView.notifyDataSetChanged();
    }

    public void clear() {
        setData(null);
        notifyDataSetChanged();
    }

    /** Replaces the opening of plain article rows (by default the feed page opens the card). */
    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onPause() {
        if (headlineView != null) {
            headlineView.onPause();
        }
    }

    public void onResume() {
        if (headlineView != null) {
            headlineView.onResume();
        }
    }

    /** A pull down brings the headlines back into view: their pager scrolls again. */
    public void onPullDown() {
        // This only resumes the headline pager. It does not reload any data.
        onResume();
    }

    /** The list position of the row that holds the sort tabs (the header row). */
    public int getScrollPosition() {
        // The header row is always at position 0.
        return HEADER_POSITION;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives the header type and position 3 gives the item type.
        return position == HEADER_POSITION ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getCount() {
        // The extra row is the header. For example, 5 atoms give 6 rows, and an empty link gives
        // only the header.
        return cardLinkHolder.getAtomCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // List position 1 maps to atom 0.
        return position == HEADER_POSITION ? null : cardLinkHolder.getAtom(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == HEADER_POSITION) {
            // The header is returned whatever convertView is, because one header instance serves
            // this position.
            return getHeaderView();
        }
        final int atomPosition = position - 1;
        final CardMetaAtom atom = cardLinkHolder.getAtom(atomPosition);
        final MixFeedItemBvo vo = atom != null ? atom.getMixFeedItemBvo() : null;
        // A mix-feed item gets the layout the factory resolves, with all three flags false; any
        // other atom gets the plain article layout.
        int layoutId = vo != null ? MixFeedItemViewFactory.resolveLayoutIdFull(vo, false, false, false)
                : R.layout.nav_district_menu_feed_item;
        // The row is reused only if rowLayouts records the same layout for it. A view the map does
        // not know gives null and is inflated again. The Integer is unboxed, so the != test
        // compares values.
        Integer convertLayout = convertView == null ? null : rowLayouts.get(convertView);
        if (convertLayout == null || convertLayout != layoutId) {
            convertView = page.getInflater().inflate(layoutId, parent, false);
            rowLayouts.put(convertView, layoutId);
            // The holder type follows the same choice as the layout: a factory holder for a
            // mix-feed item, a FeedArticleHolder otherwise.
            convertView.setTag(vo != null ? new MixFeedItemViewFactory((Activity) page.getContext())
                    .createViewHolder(convertView, layoutId) : new FeedArticleHolder((ViewGroup) convertView, page.getContext()));
        }
        // A missing atom leaves the row inflated but unbound.
        if (atom == null) {
            return convertView;
        }
        if (vo != null) {
            if (itemOptions == null) {
                itemOptions = new MixFeedItemViewFactory.FeedItemOptions();
            }
            // The ItemPosition carries the atom's index, not the list position, together with the
            // layout id.
            new MixFeedItemViewFactory((Activity) page.getContext(), null, detailActionCallback, null)
                    .bindTypeSwitch(convertView, vo, new GenericListController.ItemPosition(atomPosition, layoutId),
                            itemOptions);
            // A row of a second-hand page opens its article through the page, as SecondHandFeedAdapter's rows.
            if (clipSession.showType == CardLink.LIST_SHOW_TYPE_SECOND_HAND && vo.getArticle() != null) {
                // This listener is set only for second-hand rows that have an article.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card meta is built from the article and handed to the feed page
                        // first; the detail callback is told after that.
                        feedLoader.onCardClicked(page.getZhiyueModel().getCardMetaBuilder().buildCardMeta(vo.getArticle()));
                        detailActionCallback.onDetailAction(vo.getArticle());
                    }
                });
            }
        } else {
            ((CollectPostHolder) convertView.getTag()).bind(atom);
            // A listener from setItemClickListener replaces the default opening for plain rows.
            if (itemClickListener != null) {
                convertView.setOnClickListener(itemClickListener);
            } else {
                // The listener is set again on every bind, so a recycled row opens the atom it
                // shows now, not an earlier one.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedLoader.onCardClicked(atom);
                    }
                });
            }
        }
        return convertView;
    }
}
