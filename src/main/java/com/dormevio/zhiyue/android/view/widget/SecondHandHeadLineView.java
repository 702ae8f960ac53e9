/*
 * Builds the header of a second-hand listing feed from one inflated layout. The header holds an
 * auto-scrolling headline image pager with dot indicators and a title, a horizontal strip of
 * priced portal articles, a column of pinned atoms, and a single-tab label. The constructor wires
 * the views and starts the AutoScrollTask loop. setData filters headlines, loads them into
 * HeadLinePagerAdapter and rebuilds the dots. setPinAtoms must precede bindPortalData for pins to
 * appear. Touch listeners, the page-change listener and the auto-scroll task coordinate through
 * the shared fields currentPage, paused and userTouching.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragmentBase;
import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SecondHandHeadLineView {
    /**
     * This value is static and shared by all instances. The float constructor overwrites it, so
     * the latest ratio becomes the default for later instances built with the short constructor.
     */
    public static float aspectRatio = 0.4667f;
    /**
     * Holds the last filtered list that setData accepted, compared against new data to decide
     * whether to refresh. It is null until the first non-empty setData.
     */
    List<HeadLine> headLines;
    HeadLinePagerAdapter pagerAdapter;
    final Context context;
    final LayoutInflater inflater;
    final OnHeadLineActionListener actionListener;

    private final int width;
    /**
     * This is the height requested for each pager image. It starts as width times aspectRatio and
     * setPagerHeight can replace it.
     */
    private int height;

    final View headlineView;
    final UninterceptableViewPager headlinePager;
    final TextView title;
    final LinearLayout navLayout;
    /**
     * Holds one dot per pager page, rebuilt by updateIndicators. onPageSelected indexes this array
     * by page, so its length must match the adapter count.
     */
    ImageView[] indicators;

    ViewGroup rootView;
    private ViewGroup tagContainer;
    private NormalListTagView sortTagView;
    private LinearLayout belowSortLayout;
    private LinearLayout multiTabsLayout;
    private LinearLayout singleTabLayout;
    private TextView singleTabText;
    private LinearLayout hsvContainer;
    private LinearLayout onelinePinsLayout;
    private List<CardMetaAtom> pinAtoms;

    private FeedFilter clipProvider;

    View footerView;

    /**
     * This is the page AutoScrollTask last recorded. It is compared with the pager's current item
     * to detect manual swipes.
     */
    int currentPage = 0;
    /**
     * Set by onPause and onResume. While true, the scroll loop keeps ticking but stops moving the
     * pager.
     */
    boolean paused = false;
    /**
     * Written by both touch listeners. While true, AutoScrollTask only resyncs and never advances.
     */
    boolean userTouching = false;
    FeedFragmentBase cardActionHandler;
    private CardViewContext host;

    /**
     * This flag is read only in bindPortalData, and only when pins are shown.
     */
    private boolean needTopMargin;

    public SecondHandHeadLineView(CardViewContext host, int width, int intervalInMs,
            OnHeadLineActionListener actionListener, FeedFragmentBase cardActionHandler,
            FeedFilter clipProvider) {
        // Uses the current static aspectRatio, which is the default or whatever ratio the last
        // float constructor set.
        this(host, width, aspectRatio, intervalInMs, actionListener, cardActionHandler, clipProvider);
    }

    @SuppressWarnings("deprecation")
    public SecondHandHeadLineView(CardViewContext host, int width, float aspectRatio, int intervalInMs,
            OnHeadLineActionListener actionListener, FeedFragmentBase cardActionHandler,
            FeedFilter clipProvider) {
        this.actionListener = actionListener;
        this.host = host;
        this.context = host.getContext();
        this.cardActionHandler = cardActionHandler;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clipProvider = clipProvider;
        
        this.width = width;

        SecondHandHeadLineView.aspectRatio = aspectRatio;
        // For example, width 1080 with ratio 0.4667 gives (int) 504.036 = 504.
        height = (int) (width * aspectRatio);

        rootView = (ViewGroup) inflater.inflate(R.layout.secondhand_headline, null);
        tagContainer = (ViewGroup) rootView.findViewById(R.id.tag_container);
        sortTagView = (NormalListTagView) rootView.findViewById(R.id.nltv_mfhws_sort);
        belowSortLayout = (LinearLayout) rootView.findViewById(R.id.ll_shh_below_sort);
        multiTabsLayout = (LinearLayout) rootView.findViewById(R.id.ll_shh_multi_tabs);
        singleTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_shh_single_tab);
        singleTabText = (TextView) rootView.findViewById(R.id.tv_shh_single_tab);
        hsvContainer = (LinearLayout) rootView.findViewById(R.id.hsv_container);
        onelinePinsLayout = (LinearLayout) rootView.findViewById(R.id.ll_onelinepins);
        headlineView = rootView.findViewById(R.id.headline);
        headlinePager = (UninterceptableViewPager) rootView.findViewById(R.id.headline_pager);

        headlinePager.getOffscreenPageLimit();
        // Keeps up to two pages on each side of the current page instantiated.
        headlinePager.setOffscreenPageLimit(2);

        title = (TextView) rootView.findViewById(R.id.headline_title);
        footerView = rootView.findViewById(R.id.headline_footer);
        navLayout = (LinearLayout) rootView.findViewById(R.id.headline_nav);

        // Marks a touch anywhere on the headline area so the auto-scroll holds while the user is
        // interacting.
        headlineView.setOnTouchListener(new HeadLineTouchListener(this));
        headlinePager.setOnPageChangeListener(new HeadLinePageChangeListener());
        pagerAdapter = new HeadLinePagerAdapter();
        headlinePager.setAdapter(pagerAdapter);

        // Starts the one self-reposting scroll chain for this instance. An interval of zero or
        // less starts none.
        scheduleAutoScroll(intervalInMs);
        
        // Runs once here. Tab data loaded later does not update the label.
        refreshSingleTab();
    }
    
    /**
     * Shows the single-tab label only when the clip has exactly one tab, hiding the multi-tab row
     * in that case. Any other count, or a null clipProvider, hides only the single-tab label and
     * leaves the multi-tab row as it was. A null tab name becomes an empty string.
     */
    private void refreshSingleTab() {
        if (clipProvider == null) {
            singleTabLayout.setVisibility(View.GONE);
            return ;
        }
        
        List<ClipMeta.Tab> tabs = getTabs();
        if (tabs != null && tabs.size() == 1) {
            String tabName = tabs.get(0).getName();
            multiTabsLayout.setVisibility(View.GONE);
            singleTabLayout.setVisibility(View.VISIBLE);
            singleTabText.setText(TextUtils.isEmpty(tabName) ? "" : tabName);
        } else {
            singleTabLayout.setVisibility(View.GONE);
        }
    }

    public void setNeedTopMargin(boolean needTopMargin) {
        this.needTopMargin = needTopMargin;
    }

    /**
     * Rebuilds the article strip and the pin column from scratch on each call, so repeated binds
     * replace rather than duplicate views. The container's parent is hidden when there are no
     * articles, and the pin column is hidden when there are no pins. feedId becomes the click-log
     * source of every tile.
     */
    public void bindPortalData(SecondHandPortalData portalData, String feedId) {
        List<VoArticleDetail> articles = portalData.getArticles();
        hsvContainer.removeAllViews();

        if (articles != null && articles.size() > 0) {
            ((View) hsvContainer.getParent()).setVisibility(View.VISIBLE);
            // Counts tiles in order, so each PinDetailClickListener gets its tile's zero-based
            // position.
            int index = 0;
            for (VoArticleDetail article : articles) {
                View view = View.inflate(context, R.layout.secondhand_hsv_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                // Only the first image id is shown as the thumbnail. With no ids, the image view
                // is left unloaded.
                List<String> thumbils = article.getImageIds();
                if (thumbils != null && thumbils.size() > 0) {
                    ImageLoader.getInstance().displayImage(thumbils.get(0), imageView);
                }
                ((TextView) view.findViewById(R.id.tv_name)).setText(article.getTitle());
                String price;
                // Trade type 1 gets the wanted-to-buy label whatever the price. Otherwise a price
                // of 0 gets the free label, a positive price gets "￥" plus the formatted number,
                // and a negative price gets the negotiable label.
                if (article.getTradeType() == 1) {
                    price = "求购";
                } else {
                    double salePrice = article.getSalePrice();
                    if (salePrice == 0)
                        price = "免费";
                    else if (salePrice > 0)
                        price = "￥" + StringUtils.formatNumber(salePrice);
                    else
                        price = "面议";
                }
                ((TextView) view.findViewById(R.id.tv_price)).setText(price);
                view.setOnClickListener(new PinDetailClickListener(this, article, feedId, index));
                hsvContainer.addView(view);
                index++;
            }
        } else {
            ((View) hsvContainer.getParent()).setVisibility(View.GONE);
        }

        onelinePinsLayout.removeAllViews();
        if (pinAtoms != null && pinAtoms.size() != 0) {
            onelinePinsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pinAtoms.size(); i++) {

                CardMetaAtom atom = pinAtoms.get(i);
                // For a pin whose mixed-feed item carries an article but which has no Article yet,
                // this builds one once and caches it on the atom, so PinItemHolder can read its
                // share score. A build failure is printed and the pin is still shown without an
                // Article.
                if (atom != null)
                    try {
                        if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {
                            if (atom.getArticle() == null) {
                                Article article = ArticleBuilder.make(atom.getMixFeedItemBvo().getArticle(), null, ZhiyueApplication
                                        .getInstance().getHtmlParserImpl(), ZhiyueApplication.getInstance()
                                        .getWallpaperDesiredMinimumWidth());
                                if (article != null) {
                                    atom.setArticle(article);
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                // Null entries are skipped only after the try, which itself guards its body on
                // atom being non-null.
                if (atom == null)
                    continue;
                View view = View.inflate(context, R.layout.forum_item_pin, null);
                PinItemHolder holder = new PinItemHolder(view, context);
                holder.bind(atom);
                view.setOnClickListener(new PinAtomClickListener(this, atom));
                onelinePinsLayout.addView(view);
                // Inflating with onelinePinsLayout as root attaches the separator directly,
                // placing one between consecutive pins but none after the last index.
                if (i != (pinAtoms.size() - 1)) {
                    View.inflate(context, R.layout.layout_secondary_line, onelinePinsLayout);
                }
            }
            if (needTopMargin) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) onelinePinsLayout.getLayoutParams();
                // Adds a 5dp top margin converted to pixels for the current display.
                layoutParams.topMargin = DisplayUtils.dp2px(context, 5.0f);
                onelinePinsLayout.setLayoutParams(layoutParams);

            }
        } else {
            onelinePinsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Changes the pager's layout height and the height used for images. Pages instantiated
     * afterward load their images at the new height.
     */
    public void setPagerHeight(int height) {
        this.height = height;
        headlinePager.getLayoutParams().height = height;
    }

    /**
     * Returns true when exactly one list is null, when the sizes differ, or when any pair at the
     * same index fails HeadLine.equals. Two null lists are unchanged. For example, old [A, B] and
     * new [A, C] differ at index 1.
     */
    private boolean isHeadLinesChanged(List<HeadLine> newHeadLines, List<HeadLine> oldHeadLines) {
        if ((oldHeadLines != null && newHeadLines != null)) {
            if (oldHeadLines.size() != newHeadLines.size())
                return true;
            for (int i = 0; i < newHeadLines.size(); i++) {
                HeadLine oldLine = oldHeadLines.get(i);
                HeadLine newLine = newHeadLines.get(i);
                if (!newLine.equals(oldLine))
                    return true;
            }

            return false;
        } else if (oldHeadLines != null || newHeadLines != null) {
            return true;
        }
        return false;
    }

    public void setPinAtoms(List<CardMetaAtom> pinAtoms) {
        this.pinAtoms = pinAtoms;
    }
    
    /**
     * Looks up the app's clip for clipProvider's clip id and returns its tabs, or null when no
     * clips are loaded. clipProvider must be non-null here, which refreshSingleTab checks before
     * calling.
     */
    public List<ClipMeta.Tab> getTabs() {
        String clipId = clipProvider.getClipId();
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips == null || clips.size() == 0) {
            return null;
        }
         
        ClipMeta clipMeta = clips.getClip(clipId);
        List<ClipMeta.Tab> tabs = clipMeta.getTabs();

        return tabs;
    }

    /**
     * An empty filtered list hides the headline area but keeps the adapter's previous pages.
     * Unchanged data skips the refresh, so repeated calls with equal headlines do not jump the
     * pager back to page 0, which updateIndicators would do.
     */
    public void setData(List<HeadLine> headLines) {
        List<HeadLine> data = filterValidHeadLines(headLines);

        if (data.size() == 0) {
            headlineView.setVisibility(View.GONE);
        } else {
            headlineView.setVisibility(View.VISIBLE);

            boolean needRefresh = isHeadLinesChanged(data, this.headLines);
            Logger.d("SecondHandHeadLineController", "needRefresh = " + needRefresh);
            if (needRefresh) {
                List<HeadLine> oldData = pagerAdapter.getHeadLines();

                if (data == null || data.size() == 0) {
                    headlinePager.removeAllViews();
                }

                this.headLines = data;

                // getHeadLines3 returns the field just assigned, so the adapter and this view
                // share the same list object.
                List<HeadLine> headLines2 = getHeadLines3();
                pagerAdapter.setHeadLines(headLines2);
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
                // new list.
                notifyDataSetChanged();
                updateIndicators();
                return;
            }
        }
    }

    /**
     * Keeps headlines that have image info, a non-blank image id, a non-blank item id and a
     * non-null title. A null or empty input yields an empty list, never null.
     */
    private List<HeadLine> filterValidHeadLines(List<HeadLine> headLines) {
        List<HeadLine> data = new ArrayList<>();

        if (headLines != null && headLines.size() > 0) {
            for (int i = 0; i < headLines.size(); i++) {
                HeadLine headLine = headLines.get(i);

                if (headLine.getImageInfo() == null)
                    continue;
                if (StringUtils.isNotBlank(headLine.getImageId()) && StringUtils.isNotBlank(headLine.getItemId())
                        && headLine.getTitle() != null) {
                    data.add(headLine);
                }
            }
        }
        return data;
    }

    public void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * Rebuilds the dots to match the adapter count, focuses the first one, moves the pager to page
     * 0 and shows its title. The next AutoScrollTask tick then sees a page different from
     * currentPage and resyncs instead of advancing. With no pages the nav row is only cleared.
     */
    private void updateIndicators() {
        LinearLayout.LayoutParams layoutParams = HeadlineView.createIndicatorParams();

        navLayout.removeAllViews();

        if (pagerAdapter.getCount() > 0) {
            indicators = new ImageView[pagerAdapter.getCount()];
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(layoutParams);
                indicators[i] = iv;
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                    indicators[i].setLayoutParams(HeadlineView.createSelectedIndicatorParams());
                } else
                    indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);

                navLayout.addView(indicators[i]);
            }

            headlinePager.setCurrentItem(0);

            title.setText(pagerAdapter.getHeadLines().get(0).getTitle());
            navLayout.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }

    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /**
     * Each call posts one task on the root view. Since every task reposts itself once per run, a
     * single call yields one endless chain at that interval.
     */
    final void scheduleAutoScroll(final int intervalInMs) {
        if (intervalInMs <= 0)
            return;

        rootView.postDelayed(new AutoScrollTask(this, intervalInMs), intervalInMs);
    }

    /**
     * Returns the headLines field as is.
     */
    public List<HeadLine> getHeadLines3() {
        new ArrayList<>();
        new ArrayList<>();
        ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
        return headLines;
    }

    public NormalListTagView getSortTagView() {
        return sortTagView;
    }

    public LinearLayout getBelowSortLayout() {
        return belowSortLayout;
    }

    public void showHeaderSearch() {
        getRootView().findViewById(R.id.rl_header_search).setVisibility(View.VISIBLE);
    }

    /**
     * Receives headline callbacks: onAtomClick with a page's atom and index, and
     * onPageStateChanged with the ViewPager scroll state and the pager's current item.
     */
    public static interface OnHeadLineActionListener {

        public void onAtomClick(CardMetaAtom atom, int positon);

        public void onPageStateChanged(int state, int position);

    }

    @NBSInstrumented
    private class HeadLinePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            actionListener.onPageStateChanged(state, headlinePager.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            title.setText(pagerAdapter.getHeadLines().get(position).getTitle());
            LinearLayout.LayoutParams layoutParams = HeadlineView.createIndicatorParams();
            for (int i = 0; i < indicators.length; i++) {
                if (position != i) {
                    indicators[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    indicators[i].setLayoutParams(layoutParams);
                }
            }
            indicators[position].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
            indicators[position].setLayoutParams(HeadlineView.createSelectedIndicatorParams());
            navLayout.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    class HeadLinePagerAdapter extends PagerAdapter {

        final SecondHandHeadLineView owner = SecondHandHeadLineView.this;
        /**
         * This list is set by setHeadLines. A null list gives a count of 0.
         */
        List<HeadLine> headLines;

        private HeadLinePagerAdapter() {
        }
        
        public List<HeadLine> getHeadLines() {
            return headLines;
        }

        public void setHeadLines(List<HeadLine> headLines) {
            this.headLines = headLines;
        }

        @Override
        public int getCount() {
            return this.headLines == null ? 0 : this.headLines.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.headline_item, null);

            HeadLine headLine = headLines.get(position);
            if (headLine == null || headLine.getAtom() == null)
                return view;
            final CardMetaAtom atom = headLine.getAtom();

            ImageView img = (ImageView) view.findViewById(R.id.img);
            ZhiyueApplication app = ((ZhiyueApplication) context.getApplicationContext());
            // The ad case requires the feature switch on, feature level 1, and an article whose ad
            // has a non-blank Android field.
            if (app.isFeatureEnabled() && app.getFeatureLevel() == 1
                    && headLine.getAtom().getArticle() != null && headLine.getAtom().getArticle().getAd() != null
                    && StringUtils.isNotBlank(headLine.getAtom().getArticle().getAd().getAndroid())) {
                // ad headlines get neither image nor click handler here
            } else {
                // Requests the image sized to the pager width and the current stored height.
                ImageLoader.getInstance().loadImage(img, headLines.get(position).getImageId(), width, SecondHandHeadLineView.this.height, null, 
                        ImageLoader.getDefaultOptions());
                if (atom != null)
                    view.setOnClickListener(new HeadLineItemClickListener(this, atom, position));
                else
                    view.setOnClickListener(null);
            }

            container.addView(view);
            // Every added page, whether an ad or not, gets the long-press consumer and the touch
            // listener that holds auto-scroll.
            view.setOnLongClickListener(new HeadLineItemLongClickListener(this));
            view.setOnTouchListener(new HeadLineItemTouchListener(this));

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page and clears its children, so a destroyed page keeps no views.
            container.removeView((View) object);
            if (object instanceof ViewGroup)
                ((ViewGroup) object).removeAllViews();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate
            // all pages, so new headlines replace old ones even at unchanged positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Renders one pinned atom. Pin type 1 uses the compact single-line layout showing only the
     * title, while other types hide it and fall back to FeedArticleHolder's full bind.
     */
    public static class PinItemHolder extends FeedArticleHolder {

        TextView titleText2;
        private final View pin1Layout;
        private final View pinLayout;
        private final View pin1Image;
        private final TextView share1Text;
        private final View lineView;

        public PinItemHolder(View view, Context context) {
            super((ViewGroup) view, context);
            titleText2 = (TextView) view.findViewById(R.id.text_title_pin);
            pin1Layout = view.findViewById(R.id.layout_pin1);
            pinLayout = view.findViewById(R.id.layout_pin);
            pin1Image = view.findViewById(R.id.image_pin1);
            share1Text = (TextView) view.findViewById(R.id.text_share1);
            lineView = view.findViewById(R.id.v_line);
        }

        @Override
        public void bind(final CardMetaAtom atom) {
            boolean isSingleLine = atom.getPinType() == 1;

            this.pin1Layout.setVisibility(isSingleLine ? View.VISIBLE : View.GONE);
            this.pinLayout.setVisibility(isSingleLine ? View.GONE : View.VISIBLE);

            if (isSingleLine) {
                titleText2.setText(atom.getArticleTitle());
            } else
                super.bind(atom);

            // Without an Article, which bindPortalData tries to build first, the pin icon shows.
            // A share score of 1 swaps the pin icon for a share label, which falls back to a
            // string resource when the article text is blank.
            if (atom.getArticle() != null && atom.getArticle().getShareExtScore() == 1) {
                share1Text.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(atom.getArticle().getShareExtScoreText())) {
                    share1Text.setText(atom.getArticle().getShareExtScoreText());
                } else {
                    share1Text.setText(R.string.text_share_item_list);
                }
                pin1Image.setVisibility(View.GONE);
                if (isSingleLine) {
                    titleText2.setText(atom.getArticleTitle());
                } else
                    super.bind(atom);
            } else {
                share1Text.setVisibility(View.GONE);
                pin1Image.setVisibility(View.VISIBLE);

            }

        }
    }

}
