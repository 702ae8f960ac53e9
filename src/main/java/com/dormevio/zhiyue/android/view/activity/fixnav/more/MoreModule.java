/*
 * Builds and drives a list page of extra clips. load reads the app's clip metadata, drops type-15
 * items for unverified users, and hands the rest to an inner BaseAdapter that binds each row by
 * clip type and may append one region row at the end. Each row gets an icon, a title and a click
 * listener chosen in bindItem, and the icon variant is picked by a flag set from the application's
 * refresh count. The module owns the ClipNavigator and ActivityResultForwarder that the rows use.
 * Its onActivityResult routes returning request codes to the forwarder, the adapter's region
 * update, order editing or a share flow.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.view.activity.ActivityResultForwarder;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;

import java.util.ArrayList;

public class MoreModule extends ActivityPageBase {
    /**
     * Assigned in load just before the adapter is built, because buildRegionView and the adapter's
     * result handler read it to choose between the city area name and the region name.
     */
    private ZhiyueModel zhiyueModel;
    /**
     * Becomes true only after load has attached the adapter, and stays false when the app has no
     * clip list.
     */
    private boolean isLoaded = false;
    /**
     * Row index whose cuttor view getView shows. It starts at 0, so the first clip row shows it.
     */
    private int selectedClipItem = 0;
    private ClipNavigator navigation;


    /**
     * Receives request codes 11, 12 and 13 from onActivityResult, the same values it is
     * constructed with.
     */
    ActivityResultForwarder resultForwarder;


    public MoreModule(Activity activity, View view) {
        super(activity, view);
        // The integer arguments are handed to ClipNavigator as given. This single navigator is
        // shared by the adapter's rows and by the share branches of onActivityResult.
        navigation = new ClipNavigator(activity, new NavigationActivityHelper(activity),
                1,
                4,
                3,
                5,
                6,
                7,
                8,
                10);
        resultForwarder = new ActivityResultForwarder(activity, 11, 12, 13);
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public boolean load(Bundle state, Object openData) {
        super.load(state, openData);
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();

        // A null list means the model has no clip metadata. load then returns false, leaves
        // isLoaded false and attaches no adapter.
        ArrayList<ClipItem> clips = buildClipList(application);
        if (clips == null) {
            return false;
        }

        // Must be set before the MoreAdapter is constructed, because its constructor may call
        // buildRegionView, which dereferences zhiyueModel.
        zhiyueModel = application.getModel();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The adapter gets the module's own navigator and forwarder, so row listeners and
        // onActivityResult act on the same objects. The user is read once, here.
        MoreAdapter adapter = new MoreAdapter(activity, navigation, layoutInflater, clips, application.getModel().getUser(), resultForwarder);
        // The same list, R.id.dt, is looked up again by scrollToTop and by the request-code-9
        // branch of onActivityResult.
        ListView ltvList = (ListView) findViewById(R.id.dt);
        ltvList.setAdapter(adapter);

        isLoaded = true;

        return true;
    }

    /**
     * Returns null when the model has no clip list. Otherwise it returns the more-clips in their
     * original order, skipping type-15 items unless the application reports verification. Example:
     * types [0, 15, 3] for an unverified application give two items, [0, 3], while a verified one
     * keeps all three.
     */
    private ArrayList<ClipItem> buildClipList(ZhiyueApplication application) {
        ClipMetaList metaList = application.getModel().getAppClips();
        if (metaList == null) {
            return null;
        }

        boolean isVerified = application.isVerified();

        // The 3 is only an initial capacity, and the list grows to hold every kept item.
        ArrayList<ClipItem> clips = new ArrayList<ClipItem>(3);

        for (ClipMeta meta : metaList.getMoreClip()) {
            ClipItem item = new ClipItem(meta);
            if (item.getType() == 15 && !isVerified) {
                continue;
            }
            clips.add(item);
        }

        return clips;
    }

    /**
     * Presents the clip items followed by an optional region row. hasMore decides whether that
     * extra row exists, and regionView is the single view returned for it.
     */
    public class MoreAdapter extends BaseAdapter {

        final Activity activity;
        final ClipNavigator navigation;
        final LayoutInflater inflater;

        ArrayList<ClipItem> clips;
        User user;
        ActivityResultForwarder resultForwarder;
        /**
         * The region whose name the region row shows. It is replaced when a picker result arrives
         * through onActivityResult.
         */
        PortalRegion region;

        /**
         * True when a region row is appended after the clips. getCount and getView both depend on
         * it.
         */
        boolean hasMore;
        View regionView;

        /**
         * Set when the application's refresh count is exactly 2. Most binders use it to choose
         * between two drawables.
         */
        private boolean hasBindEmail = false;

        public MoreAdapter(Activity activity, ClipNavigator navigation, LayoutInflater inflater, ArrayList<ClipItem> clips, User user, ActivityResultForwarder resultForwarder) {
            this.activity = activity;
            this.navigation = navigation;
            this.inflater = inflater;
            this.clips = clips;
            this.user = user;
            this.resultForwarder = resultForwarder;

            ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();

            // A region row is considered only when the current config's area type is 3 or the app
            // config enables regions. With no user or no user region, a placeholder region made
            // from the app id and the undefined string is used only if regions are enabled, so
            // area type 3 alone gives no region row. When the outer test passes, a user region
            // always yields the row.
            if (application.getAppConfigForCurrent().getAreaType() == 3 || application.getAppConfig().isRegionEnabled()) {

                if (user == null || user.getRegion() == null) {
                    if (application.getAppConfig().isRegionEnabled()) {
                        hasMore = true;
                        region = new PortalRegion(application.getAppId(), activity.getString(R.string.undefined));
                        // buildRegionView reads region and MoreModule.this.zhiyueModel, so both
                        // must already be set at this point.
                        regionView = buildRegionView();
                    } else {
                        hasMore = false;
                    }
                } else {
                    hasMore = true;
                    region = user.getRegion();
                    regionView = buildRegionView();
                }
            } else {
                hasMore = false;
            }

            // This is the same refresh-count test that bindItem repeats to hide types 5, 13 and
            // 16.
            if (application.getRefreshCount() == 2) {
                hasBindEmail = true;
            }
        }


        @Override
        public int getCount() {
            // Example: 5 clips with hasMore give 6 rows, with position 5 as the region row, while
            // without it there are 5.
            return hasMore ? clips.size() + 1 : clips.size();
        }

        @Override
        public Object getItem(int position) {
            // The region row, at position clips.size(), has no ClipItem, so it yields null.
            if (position >= clips.size()) {
                return null;
            }
            return clips.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an id changes whenever the clip list's order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The region row follows the clip items
            if (position == clips.size() && hasMore) {
                // The same regionView instance is returned every time instead of a recycled view.
                // It carries no ViewHolder tag, so if it later arrives as convertView, obtainView
                // inflates a fresh item row.
                return regionView;
            }

            View view = obtainView(convertView);
            ViewHolder vh = (ViewHolder) view.getTag();
            // position is below clips.size() here, because the only extra position was handled
            // above.
            ClipItem menu = clips.get(position);

            // Only the row at selectedClipItem shows the cuttor view. Every other row hides it,
            // which also clears it from a recycled view.
            if (MoreModule.this.selectedClipItem == position) {
                view.findViewById(R.id.cuttor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.cuttor).setVisibility(View.GONE);
            }
            // Reset on every bind because bindItem sets the row GONE for some types when the
            // refresh count is 2, and a recycled view would otherwise stay hidden.
            view.setVisibility(View.VISIBLE);
            bindItem(menu, vh);

            // Runs after binding, passing the row cast to ViewGroup together with the clip's
            // metadata.
            AvatarLoader.load(activity, (ViewGroup) view, menu.getMeta());

            return view;
        }

        /**
         * Chooses the binder from the clip's type, and types not listed fall through to
         * bindDefault. For types 5, 16 and 13, a refresh count of 2 hides the whole row instead of
         * binding it. vh.itemView is the row view itself.
         */
        public void bindItem(ClipItem clipItem, ViewHolder vh) {

            if (clipItem.getType() == 48) {
                bindDefault(clipItem, vh);
            }
            switch (clipItem.getType()) {
                case 0:
                    bindPlugin(clipItem, vh);
                    break;
                case 1:
                    bindAppPlugin(clipItem, vh);
                    break;
                case 3:
                    bindLike(clipItem, vh);
                    break;
                case 4:
                    bindCommunity(clipItem, vh);
                    break;
                case 5:
                    if (((ZhiyueApplication) (activity.getApplication())).getRefreshCount() == 2) {
                        vh.itemView.setVisibility(View.GONE);
                    } else {
                        bindSearch(clipItem, vh);
                    }
                    break;
                case 6:
                    bindChatting(clipItem, vh);
                    break;
                case 17:
                    bindOrder(clipItem, vh);
                    break;
                case 14:
                    bindVip(clipItem, vh);
                    break;
                case 19:
                    bindNearby(clipItem, vh);
                    break;
                case 11:
                    bindPrivate(clipItem, vh);
                    break;
                case 10:
                    bindTougao(clipItem, vh);
                    break;
                case 16:
                    if (((ZhiyueApplication) (activity.getApplication())).getRefreshCount() == 2) {
                        vh.itemView.setVisibility(View.GONE);
                    } else {
                        bindQrScan(clipItem, vh);
                    }
                    break;
                case 12:
                    bindArticle(clipItem, vh);
                    break;
                case 13:
                    if (((ZhiyueApplication) (activity.getApplication())).getRefreshCount() == 2) {
                        vh.itemView.setVisibility(View.GONE);
                    } else {
                        bindSetting(clipItem, vh);
                    }
                    break;
                case 15:
                    bindPublish(clipItem, vh);
                    break;
                case 20:
                    bindShareApp(clipItem, vh);
                    break;
                case 26:
                    bindShareAppWithMeta(clipItem, vh);
                    break;
                default:
                    bindDefault(clipItem, vh);
                    break;
            }
        }

        /**
         * Sets the clip name and gives the ids -100 through -104 built-in icons, with -100 and
         * -103 sharing the draft icon. Every default row gets a MoreItemClickListener that holds
         * this adapter.
         */
        private void bindDefault(final ClipItem clipItem, final ViewHolder vh) {
            vh.text.setText(clipItem.getMeta().getName());
            final ClipMeta meta = clipItem.getMeta();
            // This replaces the ViewHolder tag that obtainView put on the same view. When the row
            // is recycled, obtainView finds no ViewHolder and inflates a new row.
            vh.itemView.setTag(meta.getItemId());
            if ("-100".equals(meta.getItemId())) {
                vh.img.setImageResource(R.drawable.iv_draft_icon);

            } else if ("-101".equals(meta.getItemId())) {
                vh.img.setImageResource(R.drawable.iv_black_person_icon);

            } else if ("-103".equals(meta.getItemId())) {
                vh.img.setImageResource(R.drawable.iv_draft_icon);

            } else if ("-102".equals(meta.getItemId())) {
                vh.img.setImageResource(R.drawable.iv_myshop_icon);
            } else if ("-104".equals(meta.getItemId())) {
                vh.img.setImageResource(R.drawable.iv_my_shop_order_icon);

            }
            if (null != meta) {
                vh.itemView.setOnClickListener(new MoreItemClickListener(this));
            }
        }

        /**
         * Like most binders below, this picks the themed icon by hasBindEmail, sets the clip name
         * and attaches a listener holding this adapter and the item.
         */
        private void bindQrScan(final ClipItem clipItem, ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.qrscan_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_qrappscan_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new QrScanClickListener(this, clipItem));
        }

        private void bindPrivate(final ClipItem clipItem, ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.privated_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_privated_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new PrivateClickListener(this, clipItem));
        }

        private void bindPlugin(final ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.plugin_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_plugin_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new PluginClickListener(this, clipItem));
        }

        private void bindAppPlugin(final ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.plugin_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_plugin_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new PluginItemClickListener(this, clipItem));
        }

        private void bindLike(final ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.like_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_like_cancel));
            }
            ClipMeta clipMeta = clipItem.getMeta();
            vh.text.setText(clipMeta.getName());
            // The like and community listeners receive the ClipMeta rather than the ClipItem.
            vh.itemView.setOnClickListener(new LikeClickListener(this, clipMeta));
        }

        private void bindCommunity(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.community_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_community_cancel));
            }
            ClipMeta clipMeta = clipItem.getMeta();
            vh.text.setText(clipMeta.getName());
            vh.itemView.setOnClickListener(new CommunityClickListener(this, clipMeta));
        }

        private void bindSearch(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.search_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_search_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            // The search and chatting listeners receive only the adapter, not the item.
            vh.itemView.setOnClickListener(new SearchClickListener(this));
        }

        private void bindChatting(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.chatting_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_chatting_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new ChattingClickListener(this));
        }


        /**
         * The order row uses one icon whatever hasBindEmail is, as do the article, setting and
         * both share binders.
         */
        private void bindOrder(ClipItem clipItem, final ViewHolder vh) {
            vh.img.setImageResource(getDrawable(R.drawable.order_more));
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new PrimaryActionClickListener(this));
        }

        private void bindNearby(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.sp_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.find_near));
            }
            vh.text.setText(clipItem.getMeta().getName());
            // The nearby row's ItemClickListener receives the whole clip item.
            vh.itemView.setOnClickListener(new ItemClickListener(this,clipItem));
        }

        private void bindTougao(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.tougao_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_tougao_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            // The tougao and order rows' action listeners get only the adapter.
            vh.itemView.setOnClickListener(new SecondaryActionClickListener(this));
        }

        private void bindArticle(ClipItem clipItem, final ViewHolder vh) {
            vh.img.setImageResource(getDrawable(R.drawable.nav_fix_article_cancel));
            ClipMeta clipMeta = clipItem.getMeta();
            vh.text.setText(clipMeta.getName());
            vh.itemView.setOnClickListener(new ArticleClickListener(this, clipMeta));
        }


        private void bindVip(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.vip_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_vip_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new VipClickListener(this));
        }

        private void bindSetting(ClipItem clipItem, final ViewHolder vh) {
            vh.img.setImageResource(getDrawable(R.drawable.nav_fix_setting_cancel));
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new SettingClickListener(this));
        }


        private void bindPublish(ClipItem clipItem, final ViewHolder vh) {
            if (hasBindEmail) {
                vh.img.setImageResource(getDrawable(R.drawable.publish_more));
            } else {
                vh.img.setImageResource(getDrawable(R.drawable.nav_fix_publish_cancel));
            }
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new PublishClickListener(this));
        }

        private void bindShareApp(final ClipItem clipItem, final ViewHolder vh) {
            vh.img.setImageResource(getDrawable(R.drawable.nav_fix_shareapp_cancel));
            vh.text.setText(clipItem.getMeta().getName());
            vh.itemView.setOnClickListener(new ShareAppClickListener(this));
        }

        private void bindShareAppWithMeta(final ClipItem clipItem, final ViewHolder vh) {
            vh.img.setImageResource(getDrawable(R.drawable.nav_fix_shareapp_cancel));
            vh.text.setText(clipItem.getMeta().getName());
            // Unlike bindShareApp, this passes the clip item to its listener. Both use the same
            // icon.
            vh.itemView.setOnClickListener(new ShareAppWithMetaClickListener(this, clipItem));
        }

        /**
         * Returns the id that ThemeUtils.resolveDrawable gives for the activity, and binders set
         * that result rather than the raw resource id.
         */
        private int getDrawable(int drawableId) {
            return ThemeUtils.resolveDrawable(activity, drawableId);
        }

        /**
         * Reuses convertView only when its tag is a ViewHolder. A null view, a null tag or any
         * other tag, such as the item-id string from bindDefault, leads to inflating
         * nav_fix_more_item with a new ViewHolder.
         */
        private View obtainView(View convertView) {
            View view;
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                // Inflated with a null parent, so the row is returned unattached.
                view = this.inflater.inflate(R.layout.nav_fix_more_item, null);
                view.setTag(new ViewHolder(view));
            } else {
                view = convertView;
            }
            return view;
        }

        /**
         * Builds the region row once. Outside city mode it shows the region name, unless the name
         * equals one of the two literal placeholder names, which are shown as empty text. In city
         * mode it shows the user's big-city area name, or empty text when there is no user.
         */
        private View buildRegionView() {
            View view = this.inflater.inflate(R.layout.region_show, null);
            TextView tvRegion = (TextView) view.findViewById(R.id.text_region);
            if (!MoreModule.this.zhiyueModel.isCity()) {
                if (!"未选地区".equals(region.getName()) && !"未选小区".equals(region.getName())) {
                    tvRegion.setText(region.getName());
                } else {
                    tvRegion.setText("");
                }
            } else {
                tvRegion.setText(user != null ? user.getBigcityAreaName() : "");
            }
            view.setOnClickListener(new RegionViewClickListener(this));
            // getCount still counts this row while it is GONE.
            view.setVisibility(View.GONE);
            return view;
        }


        /**
         * Applies a region picked under request code 9, but only with RESULT_OK, non-null data and
         * a non-null region read from it. The text update repeats buildRegionView's rule.
         */
        public void onActivityResult(int requestCode, int responseCode, Intent data) {
            if (requestCode == 9 && responseCode == Activity.RESULT_OK && data != null) {
                PortalRegion r = PortalRegionListActivity.readRegion(data);
                if (r != null) {
                    region = r;
                    TextView tvRegion = (TextView) this.regionView.findViewById(R.id.text_region);
                    if (!MoreModule.this.zhiyueModel.isCity()) {
                        if (!"未选地区".equals(region.getName()) && !"未选小区".equals(region.getName())) {
                            tvRegion.setText(region.getName());
                        } else {
                            tvRegion.setText("");
                        }
                    } else {
                        tvRegion.setText(user != null ? user.getBigcityAreaName() : "");
                    }

                    ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
                    // The model user's region is replaced only when a user exists. The row text
                    // changes either way, and pauseApp runs only in this branch.
                    if (application.getModel().getUser() != null) {
                        application.getModel().getUser().setRegion(r);
                        application.pauseApp();

                    }
                }
            }
        }


        /**
         * Caches the icon and title views of one nav_fix_more_item row. itemView is the row
         * itself, so hiding it hides the whole row.
         */
        class ViewHolder {
            final View itemView;
            final ImageView img;
            final TextView text;

            ViewHolder(View view) {
                this.itemView = view;
                this.img = (ImageView) view.findViewById(R.id.img);
                this.text = (TextView) view.findViewById(R.id.desc);
            }
        }

    }


    @Override
    public void open(Object openData, boolean jumpViaBarClick) {

    }

    /**
     * Dispatches by request code. Code 8 with result 1 starts order editing with null and 0, and
     * code 9 goes to the adapter when the list holds a MoreAdapter. Codes 11, 12 and 13 go to the
     * forwarder, and 201 and 200 drive the share flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8 && resultCode == 1) {
            OrderDetailEditActivity.start(getActivity(), null, 0);
        } else if (requestCode == 9) {
            ListView ltvList = (ListView) findViewById(R.id.dt);
            ListAdapter adapter = ltvList.getAdapter();
            if (adapter != null && adapter instanceof MoreAdapter) {
                ((MoreAdapter) adapter).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 12
                || requestCode == 11
                || requestCode == 13) {
            resultForwarder.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK){
            User user= ZhiyueApplication.getInstance().getModel().getUser();
            if (user!=null){
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.start(activity, 200, "", "bind");
                }else{
                    SharePanel.show(activity, "", navigation.getShareInfo());
                }
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK){
            SharePanel.show(activity, "", navigation.getShareInfo());
        }
    }

    @Override
    public void finish() {


    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Scrolls the list to its first row after the base class's own handling.
        ListView ltvList = (ListView) findViewById(R.id.dt);
        ltvList.setSelection(0);
    }


}
