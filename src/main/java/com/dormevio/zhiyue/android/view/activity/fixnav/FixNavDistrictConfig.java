/*
 * Supplies the district style of the same fixed navigation footer. It uses district-specific icons
 * and strings for several columns, adds ids 21, 23, 46 and 47, and gives ids 37 to 41 topic icons.
 * The static map is filled once when the class loads and is shared by all instances, and the
 * footer reads items through getItemByColumn. There is no center item. The bottom line is hidden
 * with GONE when an item is added and set to INVISIBLE on every selection change.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.ClipItemView;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.FooterCallback;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavIconSet;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItem;

import java.util.HashMap;

public class FixNavDistrictConfig implements FooterCallback {
    /**
     * Maps column id to NavItem; written only by the static block and shared by every instance.
     */
    static HashMap<Integer, NavItem> navItems = new HashMap<Integer, NavItem>();
    static NavItem moreItem;

    static {
        // As in the community table, each key here is distinct; repeating a key would silently
        // replace the earlier item.
        navItems.put(
                12,
                new NavItem(R.string.nav_fix_article, new NavIconSet(R.drawable.nav_fix_article_select, R.drawable.nav_fix_article_cancel),
                        0));

        // Ids 4, 14 and 6 use district strings and district icons in place of the community ones.
        navItems.put(
                4,
                new NavItem(R.string.nav_fix_community_district, new NavIconSet(R.drawable.nav_fix_district_community_select,
                        R.drawable.nav_fix_district_community_cancel), 1));
        navItems.put(
                14,
                new NavItem(R.string.nav_fix_user_center, new NavIconSet(R.drawable.nav_fix_district_vip_select,
                        R.drawable.nav_fix_district_vip_cancel), 2));
        navItems.put(
                6,
                new NavItem(R.string.nav_fix_neighbor, new NavIconSet(R.drawable.nav_fix_district_chatting_select,
                        R.drawable.nav_fix_district_chatting_cancel), 3));
        navItems.put(
                3,
                new NavItem(R.string.nav_fix_mylike, new NavIconSet(R.drawable.nav_fix_district_like_select, R.drawable.nav_fix_district_like_cancel),
                        6));
        navItems.put(
                11,
                new NavItem(R.string.nav_fix_privated, new NavIconSet(R.drawable.nav_fix_district_privated_select,
                        R.drawable.nav_fix_district_privated_cancel), 7));

        navItems.put(
                1,
                new NavItem(R.string.nav_fix_plugin, new NavIconSet(R.drawable.nav_fix_district_plugin_select, R.drawable.nav_fix_district_plugin_cancel),
                        8));
        navItems.put(
                5,
                new NavItem(R.string.nav_fix_search, new NavIconSet(R.drawable.nav_fix_district_search_select, R.drawable.nav_fix_district_search_cancel),
                        9));
        navItems.put(
                10,
                new NavItem(R.string.nav_fix_post, new NavIconSet(R.drawable.nav_fix_district_tougao_select, R.drawable.nav_fix_district_tougao_cancel),
                        10));

        navItems.put(
                16,
                new NavItem(R.string.nav_fix_qrscan, new NavIconSet(R.drawable.nav_fix_district_qrappscan_select,
                        R.drawable.nav_fix_district_qrappscan_cancel), 11));
        // Ids 17, 19, 27 and 20 keep the same icons as the community table. Only id 18 uses a
        // district square icon, and the community table uses that icon too.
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
        navItems.put(
                27,
                new NavItem(R.string.spcat_title, new NavIconSet(R.drawable.nav_fix_sp_select, R.drawable.nav_fix_sp_cancel),
                        18));

        navItems.put(
                20,
                new NavItem(R.string.nav_fix_share_app, new NavIconSet(R.drawable.nav_fix_shareapp_select,
                        R.drawable.nav_fix_shareapp_cancel), 15));

        // Ids 21 and 23 appear only in this table. Each uses the street string and icons, with
        // third arguments 16 and 17.
        navItems.put(
                21,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        16));
        navItems.put(
                23,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        17));
        navItems.put(
                0,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        20));
        navItems.put(
                2,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        20));

        // Ids 37 to 41 keep the street string but switch to topic icons, while the community table
        // gives them street icons. The third arguments 19 and 21 to 24 match that table.
        navItems.put(
                37,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                        19));
        navItems.put(
                38,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                        21));
        navItems.put(
                39,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                        22));
        navItems.put(
                40,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                        23));
        navItems.put(
                41,
                new NavItem(R.string.nav_fix_street, new NavIconSet(R.drawable.nav_fix_topic_select, R.drawable.nav_fix_topic_cancel),
                        24));
        navItems.put(
                43,
                new NavItem(R.string.nav_fix_ticket, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        25));
        navItems.put(
                45,
                new NavItem(R.string.nav_fix_corporate, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        26));
        // Ids 46 and 47 are absent from the community table. They reuse the street icons with
        // their own strings.
        navItems.put(
                46,
                new NavItem(R.string.nav_fix_JobResume, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        27));
        navItems.put(
                47,
                new NavItem(R.string.nav_fix_local_service, new NavIconSet(R.drawable.nav_fix_street_select, R.drawable.nav_fix_street_cancel),
                        28));
        moreItem = new NavItem(R.string.nav_fix_more, new NavIconSet(R.drawable.nav_fix_district_more_select, R.drawable.nav_fix_district_more_cancel),
                4);
    }

    /**
     * Returns null, so this config supplies no center item to the footer.
     */
    @Override
    public NavItem getCenterItem() {
        return null;
    }

    @Override
    public void onItemAdded(ClipItemView item) {
        // GONE removes the line together with the space it takes in the layout.
        item.setBottomLineVisibility(View.GONE);
    }

    /**
     * After the first selection change the line goes from GONE to INVISIBLE. It then takes layout
     * space again while still not being drawn. Deselection sets the same value, so the line does
     * not return to GONE.
     */
    @Override
    public void onItemSelected(ClipItemView item) {
        item.setBottomLineVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemDeselected(ClipItemView item) {
        item.setBottomLineVisibility(View.INVISIBLE);
    }

    /**
     * Column 48 is remapped to 18 here, not to 12 as in the community table, so it returns the
     * title_square item. Ids without an entry, such as 7, give null.
     */
    @Override
    public NavItem getItemByColumn(int id) {
        // 列 48 使用列 18 的配置
        if (id == 48) {
            id = 18;
        }
        return navItems.get(id);
    }
}
