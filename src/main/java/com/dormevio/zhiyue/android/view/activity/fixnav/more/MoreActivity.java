/*
 * Builds a "more" screen whose list merges header entries made in code with the app's configured
 * extra clips. Each row is rendered and wired to a click handler according to its clip type.
 * onCreate loads the clips from the application model and, when the refresh count is 2, drops some
 * types depending on whether the user is signed in. It then prepends the header entries and hands
 * the list to the inner adapter. Two static helpers are shared across instances: the navigator
 * that launch sets, and the result forwarder that onCreate creates and onActivityResult uses.
 * onActivityResult dispatches returning request codes to ordering, region picking, sharing or
 * phone binding.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ActivityResultForwarder;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity hosting the list; the lifecycle overrides below report each stage to the
 * instrumentation agent around the superclass call.
 */
@NBSInstrumented
public class MoreActivity extends FrameActivity {
    /**
     * Static, so it outlives the activity instance. onCreate replaces it on every successful
     * creation, and onActivityResult reads it for request codes 10 to 13.
     */
    static ActivityResultForwarder shareHelper;
    /**
     * Static navigator shared by every instance. launch overwrites it with the launching activity.
     * onCreate only fills it when it is still null, so a later instance keeps whichever activity
     * set it first.
     */
    private static ClipNavigator navHelper;

    private ZhiyueModel zhiyueModel;
    private boolean loaded = false;
    private ZhiyueApplication app;

