/*
 * Adapts a card link of feed atoms to a list whose position 0 is the headline header and whose
 * later positions map to atom index position minus one. setCardLink splits out headlines, passes
 * them and the pinned atoms with a non-zero pin type to the lazily created SecondHandHeadLineView,
 * and counts pinned rows; notifyDataSetChanged refreshes the header and recounts. getItemViewType
 * uses that count to route leading pinned rows to SecondHandDetailHolder and the rest to layouts
 * from MixFeedItemViewFactory. Host pause and resume reach the header only once it exists.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.holder.MixFeedItemViewHolder;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragmentBase;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkIndex;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;
import com.dormevio.zhiyue.android.view.widget.SecondHandHeadLineView;

import java.util.ArrayList;

public class SecondHandFeedAdapter extends BaseAdapter {

    /**
     * Creates the header view on first use, so portal data can arrive before any card link.
     */
    public void bindPortal(SecondHandPortalData portal, String title) {
        getHeadLineView().bindPortalData(portal, title);
    }

    private SecondHandHeadLineView secondHandHeadLineViewController;

    /**
     * Built once with the host's screen width; the pager height is 0.312 of that width, e.g. (int)
     * 336.96 = 336 px on a 1080 px screen.
     */
    private SecondHandHeadLineView getHeadLineView() {
        if (secondHandHeadLineViewController == null) {
            secondHandHeadLineViewController = new SecondHandHeadLineView(this.host,
                    host.getDisplayMetrics().widthPixels, 4000, feedListener, feedCallback, feedSetting);
            secondHandHeadLineViewController.setPagerHeight((int) (host.getDisplayMetrics().widthPixels * 0.312f));
        }

        return secondHandHeadLineViewController;
    }

    /**
     * Both lifecycle calls do nothing until the header has been created.
     */
    public void onPauseFeed() {
        if (secondHandHeadLineViewController != null) {
            secondHandHeadLineViewController.onPause();
        }
    }


    public void onResumeFeed() {
        if (secondHandHeadLineViewController != null) {
            secondHandHeadLineViewController.onResume();
        }
    }


    final CardViewContext host;
    /**
     * Owns the current card link; every atom index in this adapter points into it.
     */
    CardLinkIndex cardLinkHolder;
    FeedFragmentBase feedCallback;

    SecondHandUserActionListener userActionListener;
    final SecondHandHeadLineView.OnHeadLineActionListener feedListener;
    FeedFilter feedSetting;
    MixFeedItemViewFactory.DetailActionCallback itemListener;

    View.OnClickListener headerClickListener;

    /**
     * Number of pinned rows drawn with the dynamic layout; read by getItemViewType.
     */
    int pinnedCount = 0;

    public SecondHandFeedAdapter(CardViewContext host,
                                 FeedFragmentBase feedCallback, SecondHandHeadLineView.OnHeadLineActionListener feedListener,
                                 SecondHandUserActionListener userActionListener, FeedFilter feedSetting,
                                 MixFeedItemViewFactory.DetailActionCallback itemListener) {
        super();
        this.host = host;
        this.userActionListener = userActionListener;
        // Starts without a card link; setCardLink supplies one.
        this.cardLinkHolder = new CardLinkIndex(null);
        this.feedCallback = feedCallback;
        this.feedListener = feedListener;
        this.headerClickListener = null;
        this.feedSetting = feedSetting;
        this.itemListener = itemListener;
        // Dismissal callback passed to every item factory; it removes the atom here and notifies
        // the server.
        this.deleteListener = new FeedActionListener(this);
    }

    MixFeedItemViewFactory.FeedActionCallback deleteListener;

    public int getPinnedCount() {
        return pinnedCount;
    }

    public NormalListTagView getTopicTagView() {
        return getHeadLineView().getSortTagView();
    }

    /**
     * Height of the header content above the below-sort layout; e.g. root 600 px and below-sort
     * 200 px give 400, plus the sort tag's own height when that tag is gone. Returns 0 until all
     * three views exist.
     */
    public int getHeaderOffset() {
        if (getHeadLineView().getRootView() != null && getHeadLineView().getSortTagView() != null
                && getHeadLineView().getBelowSortLayout() != null) {
            int offset = getHeadLineView().getRootView().getHeight()
                    - getHeadLineView().getBelowSortLayout().getHeight();

            if (getHeadLineView().getSortTagView().getVisibility() == View.GONE) {
                offset += getHeadLineView().getSortTagView().getHeight();
            }
            return offset;
        } else {
            return 0;
        }
    }

    public void scrollHeaderToTop() {
        getHeadLineView().showHeaderSearch();
    }

    @Override
    public void notifyDataSetChanged() {

        // The header is refreshed only if it already exists, so this call never creates it.
        if (secondHandHeadLineViewController != null) {
            CardLink cardLink = cardLinkHolder.getCardLink();
            if (cardLink != null) {
                cardLink.splitHeadline(true);
            }
            getHeadLineView().setData(cardLink != null ? cardLink.getHeadLines() : null);
            getHeadLineView().notifyDataSetChanged();
        }

        // Counts only the leading run of pinned atoms that carry an article; the first atom that
        // fails the test stops the count.
        pinnedCount = 0;
        int count = cardLinkHolder.getAtomCount();
        for (int i = 0; i < count; i++) {
            CardMetaAtom atom = cardLinkHolder.getAtom(i);
            if (atom != null && atom.getMixFeedItemBvo() != null
                    && atom.getMixFeedItemBvo().getArticle() != null
                    && atom.isPin()) {
                pinnedCount++;
            } else {
                break;
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * Forces header creation; the listener is wrapped rather than set directly on the header root.
     */
    public void setHeaderClickListener(View.OnClickListener listener) {
        View rootView = getHeadLineView().getRootView();
        rootView.setOnClickListener(new HeaderClickListener(this, listener));
    }

    public CardLink getCardLink() {
        return cardLinkHolder.getCardLink();
    }

    public boolean isHeaderEnabled() {
        // Always true, so position 0 is always the header and every other position is shifted by
        // one.
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // Header, dynamic and normal; ListView requires every view type id to stay below this
        // count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // E.g. with pinnedCount 2, positions 1 and 2 map to atoms 0 and 1 and are dynamic, and
        // position 3 maps to atom 2 and is normal.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        if (isHeaderEnabled()) {
            position--;
        }

        int count2 = getPinnedCount();

        if (count2 != 0 || position < 0) {
            if (position >= 0 && position < count2) {
                return VIEW_TYPE_DYNAMIC;
            }
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    final static int VIEW_TYPE_HEADER = 1;
    final static int VIEW_TYPE_DYNAMIC = 2;
    final static int VIEW_TYPE_NORMAL = 0;

    @Override
    public int getCount() {
        // One extra row for the header above the atoms.
        return cardLinkHolder.getAtomCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items are addressed by position only; rows fetch their atom through getAtom2.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewPagerGridViewController subjectController;

    /**
     * Created only once the card link has a non-empty subject list; until then it returns null and
     * creation is retried on the next call.
     */
    private ViewPagerGridViewController getSubjectController() {
        if (subjectController == null) {
            CardLink cardLink = cardLinkHolder.getCardLink();
            if (cardLink != null && cardLink.getSubject() != null && cardLink.getSubject().size() > 0) {
                subjectController = new ViewPagerGridViewController(host.context,
                        cardLink.getSubject(), new SubjectGridActionListener(this));
            }
        }
        return subjectController;
    }

    private int getLayoutId(int flag, MixFeedItemBvo mixFeedItemBvo) {
        // Normal rows take the layout the factory picks for the item; dynamic rows always use the
        // second-hand item layout.
        return flag == VIEW_TYPE_NORMAL ? MixFeedItemViewFactory.resolveLayoutIdFull(mixFeedItemBvo, false, false, true) : R.layout.secondhand_item_new;
    }

    private View getHeaderView() {
        ViewGroup rootView = getHeadLineView().getRootView();

        //添加header中的viewpager
        if (rootView != null && getSubjectController() != null) {
            View topicView = getSubjectController().getContentView();
            if (topicView != null) {
                getHeadLineView().setNeedTopMargin(true);
                LinearLayout topicContainer = (LinearLayout) rootView
                        .findViewById(R.id.topic_container);
                // The container is emptied first so the same pager view is not added twice, since
                // Android rejects adding a child that already has a parent.
                topicContainer.removeAllViews();
                topicContainer.addView(topicView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                topicContainer.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    public CardMetaAtom getAtom2(int position) {
        // Takes an atom index, not a list position; callers subtract the header row first.
        return cardLinkHolder.getCardLink().getAtom(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            // The header is returned as is, without the separator wrapper added below.
            return getHeaderView();
        }
        int atomPosition = position;
        if (isHeaderEnabled()) {
            atomPosition--;
        }

        CardMetaAtom feed = getAtom2(atomPosition);
        MixFeedItemBvo vo = feed != null ? feed.getMixFeedItemBvo() : null;
        int layoutId = getLayoutId(viewType, vo);

        // A recycled view is kept only when its tag holds a holder matching the row type;
        // otherwise a fresh view and holder are inflated.
        if (convertView != null && convertView.getTag() != null && isViewTagMatch(convertView.getTag(), viewType)) {

        } else {
            convertView = createItemView(viewType, layoutId);
        }

        if (feed != null) {
            // Options are created once and shared by all rows, with the second-hand flag set.
            if (commentOptions == null) {
                commentOptions = new MixFeedItemViewFactory.FeedItemOptions();
                commentOptions.setSecond(true);
            }

            // Rows whose item has no article get no click listener.
            if (feed.getMixFeedItemBvo() != null && feed.getMixFeedItemBvo().getArticle() != null) {
                convertView.setOnClickListener(new SecondHandItemClickListener(this, position));
            }

            // A new factory per bind carries this row's comment listener together with the shared
            // item and dismissal callbacks.
            MixFeedItemViewFactory factory = new MixFeedItemViewFactory((Activity) host.getContext(),
                    new SecondHandCommentListener(this, feed, viewType, position), itemListener, deleteListener);
            factory.bindTypeSwitch(convertView, feed.getMixFeedItemBvo(),
                    new GenericListController.ItemPosition(atomPosition, layoutId),
                    commentOptions);

        }
        // The row is wrapped in a fresh vertical container on every call, so the view returned to
        // the list is this wrapper, not the inflated row.
        LinearLayout layout = new LinearLayout(convertView.getContext());

        // The row sits above a 5dp separator.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(convertView);

        View line = new View(convertView.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(convertView.getContext(), 5));
        line.setLayoutParams(lp);
        line.setBackgroundColor(convertView.getResources().getColor(R.color.iOS7_l__district));

        layout.addView(line);

        convertView = layout;
        return convertView;
    }


    private MixFeedItemViewFactory.FeedItemOptions commentOptions;

    /**
     * Inflates the layout and stores its holder in the tag that isViewTagMatch checks; any other
     * type yields null, which getView never requests because the header returns earlier.
     */
    private View createItemView(int type, int layoutId) {
        View view = null;
        GenericListController.ViewHolder holder = null;

        if (type == VIEW_TYPE_NORMAL) {
            view = host.getInflater().inflate(layoutId, null);
            holder = new MixFeedItemViewFactory((Activity) host.getContext())
                    .createViewHolder(view, layoutId);
        } else if (type == VIEW_TYPE_DYNAMIC) {
            view = host.getInflater().inflate(layoutId, null);
            holder = new SecondHandDetailHolder(view, host.getContext());
        } else {
            return null;
        }

        view.setTag(holder);

        return view;
    }

    private boolean isViewTagMatch(Object tag, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            if (tag instanceof MixFeedItemViewHolder) {
                return true;
            }
        } else if (viewType == VIEW_TYPE_DYNAMIC) {
            if (tag instanceof SecondHandDetailHolder) {
                return true;
            }
        }

        return false;
    }

    /**
     * Drops the card link and refreshes, leaving only the header row.
     */
    public void clear() {
        setCardLink(null);
        notifyDataSetChanged();
    }

    /**
     * Only swaps data and header state; callers still call notifyDataSetChanged to redraw the
     * list.
     */
    public SecondHandFeedAdapter setCardLink(CardLink cardLink) {
        ArrayList<CardMetaAtom> pinAtoms = new ArrayList<CardMetaAtom>();

        if (cardLink != null) {
            // Headlines are split out of the link before the header and the index receive it.
            cardLink.splitHeadline(true);
        }
        if (isHeaderEnabled()) {
            getHeadLineView().setData(cardLink == null ?
                    null
                    : cardLink.getHeadLines());
        }

        cardLinkHolder.setCardLink(cardLink);

        if (isHeaderEnabled()) {
            getHeadLineView().setData(
                    cardLink != null ? cardLink.getHeadLines() : null);
        }

        // An existing subject pager gets the new subjects; a missing one is built later by
        // getSubjectController.
        if (subjectController != null && cardLink != null && cardLink.getSubject() != null) {
            subjectController.setSubjects(cardLink.getSubject());
        }

        // Pinned atoms with pin type 0 stay in the list and are counted; those with any other pin
        // type are collected, removed from the card link after the loop so indexes stay valid
        // while scanning, and handed to the header.
        pinnedCount = 0;
        int count = cardLinkHolder.getAtomCount();
        for (int i = 0; i < count; i++) {
            final CardMetaAtom atom = cardLinkHolder.getAtom(i);
            if (atom != null && atom.getMixFeedItemBvo() != null
                    && atom.getMixFeedItemBvo().getArticle() != null
                    && atom.isPin()) {
                if (atom.getPinType() == 0) {
                    pinnedCount++;
                } else {
                    pinAtoms.add(atom);
                }
            }
        }
        for (CardMetaAtom atom : pinAtoms) {
            cardLinkHolder.getCardLink().removeAtom(atom.getAtomId());
        }
        getHeadLineView().setPinAtoms(pinAtoms);

        return this;
    }


    /**
     * Row holder for pinned rows: binds like FeedCardHolder and additionally shows the pin flag.
     */
    class SecondHandDetailHolder extends FeedCardHolder {

        public SecondHandDetailHolder(View convertView, Context context) {
            super(convertView, context);
        }

        @Override
        public void bindDetail(VoArticleDetail detail) {
            super.bindDetail(detail);

            try {
                // Builds the article again from the same detail to read its pin value; a value
                // above 0 shows the flag that resetViews hid.
                Article article = ArticleBuilder.make(detail, null,
                        ZhiyueApplication.getInstance().getHtmlParserImpl(), ZhiyueApplication.getInstance().getWallpaperDesiredMinimumWidth());

                if (article != null) {
                    int pin = article.getPin();
                    if (pin > 0) {
                        pinFlagText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
