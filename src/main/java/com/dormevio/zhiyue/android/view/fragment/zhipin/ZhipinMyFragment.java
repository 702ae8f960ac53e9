/*
 * Builds the "my" tab of the recruitment screen. onCreateView inflates the layout, gives each
 * entry its own click listener holding this fragment, and hides the tip and editor rows. Each
 * onResume then fetches the recruitment home in the background, and bindHome fills the tip and
 * shows the editor entry from it.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * "My" tab of the jobs screen: the jobs applied for, the calls and chats, the resumes received,
 * the page to edit one's own job profile, and the tip the server sends (closable for good).
 */
public class ZhipinMyFragment extends Fragment {
    static final String TAG = "ZhipinMyFragment";

    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;
    /**
     * The last home that was bound, set by bindHome; it stays null until a load succeeds.
     */
    HomeBvo homeBvo;
    View tipLayout;
    TextView tipText;
    View editorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These fields are set here, before onResume can call loadHome, which reads zhiyueModel.
        this.application = ZhiyueApplication.getInstance();
        this.zhiyueModel = this.application.getModel();
        View view = inflater.inflate(R.layout.fragment_zhipin_my, container, false);
        this.tipLayout = view.findViewById(R.id.fzm_ll_tip);
        this.tipText = (TextView) view.findViewById(R.id.fzm_tv_tip);
        this.editorView = view.findViewById(R.id.fzm_ll_editor);
        view.findViewById(R.id.fzm_iv_back).setOnClickListener(new CloseActivityClickListener(this));
        view.findViewById(R.id.fzm_iv_tip_close).setOnClickListener(new HideBannerClickListener(this));
        view.findViewById(R.id.fzm_ll_applied).setOnClickListener(new AppliedTabClickListener(this));
        view.findViewById(R.id.fzm_ll_called).setOnClickListener(new CalledTabClickListener(this));
        view.findViewById(R.id.fzm_ll_chated).setOnClickListener(new ChatedTabClickListener(this));
        view.findViewById(R.id.fzm_ll_chated_resume).setOnClickListener(new ChatedResumeClickListener(this));
        view.findViewById(R.id.fzm_ll_received).setOnClickListener(new ReceiveTabClickListener(this));
        view.findViewById(R.id.fzm_empty).setOnClickListener(new EmptyClickListener(this));
        // Only bindHome makes these rows visible, so they stay hidden when the home request fails.
        this.tipLayout.setVisibility(View.GONE);
        this.editorView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the tip and the editor row are checked again each time the
        // tab comes back.
        loadHome();
    }

    private void loadHome() {
        new AsyncQueryTask<CommonResponseWrapper<HomeBvo>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                try {
                    result.result = zhiyueModel.zhipinHome("");
                } catch (Exception e) {
                    // The failure is kept in result.e and logged, so the callback below receives
                    // it.
                    result.e = e;
                    Logger.e(TAG, "loadHome error ", e);
                }
            }
        }.setCallback(new AsyncQueryTask.ActionCallback<CommonResponseWrapper<HomeBvo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<HomeBvo> result, int count) {
                // The views are bound only if the fragment is still added; an error, a null
                // wrapper or null data leave the current views as they are.
                if (e == null && result != null && result.getData() != null && isAdded()) {
                    bindHome(result.getData());
                }
            }
        }).execute();
    }

    /**
     * The tip shows unless the user closed it; the editor entry shows when the home has a page for
     * it.
     */
    final void bindHome(HomeBvo home) {
        this.homeBvo = home;
        // The tip shows only when the server sends one and isMyTipClosed in the user settings is
        // false.
        if (home.getMyTip() != null && !this.application.getUserSettings().isMyTipClosed()) {
            this.tipText.setText(home.getMyTip().getBottomText());
            this.tipLayout.setVisibility(View.VISIBLE);
            // Every bind replaces the listener with one that holds this home.
            this.tipLayout.setOnClickListener(new HomeTipClickListener(this, home));
        } else {
            this.tipLayout.setVisibility(View.GONE);
        }
        // This checks for null only, so a blank URL still shows the entry.
        this.editorView.setVisibility(home.getMyURL() == null ? View.GONE : View.VISIBLE);
        this.editorView.setOnClickListener(new EditorClickListener(this));
    }

    /**
     * Logs a tap on one of the tab's entries.
     */
    final void logClick(String target) {
        // Every entry logs with the same source, page "my", module and click kinds; only the
        // target changes.
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "my", "", ActionLogger.ModuleName.CLIP, target,
                ActionLogger.ClickEvent.BT, ActionLogger.ClickTarget.BT, "");
    }
}