    /**
     * Builds the navigator around the calling activity before starting this screen, so navigation
     * from the list runs through that caller rather than through this activity.
     */
    public static void launch(Activity context) {
        navHelper = new ClipNavigator(context, new NavigationActivityHelper(context), 1, 4, 3, 5, 6, 7, 8, 10);
        context.startActivity(new Intent(context, MoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass setup is timed as well. Both
        // return paths below close it with activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        setContentView(R.layout.layout_more);
        initViews();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.more);
        // Null means the model has no app clips at all. The method then returns early without
        // setting an adapter or creating shareHelper, so the list stays empty.
        final ArrayList<ClipItem> moreClips = loadMoreItems(app);
        if (moreClips == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (navHelper == null) {
            // Opened without launch(): the screen navigates from itself.
            navHelper = new ClipNavigator(this, new NavigationActivityHelper(this), 1, 4, 3, 5, 6, 7, 8, 10);
        }
        // onActivityResult routes codes 10 to 13 to this forwarder.
        shareHelper = new ActivityResultForwarder(this, 11, 12, 13);
        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final ArrayList<ClipItem> items = new ArrayList<ClipItem>();
        // With refresh count 2 the list is filtered: types 16 and 5 are always dropped, and type
        // 13 is dropped too when a real user is signed in. For example, clips of types [5, 13, 16,
        // 0] become [13, 0] for an anonymous or missing user and [0] for a signed-in one.
        if (app.getRefreshCount() == 2) {
            for (ClipItem clipItem : moreClips) {
                if (app.getModel().getUser() == null || app.getModel().getUser().isAnonymous()) {
                    if (clipItem.getType() == 16) {
                        continue;
                    }
                    if (clipItem.getType() == 5) {
                        continue;
                    }
                    items.add(clipItem);
                    continue;
                }
                if (clipItem.getType() == 16) {
                    continue;
                }

                if (clipItem.getType() == 13) {
                    continue;
                }
                if (clipItem.getType() == 5) {
                    continue;
                }
                items.add(clipItem);
            }
            // Headers are prepended after filtering, so the type checks above never see them; they
            // land at positions 0 to headerCount-1.
            addHeaderItems(items);
            ((ListView) findViewById(R.id.dt)).setAdapter(new MoreActivityHost(getActivity(), navHelper, layoutInflater, items,
                    app.getModel().getUser(), shareHelper));
        } else {
            // Without the refresh-count condition the loaded list is used unfiltered and receives
            // the headers in place.
            addHeaderItems(moreClips);
            ((ListView) findViewById(R.id.dt)).setAdapter(new MoreActivityHost(getActivity(), navHelper, layoutInflater,
                    moreClips, app.getModel().getUser(), shareHelper));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Inserts the headers at index 0 in their built order and records how many there are, so
     * getView can tell where the configured clips begin.
     */
    private void addHeaderItems(ArrayList<ClipItem> items) {
        List<ClipItem> headers = buildHeaderItems();
        items.addAll(0, headers);
        headerCount = headers.size();
    }

    /**
     * Builds the locally defined rows, all of type 48 with negative string ids, which
     * bindDefaultItem maps to icons. The "-101" row is always present, so the result has at least
     * one entry. With shop support enabled, "-102" and "-104" follow, and "-103" sits between them
     * only for a user with a created shop or a verified coupon. For example, such a user yields
     * four rows, and shop support off yields one.
     */
    private List<ClipItem> buildHeaderItems() {
        List<ClipItem> items = new ArrayList<ClipItem>();
        ClipMeta meta = new ClipMeta();
        meta.setName("黑名单");
        meta.setItemId("-101");
        meta.setType(48);
        items.add(new ClipItem(meta));
        if (app.getCurrentApp().isShopEnabled()) {
            // The outer check already requires shop support; this one adds a non-null user whose
            // shop or coupon status matches the User constants.
            if (zhiyueModel.getUser() != null && app.getCurrentApp().isShopEnabled() && (zhiyueModel.getUser().getShop() == User.USER_HAVE_CREATED_SHOP || zhiyueModel.getUser().getCoupon() == User.USER_HAVE_VERIFY_COUPON)) {
                meta = new ClipMeta();
                meta.setName("优惠券管理");
                meta.setType(48);
                meta.setItemId("-103");
                items.add(new ClipItem(meta));
            }
            // The meta is added to the list before its name is set. Because the same object is
            // stored, the name chosen below still shows in the row.
            meta = new ClipMeta();
            meta.setItemId("-102");
            meta.setType(48);
            items.add(new ClipItem(meta));
            // A missing user or a shop value of 0 selects the first label; any other shop value
            // selects the second.
            if (zhiyueModel.getUser() == null || zhiyueModel.getUser().getShop() == 0) {
                meta.setName("开店");
            } else {
                meta.setName("我的店铺");
            }
            meta = new ClipMeta();
            meta.setItemId("-104");
            meta.setType(48);
            meta.setName("收到的订单");
            items.add(new ClipItem(meta));
        }

        return items;
    }

    /**
     * Wraps each "more" clip of the app model in a ClipItem, in model order. Returns null only
     * when the model has no clip list, which callers treat as "nothing to show".
     */
    private ArrayList<ClipItem> loadMoreItems(ZhiyueApplication app) {
        ClipMetaList clips = app.getModel().getAppClips();

        if (clips == null) {
            return null;
        }

        // Read once before the loop, so every clip is judged against the same verification state.
        boolean authed = app.isVerified();

        // The capacity of 3 is only an initial size; the list grows as needed.
        ArrayList<ClipItem> items = new ArrayList<ClipItem>(3);
        for (ClipMeta meta : clips.getMoreClip()) {
            ClipItem item = new ClipItem(meta);
            // publish entries are only shown to verified apps
            if ((item.getType() == 15) && !authed) {
                continue;
            }
            items.add(item);
        }
        return items;
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Number of header rows prepended by addHeaderItems. getView compares it with the row position
     * to show the divider on the first configured clip; it stays 0 if onCreate returned early.
     */
    private int headerCount = 0;



    /**
     * Routes results by request code. 8 with result 1 opens order editing, 9 goes to the list
     * adapter, and 10 to 13 go to the static forwarder. 201 and 200 drive the share flow, which
     * first makes sure the user has a phone number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code compared here is 1, not RESULT_OK.
        if (requestCode == 8 && resultCode == 1) {

            OrderDetailEditActivity.start(getActivity(), null, 0);

        } else if (requestCode == 9) {
            // Region-picker results are handled by the adapter, which owns the region row. The
            // instanceof check skips the call when no adapter of that type was set.
            ListAdapter adapter = ((ListView) findViewById(R.id.dt)).getAdapter();
            if (adapter != null && adapter instanceof MoreActivityHost) {
                ((MoreActivityHost) adapter).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode != 11 && requestCode != 12 && requestCode != 13) {
            // This branch excludes 11 to 13, so only code 10 reaches the forwarder here; the final
            // else covers the other three.
            if (requestCode == 10) {
                shareHelper.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
                // On a successful 201 result, a signed-in user without a phone number is sent to
                // phone binding first. Otherwise the share panel opens with the navigator's share
                // content, and a null user does nothing.
                User user = ZhiyueApplication.getInstance().getModel()
                        .getUser();
                if (user != null) {
                    if (TextUtils.isEmpty(user.getPhone())) {
                        // Uses request code 200, so a successful binding comes back to the branch
                        // below and then opens the share panel.
                        VipBindPhoneActivity.startForResult(this, 200, "", "bind");
                    } else {
                        SharePanel.show(this, "", navHelper.getShareContent());
                    }
                }
            } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                SharePanel.show(this, "", navHelper.getShareContent());
            }
        } else {
            // Codes 11, 12 and 13, the ones the forwarder was constructed with.
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    /** The header of the screen: its back button closes it. */
    private void initViews() {
        // Delegates to the superclass header setup with the flag set.
        initHeader(true);
    }

    /**
     * List adapter over the merged items, with one optional region row after them. Row views come
     * from nav_fix_more_item and are bound by clip type in bindItem. The region row is a single
     * prebuilt view.
     */
    class MoreActivityHost extends BaseAdapter {
        final ClipNavigator navigation;
        final Activity hostActivity;
        final LayoutInflater inflater;
        ArrayList<ClipItem> items;
        /**
         * True when the region row is appended; getCount, getView and onActivityResult all rely on
         * regionView being non-null in that case.
         */
        boolean hasMore;
        /**
         * Set when the refresh count is 2; most bind methods then use the *_more icon instead of
         * the nav_fix_* one.
         */
        private boolean compactMode = false;
        PortalRegion region;
        View regionView;
        User user;
        /**
         * Adapter-local forwarder, first set to the activity's static one; bindShareItem replaces
         * it.
         */
        ActivityResultForwarder shareHelper;

        public MoreActivityHost(Activity hostActivity,
                                ClipNavigator navigation, LayoutInflater inflater,
                                ArrayList<ClipItem> items, User user, ActivityResultForwarder shareHelperParam) {
            this.hostActivity = hostActivity;
            this.navigation = navigation;
            this.inflater = inflater;
            this.items = items;
            this.user = user;
            this.shareHelper = shareHelperParam;

            ZhiyueApplication app = (ZhiyueApplication) hostActivity
                    .getApplication();
            // A region row exists only for region type 3 or portal apps. It uses the user's region
            // when there is one, or, for portal apps, a placeholder region keyed by the app id.
            // For example, a non-portal app with region type 3 and a user without a region gets no
            // row.
            if (app.getAppConfigForCurrent().getRegionType() == 3
                    || app.getAppConfig().isPortalApp()) {
                if (user != null && user.getRegion() != null) {
                    hasMore = true;
                    region = user.getRegion();
                    regionView = buildRegionView();
                } else if (app.getAppConfig().isPortalApp()) {
                    // The placeholder region gets the app id and the "undefined" string resource
                    // as its name.
                    hasMore = true;

                    region = new PortalRegion(app.getAppId(),
                            hostActivity.getString(R.string.undefined));
                    regionView = buildRegionView();
                } else {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
            // The same refresh-count test as onCreate, fixed at construction time.
            if (app.getRefreshCount() == 2) {
                compactMode = true;
            }

        }

        /**
         * Inflates the region row and fills its label. Outside city mode, the two placeholder
         * region names show as an empty label and any other name is shown as is. The row gets a
         * RegionClickListener and starts out GONE.
         */
        private View buildRegionView() {
            View view = inflater.inflate(R.layout.region_show, null);
            final TextView txtRegion = (TextView) view
                    .findViewById(R.id.text_region);
            if (!zhiyueModel.isCity()) {
                if ("未选地区".equals(region.getName()) || "未选小区".equals(region.getName())) {
                    txtRegion.setText("");
                } else {
                    txtRegion.setText(region.getName());
                }
            } else {
                // In city mode the label comes from the user's big-city area name, not from the
                // region; with no user it stays empty.
                txtRegion.setText(user == null ? "" : user.getBigcityAreaName());
            }
            view.setOnClickListener(new RegionClickListener(this));
            // The view is returned hidden; it still counts as a row in getCount.
            view.setVisibility(View.GONE);

            return view;
        }

        /**
         * Handles the region picker's result. Only RESULT_OK with data and a parsed region changes
         * anything. The label is recomputed with the same rules as buildRegionView. If a user is
         * signed in, the new region is stored on that user and app.pauseApp() is called; with no
         * user, only the label changes.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 9) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    PortalRegion r = PortalRegionListActivity.getResultRegion(data);
                    if (r != null) {
                        TextView txtRegion = (TextView) regionView
                                .findViewById(R.id.text_region);
                        if (!zhiyueModel.isCity()) {
                            if ("未选地区".equals(region.getName()) || "未选小区".equals(region.getName())) {
                                txtRegion.setText("");
                            } else {
                                txtRegion.setText(region.getName());
                            }
                        } else {
                            txtRegion.setText(user == null ? "" : user.getBigcityAreaName());
                        }
                        ZhiyueApplication app = (ZhiyueApplication) hostActivity
                                .getApplication();
                        if (app.getModel().getUser() != null) {
                            app.getModel().getUser().setRegion(r);

                            app.pauseApp();

                        }
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // The extra slot is the region row. For example, 6 items with hasMore give a count of
            // 7, and position 6 is the region view.
            return hasMore ? items.size() + 1 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the items, meaning the region row, have no backing item and return
            // null.
            if (position >= items.size())
                return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The region row is returned as the same prebuilt view every time and is never
            // recycled through obtainItemView.
            if ((position == items.size()) && hasMore) {
                return regionView;
            }
            View view = obtainItemView(convertView);
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            // The divider shows only on the first row after the headers. With headerCount 4 it
            // appears on position 4.
            if (headerCount == position) {
                view.findViewById(R.id.cuttor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.cuttor).setVisibility(View.GONE);
            }
            ClipItem item = items.get(position);
            bindItem(item, holder);
            // Called after bindItem, passing the row as a ViewGroup together with the item's meta.
            AvatarLoader.load(hostActivity, (ViewGroup) view, item.getMeta());
            return view;

        }

        /**
         * Chooses the icon, label and click listener by clip type. Type 48 (the headers) and any
         * unlisted type end in bindDefaultItem. Types 0, 37, 38, 39 and 40 share bindClipItem, and
         * 21 and 23 share bindStreetItem.
         */
        public void bindItem(ClipItem item, ItemViewHolder holder) {
            if (item.getType() == 48) {
                bindDefaultItem(item, holder);
                return;
            }
            switch (item.getType()) {
                case 1:
                    bindPluginItem(item, holder);
                    break;
                case 5:
                    // With refresh count 2 the row is hidden instead of bound. onCreate already
                    // removes types 5 and 16 under the same condition, so this only matters for
                    // lists built another way.
                    if (((ZhiyueApplication) hostActivity.getApplication()).getRefreshCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                        break;
                    }
                    bindSearchItem(item, holder);
                    break;
                case 3:
                    bindLikeItem(item, holder);
                    break;
                case 12:
                    bindArticleItem(item, holder);
                    break;
                case 6:
                    bindChattingItem(item, holder);
                    break;
                case 13:
                    bindSettingItem(item, holder);
                    break;
                case 16:
                    if (((ZhiyueApplication) hostActivity.getApplication()).getRefreshCount() == 2) {
                        holder.rootView.setVisibility(View.GONE);
                        break;
                    }
                    bindQrScanItem(item, holder);
                    break;
                case 11:
                    bindPrivateItem(item, holder);
                    break;
                case 15:
                    bindPublishItem(item, holder);
                    break;
                case 10:
                    bindTougaoItem(item, holder);
                    break;



                case 4:
                    bindCommunityItem(item, holder);
                    break;
                case 14:
                    bindVipItem(item, holder);
                    break;
                case 0:
                case 37:
                    bindClipItem(item, holder);
                    break;
                case 21:
                    bindStreetItem(item, holder);
                    break;
                case 23:
                    bindStreetItem(item, holder);
                    break;
                case 17:
                    bindOrderItem(item, holder);
                    break;
                case 19:
                    bindNearItem(item, holder);
                    break;
                case 20:
                    bindShareItem(item, holder);
                    break;
			    case 25:
				    bindSimpleItem(item, holder);
				    break;
                case 38:
                case 39:
                case 40:
				    bindClipItem(item, holder);
				    break;
                case 26:
                    bindShareAppItem(item, holder);
                    break;
                 // Type 41 is bound inline: a fixed icon, the meta name, and a click that starts
                 // ExpertActivity from the host activity.
                 case 41:
                     holder.img.setImageResource(R.drawable.profile_talenticon3x);
                     holder.text.setText(item.getMeta().getName());
                     holder.rootView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             ExpertActivity.start(hostActivity);
                         }
                     });
                     break;

                default:
                    bindDefaultItem(item, holder);
                    break;


            }
        }

        /**
         * Binds the header rows and any unknown type. The label is the meta name, and the icon is
         * chosen by the item id; ids not listed keep whatever image the row view already has.
         */
        private void bindDefaultItem(ClipItem item, ItemViewHolder holder) {
            holder.text.setText(item.getMeta().getName());
            ClipMeta clipMeta = item.getMeta();

            // rootView is the inflated row itself, whose tag held the ItemViewHolder. Replacing it
            // with the item id means obtainItemView will not reuse this view later and will
            // inflate a new one.
            holder.rootView.setTag(clipMeta.getItemId());
            if ("-100".equals(clipMeta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_draft_icon);

            } else if ("-101".equals(clipMeta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_black_person_icon);
            } else if ("-103".equals(clipMeta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_coupon_icon);

            } else if ("-102".equals(clipMeta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_myshop_icon);

            } else if ("-104".equals(clipMeta.getItemId())) {
                holder.img.setImageResource(R.drawable.iv_my_shop_order_icon);
                // Only the "-104" row gets a number loaded into its cue_number button.
                AvatarLoader.loadCueNumber(getActivity(), (Button) holder.rootView.findViewById(R.id.cue_number));

            }
            if (clipMeta != null) {

                holder.rootView.setOnClickListener(new DefaultItemClickListener(this));

            }


        }

        /**
         * Like most bind methods below, this picks the *_more icon in compactMode and the
         * nav_fix_* icon otherwise, resolves it through resolveIcon, and sets a listener built
         * with this adapter and the item.
         */
        private void bindQrScanItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.qrscan_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_qrappscan_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new QrScanClickListener(this,item));
        }

        private void bindPrivateItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.privated_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_privated_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ClipFirstClickListener(this,item));

        }

        private void bindClipItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.clip_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ClipSecondClickListener(this,item));

        }

        /**
         * Both branches use the same street_more icon, so compactMode makes no difference here.
         */
        private void bindStreetItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.street_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.street_more));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ClipThirdClickListener(this,item));

        }

	    /**
	     * Sets only the label and listener; the row keeps whatever image its view already shows.
	     */
	    private void bindSimpleItem(ClipItem item, ItemViewHolder holder) {
			holder.text.setText(item.getMeta().getName());
		    holder.rootView.setOnClickListener(new ClipFourthClickListener(this,item));
	    }


        private void bindPluginItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.plugin_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_plugin_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ClipOpenUrlListener(this,item));

        }

        /**
         * The listener receives the clip's meta instead of the ClipItem.
         */
        private void bindLikeItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.like_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_like_cancel));
            }
            ClipMeta theMeta = item.getMeta();
            holder.text.setText(theMeta.getName());
            holder.rootView.setOnClickListener(new ClipAddListener(this,theMeta));

        }

        /**
         * Passes the meta to ClipRemoveListener, which is built the same way as the like row's
         * listener.
         */
        private void bindCommunityItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.community_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_community_cancel));
            }
            ClipMeta theMeta = item.getMeta();
            holder.text.setText(theMeta.getName());
            holder.rootView.setOnClickListener(new ClipRemoveListener(this,theMeta));

        }

        private void bindSearchItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.search_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_search_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new SearchClickListener(this));


        }

        private void bindChattingItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.chatting_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_chatting_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ArticleHolder(this));


        }


        /**
         * Order, article, setting and share rows use one icon whatever compactMode is.
         */
        private void bindOrderItem(ClipItem item, ItemViewHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.order_more));
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ArticleActionClickListener(this));

        }

        private void bindNearItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.sp_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.find_near));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new NearClickListener(this,item));


        }

        private void bindTougaoItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.tougao_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_tougao_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ClipSpinnerAdapter(this));


        }

        private void bindArticleItem(ClipItem item, ItemViewHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_article_cancel));
            ClipMeta theMeta = item.getMeta();
            holder.text.setText(theMeta.getName());
            holder.rootView.setOnClickListener(new ArticleClickListener(this,theMeta));

        }

        private void bindVipItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.vip_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_vip_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new VipClickListener(this));

        }

        private void bindSettingItem(ClipItem item, ItemViewHolder holder) {
            holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_setting_cancel));
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new SettingClickListener(this));

        }

        private void bindPublishItem(ClipItem item, ItemViewHolder holder) {
            if (compactMode) {
                holder.img.setImageResource(resolveIcon(R.drawable.publish_more));
            } else {
                holder.img.setImageResource(resolveIcon(R.drawable.nav_fix_publish_cancel));
            }
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new PublishClickListener(this));

        }

        private void bindShareItem(ClipItem item, ItemViewHolder holder) {
            holder.img
                    .setImageResource(resolveIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());
            // Each bind of a type 20 row replaces the adapter's forwarder with a new one on codes
            // 11 to 13. The activity's onActivityResult keeps using its static field, not this
            // one.
            shareHelper = new ActivityResultForwarder(hostActivity,
                    11, 12,
                    13);
            holder.rootView.setOnClickListener(new ShareClickListener(this));

        }
        private void bindShareAppItem(ClipItem item, ItemViewHolder holder) {
            holder.img
                    .setImageResource(resolveIcon(R.drawable.nav_fix_shareapp_cancel));
            holder.text.setText(item.getMeta().getName());
            holder.rootView.setOnClickListener(new ShareAppClickListener(this,item));

        }








        /**
         * Hands the id and host activity to ThemeUtils.resolveDrawable and uses the id it returns.
         */
        private int resolveIcon(int iconId) {
            return ThemeUtils.resolveDrawable(hostActivity, iconId);
        }

        /**
         * Reuses convertView only when its tag is an ItemViewHolder. The region row and rows whose
         * tag was replaced by an item id fail this test and cause a fresh inflation, so getView's
         * cast never sees another tag type.
         */
        private View obtainItemView(View convertView) {
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ItemViewHolder)) {
                convertView = inflater.inflate(R.layout.nav_fix_more_item, null);
                convertView.setTag(new ItemViewHolder(convertView));
            }
            return convertView;
        }

        /**
         * Caches the row's icon and label views so binding avoids repeated findViewById calls;
         * rootView doubles as the click target.
         */
        class ItemViewHolder {

            final View rootView;
            final ImageView img;
            final TextView text;


            ItemViewHolder(View view) {
                rootView = view;

                img = (ImageView) view.findViewById(R.id.img);
                text = (TextView) view.findViewById(R.id.desc);
            }

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported before the superclass handles it, and the superclass result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        String activityName = this.getClass().getName();
        // The begin and end calls bracket super.onRestart so the agent measures only that step;
        // onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(activityName);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        String activityName = this.getClass().getName();
        NBSAppInstrumentation.activityResumeBeginIns(activityName);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        String activityName = this.getClass().getName();
        // The start is reported to the state monitor before super.onStart, and the end marker is
        // sent after it; onStop reports before its superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(activityName);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        String activityName = this.getClass().getName();
        NBSApplicationStateMonitor.getInstance().activityStopped(activityName);
        super.onStop();
    }

    @Override
    public void initImmersionBar() {
        // Replaces the inherited immersionBar field with a bar for this activity and applies a
        // fixed status bar color.
        immersionBar=ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
