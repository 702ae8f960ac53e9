/*
 * Builds the corporate home's header view once and keeps it. The constructor inflates the layout
 * and fills both tab rows; bindProfile later fills the text and bindContactViews wires the contact
 * rows. A pick on either row updates selectedTab or selectedSubTab here and, once setListeners has
 * supplied a TabCallback, passes both numbers on together. setSelectedTab and setSelectedSubTab
 * let the host copy picks made on other bars into these rows. The sub-tab row is visible only
 * while tab 4 is selected.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;

import java.util.Arrays;
import java.util.List;

/**
 * The corporate home header: name, description, address, the stats row and the header's own tab
 * rows (jobs, services, coupons, posts, favorites; favorites has posts, articles and providers).
 */
class HeaderHelper {

    /** Hears a tab picked in the header's rows. */
    interface TabCallback {
        void onTabSelected(int tab, int subTab);
    }

    final Activity activity;
    final View headerView;
    final NormalListTagView tagView;
    final NormalListSecondLevelTagView subTagView;
    /**
     * Index order matters: callers switch on the numbers 0 to 4, and 4 is the favorites tab that
     * opens the sub-tab row.
     */
    final List<HorizontalScrollNormalListTagView.TagItem> topTags = Arrays.asList(
            new HorizontalScrollNormalListTagView.TagItem(0, "岗位"),
            new HorizontalScrollNormalListTagView.TagItem(1, "服务"),
            new HorizontalScrollNormalListTagView.TagItem(2, "优惠券"),
            new HorizontalScrollNormalListTagView.TagItem(3, "动态"),
            new HorizontalScrollNormalListTagView.TagItem(4, "收藏"));
    /**
     * Favorites loading switches on these sub-tab numbers 0 to 2.
     */
    final List<HorizontalScrollNormalListTagView.TagItem> secondTags = Arrays.asList(
            new HorizontalScrollNormalListTagView.TagItem(0, "帖子"),
            new HorizontalScrollNormalListTagView.TagItem(1, "文章"),
            new HorizontalScrollNormalListTagView.TagItem(2, "商家"));
    /**
     * Set by the constructor and replaced only by a bindProfile call whose profile has a
     * corporate; bindContactViews reads it at call time.
     */
    VoCorporateProfile profile;
    /**
     * Starts at 0, matching the first tag selected in the constructor, and is changed by a pick
     * here or by setSelectedTab.
     */
    int selectedTab;
    int selectedSubTab;
    /**
     * Null until setListeners runs; picks made before then change the selection but tell no one.
     */
    TabCallback tabCallback;

    HeaderHelper(Activity activity, VoCorporateProfile profile) {
        this.activity = activity;
        this.profile = profile;
        // Inflated with no parent; the adapter returns this same view for its first row every
        // time.
        headerView = View.inflate(activity, R.layout.corporate_home_header, null);
        tagView = (NormalListTagView) headerView.findViewById(R.id.ch_nltv_header_tag);
        subTagView = (NormalListSecondLevelTagView) headerView.findViewById(R.id.ch_nlsltv_header_tag2);
        tagView.setTags(topTags, 0);
        subTagView.setTags(secondTags, 0);
        // Hidden at first because tab 0 is selected, not favorites.
        subTagView.setVisibility(View.GONE);
        tagView.setCallback(new HorizontalScrollNormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int tagIndex, String tagName) {
                selectedTab = tagIndex;
                subTagView.setVisibility(tagIndex == 4 ? View.VISIBLE : View.GONE);
                if (tabCallback != null) {
                    // The sub-tab sent is the last one picked, even when the new tab is not
                    // favorites, so going back to favorites reopens the earlier sub-tab.
                    tabCallback.onTabSelected(selectedTab, selectedSubTab);
                }
            }
        });
        subTagView.setCallback(new HorizontalScrollNormalListTagView.OnTagSelectedListener() {
            @Override
            public void onTagSelected(int tagIndex, String tagName) {
                // The top tab is left as it is; this row can only be tapped while favorites is
                // shown.
                selectedSubTab = tagIndex;
                if (tabCallback != null) {
                    tabCallback.onTabSelected(selectedTab, selectedSubTab);
                }
            }
        });
    }

    View getHeaderView() {
        return headerView;
    }

    /**
     * Same as bindProfile, including its null handling.
     */
    void setProfile(VoCorporateProfile profile) {
        bindProfile(profile);
    }

    /** Shows the corporate's name, description and address; a null profile keeps what is shown. */
    void bindProfile(VoCorporateProfile profile) {
        // Both the stored profile and the shown text stay unchanged, so an empty reload does not
        // blank a header that is already filled.
        if (profile == null || profile.getCorporate() == null) {
            return;
        }
        this.profile = profile;
        VoCorporate corporate = profile.getCorporate();
        ((TextView) headerView.findViewById(R.id.ch_tv_corporate_name)).setText(corporate.getName());
        ((TextView) headerView.findViewById(R.id.ch_tv_corporate_desc)).setText(corporate.getDesc());
        ((TextView) headerView.findViewById(R.id.ch_tv_corporate_address)).setText(corporate.getAddress());
    }

    /**
     * The tab and edit listeners; only the owner (mine: the page's user is the one signed in) sees
     * the edit button, also before the profile loads or while the owner has none yet.
     */
    void setListeners(TabCallback tabCallback, View.OnClickListener editListener, boolean mine) {
        this.tabCallback = tabCallback;
        View edit = headerView.findViewById(R.id.ch_tv_corporate_edit);
        edit.setVisibility(mine ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(editListener);
    }

    int getSelectedTab() {
        return selectedTab;
    }

    int getSelectedSubTab() {
        return selectedSubTab;
    }

    void setSelectedTab(int tab) {
        selectedTab = tab;
        // Shows or hides the sub-tab row by the same rule as the pick listener, so both paths keep
        // the row in step with the tab.
        tagView.setSelect(tab);
        subTagView.setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
    }

    void setSelectedSubTab(int subTab) {
        selectedSubTab = subTab;
        subTagView.setSelect(subTab);
    }

    /** Visitors call the corporate's telephone or write to its owner. */
    void bindContactViews(View callMsgLayout, View telephoneLayout) {
        // If bindProfile has not yet stored a profile with a corporate, the method returns and
        // leaves both rows as they are.
        final VoCorporate corporate = profile != null ? profile.getCorporate() : null;
        if (corporate == null) {
            return;
        }
        // A null or empty telephone hides the row; the click listener is attached either way.
        telephoneLayout.setVisibility(TextUtils.isEmpty(corporate.getTelephone()) ? View.GONE : View.VISIBLE);
        telephoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // press call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + corporate.getTelephone())));
            }
        });
        // A private chat needs the owner's id, so the row is hidden when there is none.
        callMsgLayout.setVisibility(TextUtils.isEmpty(corporate.getOwnerId()) ? View.GONE : View.VISIBLE);
        callMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners use the corporate captured at bind time; a later bindProfile
                // reaches them only if bindContactViews runs again.
                ChattingLauncher.startPrivateChatting(activity, corporate.getOwnerId(), corporate.getName(), corporate.getLogo(), null);
            }
        });
    }
}
