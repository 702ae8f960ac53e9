/*
 * Shows second-hand goods for a clip and type, either as one article-style row per item or as a
 * two-column grid of goods cards. The adapter picks the layout from the trade type of the first
 * loaded item. onCreate reads the launch extras, sizes four filter tabs to a quarter of the screen
 * each, wires the list and the filter panel, then loads the first page and the filter options.
 * reloadList runs a plain list task when no keyword is set and a search task otherwise. A keyword
 * returned from the search screen replaces the current one and reloads from scratch. The adapter
 * owns the item list and drives the activity's list view for its no-data and load-more footers.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.ArticleItemViews;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 二手物品列表
 *
 */
@NBSInstrumented
public class SecondGoodsListActivity extends FrameActivity implements View.OnClickListener {

    /**
     * The four filter tabs across the top. Each one toggles its selected state and opens its own
     * page of filterView. The text of tabForth depends on tradeType.
     */
    TextView tabFirst, tabSecond, tabThird, tabForth;
    /**
     * Filter panel that shows one page at a time: pages 1 to 4 belong to the tabs and page 5 to
     * the search button. Its controller is given clipId and typeId once in onCreate to load the
     * filter options.
     */
    SecondFilterView filterView;

    GoodsAdapter adapter;
    private LoadMoreListView listView;
    private TextView searchText;
    int cachedWidth, cachedHeight;
    /**
     * These defaults are overwritten in onCreate by intent extras, which yield null when the extra
     * is absent.
     */
    String clipId = "";
    String typeId = "";
    String sortOrder = "0";
    String areaId;
    int selectedSortIndex = -1;
    int selectedAreaIndex = -1;
    int tradeType;
    int size = 20;
    int offset;
    /**
     * An empty or null keyword means browse mode and any other value means search mode. reloadList
     * tests it with TextUtils.isEmpty, which accepts null.
     */
    String keyword = "";
    private ShareDialog shareDialog;
    /**
     * Stays true until a share dialog has actually been shown. If the intent carries no "share"
     * extra it never clears, so every later focus gain reads the intent again and finds nothing.
     */
    private boolean sharePending = true;

    /**
     * Starts the screen with the extras that onCreate reads back. TYPE_TRADE is not set here, so a
     * screen started this way gets tradeType 0 and labels the fourth tab "转出".
     */
    public static void launch(Context context, String clipId, String typeId, String typeName, String keyword) {
        Intent intent = new Intent(context, SecondGoodsListActivity.class);
        intent.putExtra("CLIP_ID", clipId);
        intent.putExtra("TYPE_ID", typeId);
        intent.putExtra("TYPE_NAME", typeName);
        intent.putExtra("KEY_WORD", keyword);
        context.startActivity(intent);
    }

