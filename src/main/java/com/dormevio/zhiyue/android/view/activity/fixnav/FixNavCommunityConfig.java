/*
 * Supplies the community style of the fixed navigation footer. A static table maps integer column
 * ids to NavItem entries. Each entry holds a string resource, a NavIconSet built from a select and
 * a cancel drawable, and a third int. The table and a separate center item are filled once when
 * the class loads and are shared by every instance. The footer reads column items through
 * getItemByColumn and the middle slot through getCenterItem. Items added to the footer get their
 * bottom line hidden, and selection changes leave the items untouched.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.ClipItemView;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.FooterCallback;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavIconSet;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItem;

import java.util.HashMap;

public class FixNavCommunityConfig implements FooterCallback {
    /**
     * Keyed by column id and written only in the static block below, so lookups from any instance
     * see the same entries.
     */
    static HashMap<Integer, NavItem> navItems = new HashMap<Integer, NavItem>();
    /**
     * Built at the end of the static block, which runs before any instance exists, so
     * getCenterItem never sees it unset.
     */
    static NavItem moreItem;

    static {
        // A put with a key already present replaces the earlier entry, so each column id in this
        // block must stay distinct.
        navItems.put(
                12,
                new NavItem(R.string.nav_fix_article, new NavIconSet(R.drawable.nav_fix_article_select, R.drawable.nav_fix_article_cancel),
                        0));

        navItems.put(
                4,
                new NavItem(R.string.nav_fix_community, new NavIconSet(R.drawable.nav_fix_community_select, R.drawable.nav_fix_community_cancel),
                        1));
        navItems.put(
                14,
                new NavItem(R.string.nav_fix_vip_profile, new NavIconSet(R.drawable.nav_fix_vip_select, R.drawable.nav_fix_vip_cancel),
                        2));
        navItems.put(
                6,
                new NavItem(R.string.nav_fix_chatting, new NavIconSet(R.drawable.nav_fix_chatting_select, R.drawable.nav_fix_chatting_cancel),
                        3));
        navItems.put(
                3,
                new NavItem(R.string.nav_fix_mylike, new NavIconSet(R.drawable.nav_fix_like_select, R.drawable.nav_fix_like_cancel),
                        6));
        navItems.put(
                11,
                new NavItem(R.string.nav_fix_privated, new NavIconSet(R.drawable.nav_fix_privated_select, R.drawable.nav_fix_privated_cancel),
                        7));

        navItems.put(
                1,
                new NavItem(R.string.nav_fix_plugin, new NavIconSet(R.drawable.nav_fix_plugin_select, R.drawable.nav_fix_plugin_cancel),
                        8));
        navItems.put(
                5,
                new NavItem(R.string.nav_fix_search, new NavIconSet(R.drawable.nav_fix_search_select, R.drawable.nav_fix_search_cancel),
                        9));
        navItems.put(
                10,
                new NavItem(R.string.nav_fix_post, new NavIconSet(R.drawable.nav_fix_tougao_select, R.drawable.nav_fix_tougao_cancel),
                        10));

        navItems.put(
                16,
                new NavItem(R.string.nav_fix_qrscan, new NavIconSet(R.drawable.nav_fix_qrappscan_select, R.drawable.nav_fix_qrappscan_cancel),
                        11));
        navItems.put(
                17,
                new NavItem(R.string.nav_fix_new_shop, new NavIconSet(R.drawable.nav_fix_order_select, R.drawable.nav_fix_order_cancel),
                        12));

        navItems.put(
                18,
                new NavItem(R.string.title_square, new NavIconSet(R.drawable.nav_fix_district_square_select, R.drawable.nav_fix_district_square_cancel),
                        13));
        navItems.put(
                19,
                new NavItem(R.string.spcat_title, new NavIconSet(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                        14));
        // Column 27 repeats column 19's string and icons; only the third argument differs (18
        // instead of 14).
        navItems.put(
                27,
                new NavItem(R.string.spcat_title, new NavIconSet(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                        18));

        navItems.put(
                20,
                new NavItem(R.string.nav_fix_share_app, new NavIconSet(R.drawable.nav_fix_shareapp_select,
                        R.drawable.nav_fix_shareapp_cancel), 15));

        // Ids 0 and 2 get identical items, including the same third argument 20, so both columns
        // look the same.
        navItems.put(
                0,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        20));
        navItems.put(
                2,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        20));

        // Ids 37 to 41 share the street string and icons and differ only in the third argument:
        // 19, 21, 22, 23 and 24.
        navItems.put(37, new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select,
                R.drawable.nav_fix_street_cancel), 19));
        navItems.put(
                38,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        21));
        navItems.put(39, new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select,
                R.drawable.nav_fix_street_cancel), 22));
        navItems.put(40, new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select,
                R.drawable.nav_fix_street_cancel), 23));
        navItems.put(41, new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select,
                R.drawable.nav_fix_street_cancel), 24));
        // Ids 43 and 45 have their own strings but reuse the street icons.
        navItems.put(
                43,
                new NavItem(R.string.nav_fix_ticket, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        25));
        navItems.put(
                45,
                new NavItem(R.string.nav_fix_corporate, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        26));
        // Kept outside the map, so no column id lookup returns it; it reaches the footer only
        // through getCenterItem.
        moreItem = new NavItem(R.string.nav_fix_more, new NavIconSet(R.drawable.nav_fix_more_select, R.drawable.nav_fix_more_cancel),
                4);
    }

    /**
     * GONE hides the bottom line and also frees its layout space, on each item as it is added.
     */
    @Override
    public void onItemAdded(ClipItemView item) {
        item.setBottomLineVisibility(View.GONE);
    }

    /**
     * Selection and deselection leave the bottom line as onItemAdded set it, so it stays GONE.
     */
    @Override
    public void onItemSelected(ClipItemView item) {
    }

    @Override
    public void onItemDeselected(ClipItemView item) {
    }

    @Override
    public NavItem getCenterItem() {
        return moreItem;
    }

    /**
     * Column 48 is remapped before the lookup, so it returns the same NavItem object as column 12.
     * Any id without an entry, for example 7, returns null from the map.
     */
    @Override
    public NavItem getItemByColumn(int id) {
        // 列 48 使用列 12 的配置
        if (id == 48) {
            id = 12;
        }
        return navItems.get(id);
    }
}
