/*
 * Launches the app against the stub server's store, editing the store first to pick a footer mode
 * ("hnav") and give columns footer positions ("hpos") and labels ("htext"). tabsIn does that store
 * setup for a table of tabs. tapEach then finds each label's slot in the footer through slot, taps
 * it and checks that the matching page view is shown. The more-screen tests open MoreActivity
 * directly with openNext and follow what its rows start. Every test launches its own app, and
 * tearDown stops it afterwards.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.server.Store;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentTest;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The fixed-navigation screen: each kind of page that a footer tab can hold opens in its own spot
 * when its tab is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FixNavTest {

    /** Column type, tab label and the spot of the page that its tab shows. */
    static final Object[][] TABS = {
            {4, "讨论", R.id.community_manager},
            {14, "我的", R.id.vip_profile_manager},
            {6, "邻居", R.id.chatting_manager},
            {1, "网页", R.id.nav_browser},
            {18, "发现", R.id.district_manager},
            {19, "服务", R.id.sp_manager},
            {27, "到家", R.id.sa_manager},
            {37, "话题", R.id.main_frame_topic},
            {38, "互动", R.id.main_frame_mutual},
            {39, "交友", R.id.jiaoyou_manager},
            {41, "达人", R.id.expert_manager},
            {43, "票务", R.id.ticket_list},
    };

    /** The district footer (hnav 2) holds at most four tabs; it alone knows the street and ranking columns. */
    static final Object[][] DISTRICT_TABS = {
            {12, "首页", R.id.main_frame_manager},
            {21, "街区", R.id.street_manager},
            {23, "排行", R.id.group_manager},
    };

    /**
     * JUnit runs this after every test, failed ones included, so the app a test launched is handed
     * to AppStart.stop before the next test launches another.
     */
    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void eachFooterTabShowsItsPage() throws Exception {
        // Uses footer mode "1", so the existing columns keep a footer position taken from their
        // sort value, and all twelve TABS columns are added on top.
        tapEach(tabsIn("1", TABS), TABS);
    }

    @Test
    public void eachDistrictFooterTabShowsItsPage() throws Exception {
        // Uses footer mode "2", where tabsIn gives every existing column hpos 0 and gives the
        // three added columns hpos 5, 6 and 7.
        tapEach(tabsIn("2", DISTRICT_TABS), DISTRICT_TABS);
    }

    /** With regions on, the more tab shows its page (its list ends in the region row). */
    @Test
    public void theMoreTabShowsItsPageWithRegionsOn() throws Exception {
        AppStart start = AppStart.launch(store -> {
            ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", "1").put("region", 1);
            for (ObjectNode column : store.all("columns")) {
                // Gives every column a footer position equal to its sort value and a footer label
                // equal to its name, so each can take a footer slot.
                column.put("hpos", column.get("sort").asInt()).put("htext", column.get("name").asText());
            }
        });
        Activity screen = start.current();
        slot(screen.findViewById(R.id.nav_fix_footer), "更多").performClick();
        // Lets the work posted by the click run before the more page's visibility is checked.
        start.settle();
        assertTrue(screen.findViewById(R.id.more_manager).isShown());
    }

    /** A portal app in city mode opens its more screen with no user yet: the region row falls back. */
    @Test
    public void theMoreScreenOfACityPortalOpensWithNoUser() throws Exception {
        AppStart start = AppStart.launch(store ->
                ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", "1").put("region", 1));
        // City mode is switched on after launch, so the store setup above has no say in it.
        ZhiyueApplication.getInstance().getModel().setCity(true);
        // Clears UserManager's private user field by reflection, because there is no sign-out step
        // here that leaves the model with no user at all.
        Field user = UserManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(ZhiyueApplication.getInstance().getModel().getUserManager(), null);
        // The screen is opened directly. The assertion only holds if MoreActivity gets through its
        // start with a null user and is still the current screen.
        start.openNext(new Intent(start.current(), MoreActivity.class));
        assertTrue(start.current() instanceof MoreActivity);
    }

    /** The more screen's share row opens the share panel, and the screen takes the panel's result back. */
    @Test
    public void theMoreScreenTakesBackTheShareOfItsShareRow() throws Exception {
        AppStart start = AppStart.launch(store -> {
            ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", "1");
            addColumn(store, 20, "分享", 12);
        });
        // Signed in, the user comes back to the app.
        ZhiyueApplication.getInstance().getModel().login("13800000001", "alice123", "phone", false, false);
        // Restarts after signing in, so the more screen is built for a user who comes back signed
        // in.
        start.restart();
        start.openNext(new Intent(start.current(), MoreActivity.class));
        Activity more = start.current();
        // The label's own view may have no click listener, so the loop climbs parents until it
        // reaches the first view that has one.
        View row = ArticleCommentTest.withText(more.getWindow().getDecorView(), "分享");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        start.settle();
        // Takes the next activity that the more screen started for a result. That activity's
        // request code must be 10.
        ShadowActivity.IntentForResult panel = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(10, panel.requestCode);
        // Hands the panel's intent back with RESULT_OK and null data. The more screen must take it
        // and still be current afterwards.
        shadowOf(more).receiveResult(panel.intent, Activity.RESULT_OK, null);
        assertEquals(more, start.current());
    }

    /** The more screen's experts row opens the experts' screen when tapped, not when the row is drawn. */
    @Test
    public void theMoreScreensExpertsRowOpensTheExpertsOnATap() throws Exception {
        AppStart start = AppStart.launch(store -> {
            ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", "1");
            // Column type 41 with label "达人" is the same pair that TABS uses for the experts page.
            addColumn(store, 41, "达人", 12);
        });
        start.openNext(new Intent(start.current(), MoreActivity.class));
        Activity more = start.current();
        // Checked before the tap, so the experts screen must not have opened just from building
        // the list.
        assertTrue(more instanceof MoreActivity);
        View row = ArticleCommentTest.withText(more.getWindow().getDecorView(), "达人");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        start.settle();
        assertTrue(start.current() instanceof ExpertActivity);
    }

    /**
     * Launches with the store changed for footer mode hnav. Only mode "1" keeps each existing
     * column's sort value as its position; any other mode sets it to 0. Each entry of tabs is then
     * added as a column at position 5 + i % 5. For the twelve TABS the positions run 5, 6, 7, 8,
     * 9, 5, 6, 7, 8, 9, 5, 6, so several columns share a position. For example, "话题" at i = 7 gets
     * hpos 7 and sort 17.
     */
    private static AppStart tabsIn(String hnav, Object[][] tabs) throws Exception {
        return AppStart.launch(store -> {
            ((ObjectNode) store.all("buildParam").get(0).get("runtime")).put("hnav", hnav);
            for (ObjectNode column : store.all("columns")) {
                column.put("hpos", hnav.equals("1") ? column.get("sort").asInt() : 0).put("htext", column.get("name").asText());
            }
            for (int i = 0; i < tabs.length; i++) {
                int type = (Integer) tabs[i][0];
                addColumn(store, type, (String) tabs[i][1], 5 + i % 5);
            }
        });
    }

    /**
     * Taps the tabs in table order on the one screen reached at launch. It fails with the label in
     * the message when the footer has no slot for it, or when the page's view is not shown after
     * the tap.
     */
    private static void tapEach(AppStart start, Object[][] tabs) throws Exception {
        Activity screen = start.current();
        for (Object[] tab : tabs) {
            String label = (String) tab[1];
            View slot = slot(screen.findViewById(R.id.nav_fix_footer), label);
            assertTrue("no tab " + label, slot != null);
            slot.performClick();
            start.settle();
            // isShown is false unless the view and all of its ancestors are visible, so a page
            // inside a hidden container fails here too.
            assertTrue("tab " + label + " shows no page", screen.findViewById((Integer) tab[2]).isShown());
        }
    }

    /**
     * Stores the type under both "type" and "columnType" and uses the name as the footer label as
     * well. The sort value is derived as 10 + hpos, so hpos 7 gives sort 17. The url points at the
     * stub server's root.
     */
    private static void addColumn(Store store, int type, String name, int hpos) {
        store.add("columns", new ObjectMapper().createObjectNode().put("name", name).put("htext", name)
                .put("type", type).put("columnType", type).put("hpos", hpos).put("sort", 10 + hpos)
                .put("url", StubServer.host() + "/"));
    }

    /**
     * Looks only at the footer's direct children and returns the first child whose R.id.desc text
     * equals the label exactly. It returns null when none matches. The footer must be a ViewGroup,
     * or the cast fails.
     */
    private static View slot(View footer, String label) {
        ViewGroup group = (ViewGroup) footer;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView desc = group.getChildAt(i).findViewById(R.id.desc);
            if (desc != null && label.equals(desc.getText().toString())) {
                return group.getChildAt(i);
            }
        }
        return null;
    }
}
