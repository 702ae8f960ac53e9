/*
 * Drives the recruiting module's bottom tab bar. onInit sets up a FragmentTabHost and starts a
 * menu query, and createTabs or createDefaultMenus turns menu entries into tabs, each backed by a
 * fragment under a fixed tag. Every press on a tab first goes through interceptTabSwitch via
 * TabTouchListener, which may send the user to login, show a resume or job-post prompt, or open
 * another screen instead. Real switches reach TabChangeListener, which recolors the labels and
 * logs through trackTabClick. Occupation, where 2 marks a corporate user, and homeBvo steer both
 * the gating and the log names.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.InitMenuBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinBrowserFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMessageFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinMyFragment;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhipinMainController extends ActivityPageBase {

    /**
     * Set in initView during onInit; selectTabById checks it for null, while the other methods use
     * it directly.
     */
    FragmentTabHost tabHost;
    ZhiyueModel zhiyueModel;
    private HomeBvo homeBvo;
    /**
     * Cached user occupation: 2 selects the corporate checks and c_ log names, and any other value
     * selects the seeker ones. It is refreshed in onInit and in interceptTabSwitch for non-home
     * tabs.
     */
    private int occupation = 0;
    private String clipId = "";
    /**
     * Tab id requested before home data arrived; it is applied and cleared once setHomeBvo runs.
     */
    private String pendingTabId = "";

    /**
     * Indicator views in creation order, used to refresh remote icons when a switch is allowed.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * One menu entry per tab tag; a later entry with the same tag replaces the earlier one.
     */
    private HashMap<String, InitMenuBvo> menuBvos = new HashMap<>();
    // 如果用户从“匿名”状态变成“登陆”状态。那么需要判断是否需要需要重新加载数据。
    private boolean wasAnonymous = false;

    public ZhipinMainController(Activity activity, View view, String clipId) {
        super(activity, view);
        this.clipId = clipId;
    }

    public HomeBvo getHomeBvo() {
        return homeBvo;
    }

    public void setHomeBvo(HomeBvo homeBvo) {
        this.homeBvo = homeBvo;

        // Selection waits for home data because the my-tab checks in interceptTabSwitch read
        // homeBvo; clearing the id makes it apply only once.
        if (StringUtils.isNotBlank(pendingTabId)) {
            selectTabById(pendingTabId);
            pendingTabId = "";
        }
    }

    public void setPendingTabId(String pendingTabId) {
        this.pendingTabId = pendingTabId;
    }


    @Override
    public boolean onInit(Bundle savedInstanceState, Object data) {
        super.onInit(savedInstanceState, data);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        occupation = zhiyueModel.getUser().getOccupation();

        initView();
        loadData();
        return true;
    }


    private void initView() {

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tabs can only be added after setup with the support fragment manager, which requires the
        // activity to be a FragmentActivity.
        tabHost.setup(this.activity, ((FragmentActivity) this.activity).getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.getTabWidget().setBackgroundResource(R.color.bg_white);

        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    /**
     * 生成默认的底部TAB
     */
    public void createDefaultMenus() {

        List<InitMenuBvo> menus = new ArrayList<>();

        InitMenuBvo homeTab = new InitMenuBvo();
        homeTab.setType("zhipin_home");
        homeTab.setDrawableId(R.drawable.zhipin_tab_job_resume);

        // Occupation 2 labels the home tab for talent; any other value labels it for jobs.
        if (zhiyueModel.getUser().getOccupation() == 2) {
            homeTab.setLabel("人才");//用在Tag中,如果为2,写死显示“人才”
        } else {
            homeTab.setLabel("职位");
        }

        menus.add(homeTab);

        InitMenuBvo messageTab = new InitMenuBvo();
        messageTab.setType("zhipin_mp");
        messageTab.setDrawableId(R.drawable.zhipin_tab_msg);
        messageTab.setLabel("消息");
        menus.add(messageTab);

        InitMenuBvo my = new InitMenuBvo();
        my.setType("zhipin_my");
        my.setDrawableId(R.drawable.zhipin_tab_me);
        my.setLabel("我的");
        menus.add(my);

        // The three defaults pass through createTabs like server menus, so they get the same tags:
        // jobResume, message and my.
        this.createTabs(menus);
    }

    /**
     * 生成底部TAB
     */
    public void createTabs(List<InitMenuBvo> menus) {

        if (menus == null) {
            return;
        }

        try {
            // Rebuilding starts from empty, so tabViews and menuBvos match only the new tabs.
            tabHost.clearAllTabs();
            tabViews.clear();
            menuBvos.clear();

            Bundle b = new Bundle();
            // Every tab fragment receives the clip id under zhipin_clipId.
            b.putString("zhipin_clipId", clipId);

            int index = 0;
            // index counts menu entries, including unknown types that add no tab, so it is the
            // entry's list position and can differ from the tab's position.
            for (InitMenuBvo menu : menus) {
                // Types map to fixed tags: zhipin_home to jobResume, zhipin_mp to message and
                // zhipin_my to my. zhipin_jobs and zhipin_resumes keep their names, and url, clip,
                // postResume and postJob use the type as the tag over a browser fragment.
                switch (menu.getType()) {

                    case "zhipin_home":
                        TabHost.TabSpec jobResumeSpec = tabHost.newTabSpec("jobResume").setIndicator(
                                createTabIndicator("jobResume", menu, index));
                        tabHost.addTab(jobResumeSpec, ZhipinJobResumeFragment.class, b);
                        break;

                    case "zhipin_mp":
                        TabHost.TabSpec messageSpec = tabHost.newTabSpec("message").setIndicator(
                                createTabIndicator("message", menu, index));
                        tabHost.addTab(messageSpec, ZhipinMessageFragment.class, b);
                        break;
                    case "zhipin_my":
                        TabHost.TabSpec meSpec = tabHost.newTabSpec("my").setIndicator(
                                createTabIndicator("my", menu, index));
                        tabHost.addTab(meSpec, ZhipinMyFragment.class, b);
                        break;
                    case "url":

                        // For url entries the menu id holds the address, passed as zhipin_url.
                        b.putString("zhipin_url", menu.getId());
                        TabHost.TabSpec urlSpec = tabHost.newTabSpec("url").setIndicator(
                                createTabIndicator("url", menu, index));
                        tabHost.addTab(urlSpec, ZhipinBrowserFragment.class, b);
                        break;
                    case "clip":

                        TabHost.TabSpec clipSpec = tabHost.newTabSpec("clip").setIndicator(
                                createTabIndicator("clip", menu, index));
                        tabHost.addTab(clipSpec, ZhipinBrowserFragment.class, b);

                        break;

                    case "postResume":

                        TabHost.TabSpec postResumeSpec = tabHost.newTabSpec("postResume").setIndicator(
                                createTabIndicator("postResume", menu, index));
                        tabHost.addTab(postResumeSpec, ZhipinBrowserFragment.class, b);
                        break;
                    case "postJob":

                        TabHost.TabSpec postJobsSpec = tabHost.newTabSpec("postJob").setIndicator(
                                createTabIndicator("postJob", menu, index));
                        tabHost.addTab(postJobsSpec, ZhipinBrowserFragment.class, b);
                        break;

                    case "zhipin_jobs":

                        // A copy of the shared bundle keeps page_type and type in this tab's
                        // arguments only; page_type is 1 here and 2 for resumes.
                        Bundle jobsArgs = new Bundle(b);
                        jobsArgs.putInt("page_type", 1);
                        jobsArgs.putString("type", menu.getId());
                        TabHost.TabSpec resumeJobSpec = tabHost.newTabSpec("zhipin_jobs").setIndicator(
                                createTabIndicator("zhipin_jobs", menu, index));
                        tabHost.addTab(resumeJobSpec, ZhipinSendedResumeJobFragment.class, jobsArgs);

                        break;

                    case "zhipin_resumes":

                        Bundle resumesArgs = new Bundle(b);
                        resumesArgs.putInt("page_type", 2);
                        resumesArgs.putString("type", menu.getId());
                        TabHost.TabSpec resumeSpec = tabHost.newTabSpec("zhipin_resumes").setIndicator(
                                createTabIndicator("zhipin_resumes", menu, index));
                        tabHost.addTab(resumeSpec, ZhipinSendedResumeJobFragment.class, resumesArgs);
                        break;

                }
                index++;
            }

            // 先切到其他Tab，保证切回第一个Tab时会触发切换
            if (tabHost.getCurrentTab() == 0) {
                // TabHost skips setCurrentTab for the index that is already current, which is why
                // tab 1 is visited first.
                tabHost.setCurrentTab(1);
            }
            tabHost.setCurrentTab(0);
            updateTabColors(tabHost);


            trackTabClick("auto", "jobResume"); //默认定位Tab，

        } catch (Exception e) {
            // Any failure while building is logged, and the tabs added before it stay in place.
            Logger.e("ZhipinMainController", "createTab error ", e);
        }

    }

    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * 创建Tab上的样式
     */
    private View createTabIndicator(String tag, InitMenuBvo menu, int index) {

        View v = activity.getLayoutInflater().inflate(R.layout.layout_zhipin_main_tab, null);
        ImageView iv = (ImageView) v.findViewById(R.id.lzmt_tab_iv_image);
        ImageView cue = (ImageView) v.findViewById(R.id.lzmt_cue_round);
        TextView tv = (TextView) v.findViewById(R.id.lzmt_tab_tv_name);

        // A local drawable wins. Otherwise the remote icon loads, with the active icon only for
        // entry 0, the tab selected after creation.
        if (menu.getDrawableId() > 0) {
            iv.setImageResource(menu.getDrawableId());
        } else {
            if (index == 0) {
                //第一个默认选中
                ImageLoader.getInstance().displayImage(menu.getActiveIcon(), iv);
            } else {
                ImageLoader.getInstance().displayImage(menu.getIcon(), iv);
            }
        }

        if (StringUtils.isNotBlank(menu.getLabel())) {
            tv.setText(menu.getLabel());
            tv.setVisibility(View.VISIBLE);
        } else {

            //没有文字时放大图标
            ViewGroup.LayoutParams imageLayoutParams = iv.getLayoutParams();
            imageLayoutParams.height = DisplayUtils.dp2px(getActivity(), 34);
            imageLayoutParams.width = DisplayUtils.dp2px(getActivity(), 34);
            tv.setVisibility(View.GONE);
        }

        // This tag is what TabTouchListener passes to interceptTabSwitch and what menuBvos is
        // keyed by.
        v.setTag(tag);
        v.setOnTouchListener(new TabTouchListener(this));

        if ("my".equals(tag)) {
            AvatarLoader.showCue(getActivity(),  cue);
        }

        tabViews.add(v);
        menuBvos.put(tag, menu);

        return v;
    }

    /**
     * 如果返回true为拦截事件
     */
    final boolean interceptTabSwitch(String tabTag) {

        // Every tab except the home tab needs a logged-in user. Anonymous users go to login with
        // request 10091, and a success there reloads the menus in onActivityResult.
        if (!"jobResume".equals(tabTag)) {
            occupation = zhiyueModel.getUser().getOccupation();
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.startForResult(activity, 10091);
                return true;
            }
            if ("my".equals(tabTag)) {
                // On the my tab, a non-corporate user needs a resume: a getResume value below 1,
                // or loaded home data without a resume, shows the resume prompt. Before home data
                // loads, only the getResume count is checked.
                if (occupation != 2 && (zhiyueModel.getUser().getResume() < 1 || (homeBvo != null && homeBvo.getResume() == null))) {
                    CuttDialog.showResumeTip(activity, "完善简历后，可查看我的求职等更多信息。");
                    return true;
                } else if (occupation == 2 && homeBvo != null && (homeBvo.getCorpStat() == null || homeBvo.getCorpStat().getPosts() < 1)) {
                    CuttDialog.showPostJobTip(activity);
                    return true;
                }
            }
        }

        // The tags below open their own screens instead of switching tabs; returning true keeps
        // the current tab.
        if ("clip".equals(tabTag)) {
            InitMenuBvo initMenuBvo = menuBvos.get(tabTag);
            if (initMenuBvo != null && StringUtils.isNotBlank(initMenuBvo.getId())) {

                ClipMeta clipMeta = ZhiyueApplication.getInstance().getModel().getAppClips().getClip(initMenuBvo.getId());

                ClipNavigator clipNavigator = new ClipNavigator(activity, new NavigationActivityHelper(activity),
                        ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_SPECIAL,
                        ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_DEFAULT, ClipNavigator.MODE_DEFAULT);

                // An unknown clip, or column type 48, lets the tab switch to its browser fragment
                // instead of opening the clip.
                if (clipMeta == null || clipMeta.getColumnType() == 48) {
                    return false;
                }
                clipNavigator.setEndMode(ClipNavigator.MODE_DEFAULT);
                clipNavigator.setStartMode(ClipNavigator.MODE_DEFAULT);
                clipNavigator.openClip(clipMeta, true);
            }
            // A clip tab without an id also consumes the press and does nothing.
            return true;
        } else if ("postResume".equals(tabTag)) {
            CreationResumeActivity.startForResult(activity, 10096);
            return true;
        } else if ("postJob".equals(tabTag)) {
            PostaJobActivity.startForResult(activity, 10088, 1);
            return true;
        } else if ("url".equals(tabTag)) {

            String url = menuBvos.get(tabTag).getId();

            // Only http addresses whose path starts with /jsapi/ are opened through LinkJumper;
            // any other url falls through, and the tab switches.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().startsWith("/jsapi/")) {
                    LinkBvo linkBvo = new LinkBvo("url", url);
                    LinkJumper.jump(activity, linkBvo);
                    return true;
                }
            }


        }
        // For an allowed switch, remote-icon tabs show the active icon on the target and the
        // normal icon on the rest; drawable tabs are left as they are.
        if (tabViews != null) {
            for (View v : tabViews) {
                ImageView iv = (ImageView) v.findViewById(R.id.lzmt_tab_iv_image);
                final InitMenuBvo menuBvo = menuBvos.get(v.getTag());
                if (menuBvo.getDrawableId() > 0) {
                    //do nothing

                } else {

                    if (tabTag.equals(v.getTag())) {
                        ImageLoader.getInstance().loadImage(menuBvo.getActiveIcon(), iv);
                    } else {
                        ImageLoader.getInstance().loadImage(menuBvo.getIcon(), iv);
                    }
                }
            }
        }
        return false;
    }

    final void updateTabColors(FragmentTabHost tabHost) {
        // Children are matched by index against the current tab: the selected label turns blue
        // #1283FF and the rest grey #444444.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.lzmt_tab_tv_name);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(Color.parseColor("#1283FF"));
            } else {
                tv.setTextColor(Color.parseColor("#444444"));
            }
        }
    }

    public void selectTabById(String id) {
        if (tabHost == null || StringUtils.isBlank(id)) {
            return;
        }
        // Only the ids my and mp are handled, with mp mapping to the message tab; both go through
        // the same checks as a press.
        if ("my".equals(id)) {
            if (!interceptTabSwitch("my")) {
                tabHost.setCurrentTabByTag("my");
            }
        } else if ("mp".equals(id)) {
            if (!interceptTabSwitch("message")) {
                tabHost.setCurrentTabByTag("message");
            }
        }
    }


    @Override
    public void finish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            Logger.d("ZhipinMainController", "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
            // FragmentTabHost adds each tab fragment under its tab tag, so this finds the visible
            // tab's fragment and forwards the result to it.
            Fragment fragment = ((FragmentActivity) this.activity).getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            // Result code 1 for request 10091, the login request started here and by the header,
            // reloads the menus.
            if (requestCode == 10091 && resultCode == 1) {
                loadData();
            }

        } catch (Exception e) {
            Logger.e("ZhipinMainController", "onActivityResult error ", e);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * 日志:点击Tab new c_j_clip event_sourceType, share_source, click_module_name, menu_name click_name, event_entryPage
     */
    final void trackTabClick(String type, String tabTag) {

        ActionLogger actionLogger = new ActionLogger();

        String eventSourceType = ActionLogger.SourceType.NEW_JOB;
        // label stays empty when no menu entry has this tag, giving names such as r_clip_.
        String label = "";
        if (menuBvos != null) {
            InitMenuBvo initMenuBvo = menuBvos.get(tabTag);
            if (initMenuBvo != null) {
                label = initMenuBvo.getLabel();
            }
        }
        String shareSource = "";
        String clickModuleName = "";
        String menuName = "";


        // Occupation 2 logs corporate names with a c_ prefix, and any other value logs seeker
        // names with r_. Fixed tabs get short names; others get tag and label, so a seeker url tab
        // labelled News logs r_url_News.
        if (occupation == 2) {
            //corp
            shareSource = ActionLogger.ShareSource.CORP;


            switch (tabTag) {

                case "jobResume":
                    menuName = "c_talent";
                    break;
                case "message":
                    menuName = "c_msg";
                    break;
                case "my":
                    menuName = "c_me";
                    break;
                default:
                    menuName = "c_" + tabTag + "_" + label;
            }


        } else {
            //seeker
            shareSource = ActionLogger.ShareSource.RESUME;

            switch (tabTag) {

                case "jobResume":
                    menuName = "r_job";
                    break;
                case "message":
                    menuName = "r_msg";
                    break;
                case "my":
                    menuName = "r_me";
                    break;
                default:
                    menuName = "r_" + tabTag + "_" + label;
            }
        }

        // Compared with the hot job log, the clip id fills the menu-name slot, the auto or manual
        // type fills the seventh argument and the built name goes last, while the module name
        // stays empty.
        actionLogger.logClick(eventSourceType, ActionLogger.EntryPage.UNKNOWN, shareSource, clickModuleName, clipId, "c_j_clip", type, menuName);

    }


    private void loadData() {
        // Starts the menu query with this controller given to both task and callback; it runs on
        // init, after a successful login result and after a change from anonymous.
        new InitMenuQueryTask(this).setCallback(new ZhipinInitMenuCallback(this)).execute();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records whether the user was anonymous when leaving, for onLoginStateChanged to compare.
        if (zhiyueModel.isUserAnonymous()) {
            wasAnonymous = true;
        } else {
            wasAnonymous = false;
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoginStateChanged(Object state, boolean succeeded) {
        // Menus reload only on a move from anonymous, as seen at the last pause, to logged in.
        if (!zhiyueModel.isUserAnonymous() && wasAnonymous) {
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