    /**
     * The intent extras must be read before the views are filled, because typeName, keyword and
     * tradeType feed the tab texts and the search box. The first load is then started from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_second_goods_list);
        super.enableFrame(true);
        clipId = getIntent().getStringExtra("CLIP_ID");
        typeId = getIntent().getStringExtra("TYPE_ID");
        tradeType = getIntent().getIntExtra("TYPE_TRADE", 0);
        keyword = getIntent().getStringExtra("KEY_WORD");
        String typeName = getIntent().getStringExtra("TYPE_NAME");
        findViewById(R.id.btn_back).setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.tv_lsgl_search);
        searchText.setOnClickListener(this);
        listView = (LoadMoreListView) findViewById(R.id.lmlv_lsgl);
        tabFirst = (TextView) findViewById(R.id.tv_lsgl_first);
        tabSecond = (TextView) findViewById(R.id.tv_lsgl_second);
        tabThird = (TextView) findViewById(R.id.tv_lsgl_third);
        tabForth = (TextView) findViewById(R.id.tv_lsgl_forth);
        tabSecond.setText(typeName);
        searchText.setText(keyword);
        // Only the value 0 selects "转出"; any other trade type shows "求购".
        if (tradeType == 0) {
            tabForth.setText("转出");
        } else {
            tabForth.setText("求购");
        }

        // Each tab gets an equal share of the screen width at a fixed 47dp height. For example, a
        // 1080-pixel-wide screen gives four tabs of 270 pixels each.
        int width = getResources().getDisplayMetrics().widthPixels / 4;
        int height = DisplayUtils.dp2px(this, 47);

        findViewById(R.id.fl_lsgl_first).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        findViewById(R.id.fl_lsgl_second).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        findViewById(R.id.fl_lsgl_third).setLayoutParams(new LinearLayout.LayoutParams(width, height));
        findViewById(R.id.fl_lsgl_forth).setLayoutParams(new LinearLayout.LayoutParams(width, height));

        filterView = (SecondFilterView) findViewById(R.id.sfv);
        // Touches on the filter panel go to PopupTouchListener with this activity as its context.
        filterView.setOnTouchListener(new PopupTouchListener(this));

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabForth.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        adapter = new GoodsAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GoodsListRefreshListener(this));
        listView.setOnScrollListener(new GoodsListScrollListener(this));
        // The first page is requested with clear=true before the filter options are loaded. The
        // list and the filters therefore load independently of each other.
        reloadList(true);
        filterView.getController().loadFilters(clipId, typeId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The share dialog waits until the window has focus, because it is anchored to the decor view.
     * sharePending keeps it from reappearing on later focus changes once it has been shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && sharePending)
            showShareDialog();
    }

    /**
     * Builds share content from the serializable "share" extra and shows it in a dialog that is
     * created once and then reused. When the extra is missing, nothing happens and sharePending
     * stays true.
     */
    private void showShareDialog() {
        SecondHandPostActionMessage.Share share = (SecondHandPostActionMessage.Share)getIntent().getSerializableExtra("share");
        if (share != null) {
            List share_images = null;
            // The image list stays null when the share has no image id, and ShareContent then
            // receives null.
            if (StringUtils.isNotBlank(share.getImageId()))
                share_images = ShareInfo2.createImageInfo(share.getImageId());
            String shareId = share.getId();
            ShareContent shareInfo = new ShareContent(null, share.getTitle(), shareId, "", share.getShareText(), 0, share.getCuttURL(), share_images, null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getShareConfig());
            // 显示分享界面
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getActivity());
            }
            // The dialog is given the activity's tradeType and the value 200 along with the
            // content.
            shareDialog.show(getWindow().getDecorView(), shareInfo, tradeType, 200);
            sharePending = false;
        }
    }

    /**
     * View references for one grid row built by buildTextItem. The plain fields are for the left
     * cell, the right-prefixed ones for the right cell, and the containers take the click
     * listeners.
     */
    public class GoodsHolder {
        public View leftContainer;
        public View rightContainer;
        public ImageView leftImage;
        public TextView title;
        public TextView priceText;
        public TextView locationText;
        public TextView time;
        public ImageView rightImage;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView rightLocation;
        public TextView rightTime;
    }

    /**
     * Backs the list with ArticleBvo items. A row is either one article-style item or a pair of
     * goods cards, depending on the adapter's own tradeType. It also controls the list view's
     * no-data, no-more and load-more states.
     */
    class GoodsAdapter extends BaseAdapter {
        final SecondGoodsListActivity activity = SecondGoodsListActivity.this;

        private int width;
        private float horizontalPadding = 12.5f;
        private float verticalSpacing = 2.5f;
        private int itemWidth;
        private int itemHeight;
        private List<NameValuePair> params;
        String encodedParams;
        /**
         * This field hides the activity's tradeType inside the adapter. It is set only by setData
         * and decides both getCount and the row layout.
         */
        int tradeType;
        private List<ArticleBvo> list;

        /**
         * Computes the square size of a grid cell once, from the screen width at construction
         * time.
         */
        public GoodsAdapter() {

            super();
            // The list field has no initializer, so this branch always runs and the adapter starts
            // with an empty list.
            if (list == null) {

                list = new ArrayList<ArticleBvo>();
            }
            width = getResources().getDisplayMetrics().widthPixels;

            // Half the screen width minus the 12.5dp and 2.5dp spacings, both converted to pixels.
            // On a 1080-pixel screen the cell is 540 pixels minus those two amounts. The height is
            // the same value, which keeps the images square.
            itemWidth = width / 2 - DisplayUtils.dp2px(SecondGoodsListActivity.this, horizontalPadding)
                    - DisplayUtils.dp2px(SecondGoodsListActivity.this, verticalSpacing);
            itemHeight = itemWidth;

        }

        /**
         * A null argument is ignored and leaves the current data in place. Otherwise the contents
         * are replaced inside the same list object, so a reference obtained from getData stays
         * current.
         */
        public void setData(List<ArticleBvo> datas) {

            if (datas != null) {
                this.list.clear();
                this.list.addAll(datas);
                // The trade type comes only from the first item's second-hand data. If that item
                // or its data is null, the previous tradeType is kept.
                if (this.list != null && this.list.size() > 0 && this.list.get(0) != null
                        && this.list.get(0).getSecondHand() != null) {
                    tradeType = this.list.get(0).getSecondHand().getTradeType();
                }
                this.notifyDataSetChanged();
            }

        }

        /**
         * Re-encoding is skipped when the new params equal the stored ones. Passing null clears
         * both params and encodedParams.
         */
        public void setParams(List<NameValuePair> params) {

            if (this.params != null && this.params.equals(params)) {
                return;
            }
            this.params = params;
            this.encodedParams = ActionLogs.encodeParams(params);

        }

        public void showNoData(String message) {

            listView.setNoDataText(message);
            listView.setNoData();
        }

        /**
         * With no more data, the no-more footer is shown only when rows exist, so an empty list
         * keeps its no-data state. With more data, a LoadMoreCallback tied to this adapter is
         * installed.
         */
        public void updateLoadMore(boolean more) {

            if (!more) {
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setNoMoreData();
                }
            } else {
                listView.setMore(new LoadMoreCallback(this));
            }
        }

        public void setNoMoreData() {

            listView.setNoMoreData();
        }

        public boolean hasMoreToLoad() {

            return listView.isLoading();
        }

        public List<ArticleBvo> getData() {

            return list;
        }

        /**
         * In buy mode each item is one row. Otherwise items are paired and an odd one gets its own
         * row, so 4 items give 2 rows and 5 items give 3.
         */
        @Override
        public int getCount() {
            if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
                return list.size();
            } else {
                // two goods per row
                return list.size() % 2 == 0 ? list.size() / 2 : (list.size() / 2) + 1;
            }
        }

        /**
         * Rows do not map one-to-one to items in grid mode. Item access therefore goes through
         * getData, not through getItem.
         */
        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * The row builder is chosen by the same tradeType test as getCount, so row positions and
         * item indexes agree as long as that test does not change between the two calls.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {

                return buildImageItem(position, convertView, arg2);
            } else {
                return buildTextItem(position, convertView, arg2);
            }
        }

        /**
         * Builds an article-style row for one item: title with an optional share or pin label, up
         * to one thumbnail with an image count, the author or admin fallback, region, and date
         * with a comment count.
         */
        private View buildImageItem(final int position, View convertView, ViewGroup arg2) {

            View view = convertView;
            ArticleItemViews holder;
            // Both row kinds share the list's recycling pool, so a recycled view may carry a
            // GoodsHolder. Any tag that is not an ArticleItemViews forces a new view to be
            // inflated.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof ArticleItemViews)) {
                view = View.inflate(SecondGoodsListActivity.this, R.layout.nav_district_menu_portal_item, null);
                holder = new ArticleItemViews();
                holder.rootLayout = (LinearLayout) view.findViewById(R.id.lay_images);
                holder.avatarFrame = (FrameLayout) view.findViewById(R.id.frame_image_1);
                holder.img = (ImageView) view.findViewById(R.id.image_1);
                holder.subtitleText = (TextView) view.findViewById(R.id.text_images_count);
                holder.imageFrame = (FrameLayout) view.findViewById(R.id.lay_user_avatar);
                holder.nameText = (TextView) view.findViewById(R.id.text_user_name);
                holder.flagText = (TextView) view.findViewById(R.id.text_clip_name);
                holder.imageView = (ImageView) view.findViewById(R.id.image_user_avatar);
                holder.countText = (TextView) view.findViewById(R.id.text_date);
                holder.dateText = (TextView) view.findViewById(R.id.text_date2);
                holder.avatarImage = (ImageView) view.findViewById(R.id.image_comments_count);
                holder.tagText = (TextView) view.findViewById(R.id.text_comments_count);
                holder.titleText = (TextView) view.findViewById(R.id.text_title);
                holder.clipNameText = (TextView) view.findViewById(R.id.text_pin);
                holder.descText = (TextView) view.findViewById(R.id.text_share);

                view.setTag(holder);
            } else {

                holder = (ArticleItemViews) view.getTag();
            }
            ArticleBvo portalItem = list.get(position);
            if (portalItem != null) {
                // A share-ext score of exactly 1 shows the share label in place of the pin label.
                // The label uses the item's own text when it is not blank and the default string
                // resource otherwise.
                if (portalItem.getShareExtScore() == 1) {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.clipNameText.setVisibility(View.GONE);
                    if (StringUtils.isNotBlank(portalItem.getShareExtScoreText())) {
                        holder.descText.setText(portalItem.getShareExtScoreText());
                    } else {
                        holder.descText.setText(getString(R.string.text_share_item_list));
                    }
                    // The ideographic-space prefix is added only while a label is visible, which
                    // indents the title. Without a label the title is set as is.
                    holder.titleText.setText("\u3000\u3000  " + portalItem.getTitle());
                } else {
                    holder.descText.setVisibility(View.GONE);
                    if (portalItem.getPin() > 0) {
                        holder.clipNameText.setVisibility(View.VISIBLE);
                        holder.titleText.setText("\u3000\u3000  " + portalItem.getTitle());
                    } else {
                        holder.clipNameText.setVisibility(View.GONE);
                        holder.titleText.setText(portalItem.getTitle());
                    }
                }

                // The image area is hidden first so that a recycled row never keeps an earlier
                // item's thumbnail. It is shown again only when a non-blank first image id exists.
                holder.rootLayout.setVisibility(View.GONE);

                if (StringUtils.isNotBlank(portalItem.getImageId())) {
                    List<String> ids = portalItem.getImageIds();
                    if (ids != null && ids.size() > 0 && StringUtils.isNotBlank(ids.get(0))) {
                        holder.rootLayout.setVisibility(View.VISIBLE);
                        holder.avatarFrame.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(ids.get(0), holder.img, ImageLoader.getArticleImageOptions());
                        int num = ids.size();
                        holder.subtitleText.setText(String.format(getString(R.string.forum_images_count), num));
                        // The count text keeps its space but is invisible for a single image. It
                        // appears only when there are two or more images, for example "3" when the
                        // item has three image ids.
                        if (num > 1) {
                            holder.subtitleText.setVisibility(View.VISIBLE);
                        } else {
                            holder.subtitleText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.avatarFrame.setVisibility(View.INVISIBLE);
                    }
                }

                // When there is no creator, the admin name and a local drawable stand in for the
                // author. The click listeners on the avatar and the name are then cleared.
                if (portalItem.getCreator() != null) {
                    holder.imageFrame.setVisibility(View.VISIBLE);
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.nameText.setText(portalItem.getCreator().getName());
                    ImageLoader.getInstance().displayAvatar(portalItem.getCreator().getAvatar(),
                            holder.imageView, ImageLoader.getAvatarOptions());
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageFrame.setVisibility(View.VISIBLE);
                    holder.nameText.setText(R.string.admin_name);
                    ImageLoader.getInstance().displayLocalImage("drawable://2131165918",
                            holder.imageView, ImageLoader.getAvatarOptions());
                    holder.imageView.setOnClickListener(null);
                    holder.nameText.setOnClickListener(null);
                }

                // The region line needs a creator, a region and a non-blank region name. Otherwise
                // it becomes invisible and keeps its space.
                if (portalItem.getCreator() != null && portalItem.getCreator().getRegion() != null && StringUtils.isNotBlank(portalItem.getCreator().getRegion().getName())) {
                    holder.flagText.setVisibility(View.VISIBLE);
                    holder.flagText.setText(String.format(getString(R.string.second_seller_region_from), portalItem.getCreator().getRegion().getName()));
                    holder.flagText.setOnClickListener(null);
                } else {
                    holder.flagText.setVisibility(View.INVISIBLE);
                    holder.flagText.setOnClickListener(null);
                }

                // With zero comments the date goes in dateText and the comment views are hidden.
                // Otherwise the date moves to countText beside the icon and the comment count.
                if (portalItem.getStat().getComments() == 0) {
                    holder.countText.setVisibility(View.GONE);
                    holder.dateText.setText(DateUtils.formatDateTime(portalItem.getUpdateTime() * 1000l));
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.tagText.setVisibility(View.GONE);
                    holder.avatarImage.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.GONE);
                    holder.countText.setText(DateUtils.formatDateTime(portalItem.getUpdateTime() * 1000l));
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.tagText.setText(Integer.toString(portalItem.getStat().getComments()));
                }

                int keyword = 0;
                for (Object item : list) {
                    if (item instanceof CardMetaAtom) {
                        CardMetaAtom card = (CardMetaAtom) item;
                        if (card != null && card.getArticle() != null
                                && card.getArticle().getPin() > 0) {
                            keyword++;
                        }
                    }
                }
                // The click listener gets the item, its position and the count worked out just
                // above it.
                view.setOnClickListener(new ArticleLinkClickListener(this, portalItem, position, keyword));
            }
            return view;
        }

        // whether the row at position has both a left and a right item
        private boolean hasPairAt(int position) {

            // A row has a pair when items 2p and 2p+1 both exist, which means size is at least
            // 2p+2. For example, with 5 items row 1 needs 4 items and has a pair, while row 2
            // needs 6 and does not.
            int startIdx = position * 2;
            return list.size() >= startIdx + 1 * 2;
        }

        /**
         * Builds one grid row from items position*2 and position*2+1. Each cell shows title,
         * price, first image or a placeholder, region or an unknown-distance text, and update
         * time.
         */
        private View buildTextItem(final int position, View convertView, final ViewGroup arg2) {
            View view = convertView;
            GoodsHolder holder;
            if (view == null || view.getTag() == null || !(view.getTag() instanceof GoodsHolder)) {
                view = View.inflate(SecondGoodsListActivity.this, R.layout.item_second_goods, null);
                holder = new GoodsHolder();
                holder.leftImage = (ImageView) view.findViewById(R.id.riv_isg_portrait);
                // Both cell images are fixed to the square itemWidth by itemHeight size computed
                // in the constructor.
                holder.leftImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                holder.title = (TextView) view.findViewById(R.id.tv_isg_title);
                holder.priceText = (TextView) view.findViewById(R.id.tv_isg_money);
                holder.locationText = (TextView) view.findViewById(R.id.tv_isg_location);
                holder.time = (TextView) view.findViewById(R.id.tv_isg_time);

                holder.rightImage = (ImageView) view.findViewById(R.id.riv_isg_portrait_right);
                holder.rightImage.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
                holder.rightTitle = (TextView) view.findViewById(R.id.tv_isg_title_right);
                holder.rightPrice = (TextView) view.findViewById(R.id.tv_isg_money_right);
                holder.rightLocation = (TextView) view.findViewById(R.id.tv_isg_location_right);
                holder.rightTime = (TextView) view.findViewById(R.id.tv_isg_time_right);
                holder.leftContainer = view.findViewById(R.id.ll_isg_left);
                holder.rightContainer = view.findViewById(R.id.ll_isg_right);
                view.setTag(holder);
            } else {

                holder = (GoodsHolder) view.getTag();
            }
            if (hasPairAt(position)) {

                ArticleBvo leftItem = list.get(position * 2);
                holder.title.setText(leftItem.getTitle());
                // Without second-hand data the price reads as negotiable. With it, formatPrice
                // decides the text.
                if (leftItem.getSecondHand() != null) {
                    holder.priceText.setText(formatPrice(leftItem.getSecondHand().getSalePrice()));
                } else {
                    holder.priceText.setText(getString(R.string.negotiable));
                }
                if (leftItem.getImageIds() != null && leftItem.getImageIds().size() > 0) {
                    ImageLoader.getInstance().displayGoodsImage(leftItem.getImageIds().get(0), holder.leftImage, ImageLoader.getSquareImageOptions());
                } else {
                    ImageLoader.getInstance().displayDrawable(R.drawable.image_loading_square, holder.leftImage);
                }
                if (leftItem.getCreator() != null && leftItem.getCreator().getRegion() != null) {
                    holder.locationText.setText(leftItem.getCreator().getRegion().getName());
                } else {
                    holder.locationText.setText(getString(R.string.provider_distance_unkown));
                }

                // updateTime is multiplied by 1000 before formatting, which treats it as seconds.
                holder.time.setText(DateUtils.formatDateTime(leftItem.getUpdateTime() * 1000l));
                holder.leftContainer.setOnClickListener(new KeywordArticleClickListener(this, leftItem, position));
                // This read is safe because hasPairAt has already confirmed that index
                // position*2+1 exists.
                ArticleBvo rightItem = list.get(position * 2 + 1);

                holder.rightContainer.setVisibility(View.VISIBLE);
                holder.rightTitle.setText(rightItem.getTitle());
                if (rightItem.getSecondHand() != null) {
                    holder.rightPrice.setText(formatPrice(rightItem.getSecondHand().getSalePrice()));
                } else {
                    holder.rightPrice.setText(getString(R.string.negotiable));
                }
                if (rightItem.getImageIds() != null && rightItem.getImageIds().size() > 0) {
                    ImageLoader.getInstance().displayGoodsImage(rightItem.getImageIds().get(0), holder.rightImage, ImageLoader.getSquareImageOptions());
                } else {
                    ImageLoader.getInstance().displayDrawable(R.drawable.image_loading_square, holder.rightImage);
                }
                if (rightItem.getCreator() != null && rightItem.getCreator().getRegion() != null) {
                    holder.rightLocation.setText(rightItem.getCreator().getRegion().getName());
                } else {
                    holder.rightLocation.setText(getString(R.string.provider_distance_unkown));
                }
                holder.rightTime.setText(DateUtils.formatDateTime(rightItem.getUpdateTime() * 1000l));
                // The two cells of a paired row get listeners of different classes, and both
                // receive the row position, not the item index.
                holder.rightContainer.setOnClickListener(new PlainKeywordArticleClickListener(this, rightItem, position));

            } else {
                // The last row of an odd-sized list holds a single item. For example, with 5 items
                // row 2 shows item 4.
                ArticleBvo item = list.get(position * 2);
                holder.title.setText(item.getTitle());
                if (item.getSecondHand() != null) {
                    holder.priceText.setText(formatPrice(item.getSecondHand().getSalePrice()));
                } else {
                    holder.priceText.setText(getString(R.string.negotiable));
                }
                if (item.getImageIds() != null && item.getImageIds().size() > 0) {
                    ImageLoader.getInstance().displayGoodsImage(item.getImageIds().get(0), holder.leftImage, ImageLoader.getSquareImageOptions());
                } else {
                    ImageLoader.getInstance().displayDrawable(R.drawable.image_loading_square, holder.leftImage);
                }
                if (item.getCreator() != null && item.getCreator().getRegion() != null) {
                    holder.locationText.setText(item.getCreator().getRegion().getName());
                } else {
                    holder.locationText.setText(getString(R.string.provider_distance_unkown));
                }
                holder.time.setText(DateUtils.formatDateTime(item.getUpdateTime() * 1000l));

                holder.leftContainer.setOnClickListener(new DefaultArticleClickListener(this, item, position));
                // The right cell is made invisible, not gone, so the single left cell keeps its
                // half width. A recycled paired row also does not show stale right-hand content.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * A positive price is shown as the currency string followed by the formatted number, a
         * negative price as negotiable, and exactly zero as free.
         */
        private String formatPrice(double salePrice) {

            if (salePrice > 0) {

                return getString(R.string.char_money) + StringUtils.formatNumber(salePrice);
            } else if (salePrice < 0) {

                return getString(R.string.negotiable);
            } else {
                return getString(R.string.free);
            }
        }
    }

    /**
     * Runs the plain list task. The reload flag is passed to it as model and the result goes to
     * the given callback.
     */
    private void fetchGoods(boolean model, AsyncQueryTask.ActionCallback callback) {
        new SecondHandsListTask(this, model).setCallback(callback).execute();
    }

    /**
     * Runs the search task with the same flag and callback. The task takes this activity, from
     * which it can read the current keyword.
     */
    private void searchGoods(boolean model, AsyncQueryTask.ActionCallback callback) {

        new SearchSecondHandsTask(this, model).setCallback(callback).execute();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Ends the pull-to-refresh indicator only while a refresh is running, so calling it otherwise
     * does nothing.
     */
    public void completeRefresh() {
        if (isRefreshing()) {

            listView.onRefreshComplete();
        }
    }

    /**
     * Every load goes through here, whether first load, refresh or a reload after a new keyword.
     * The clear flag is passed to both the callback and the task, and the keyword chooses search
     * or browse.
     */
    final void reloadList(boolean clear) {

        SecondHandsListCallback callback = new SecondHandsListCallback(this, clear);

        if (TextUtils.isEmpty(keyword)) {

            fetchGoods(clear, callback);
        } else {

            searchGoods(clear, callback);
        }
    }

    /**
     * The tab clicks flip the tab's selected state, open that tab's filter page and install a new
     * listener holding this activity and the clicked view. The search button opens page 5 without
     * toggling anything. The search box opens the search screen with request code 100.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == tabFirst) {
            toggleSelected(v);
            filterView.show(1);
            filterView.setItab1(new AreaSwitchListener(this, v));
        } else if (v == tabSecond) {
            toggleSelected(v);
            filterView.show(2);
            filterView.setItab2(new TypeSwitchListener(this, v));
        } else if (v == tabThird) {
            toggleSelected(v);
            filterView.show(3);
            filterView.setItab3(new AreaSwitchListener2(this, v));
        } else if (v == tabForth) {
            toggleSelected(v);
            filterView.show(4);
            filterView.setItab4(new GoodsTypeSwitchListener(this, v));
        } else if (v.getId() == R.id.tv_search) {

            filterView.show(5);
            filterView.setItab5(new GoodsFilterSwitchListener(this, v));
        } else if (v.getId() == R.id.btn_back) {

            finish();
        } else if (v == searchText) {

            SecondSearchActivity.launchForResult(this, 100);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Flips the view's selected state, so a second click on the same tab deselects it.
     */
    final void toggleSelected(View v) {
        boolean selected = !v.isSelected();
        v.setSelected(selected);
    }

    /**
     * Only request code 100, the one used by the search-box click, is handled. A new keyword is
     * applied and the list is cleared and reloaded only when the result is OK and data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                // The returned keyword may be null or empty, which switches reloadList back to
                // browse mode.
                keyword = data.getStringExtra("tab_word");
                searchText.setText(keyword);
                reloadList(true);

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key event is recorded before normal handling, and the result of super is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // These lifecycle overrides wrap the super call with begin and end instrumentation calls,
        // keeping the default lifecycle behavior.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
