/*
 * Shows one kind of the user's grabs, chosen by the type argument, in a LoadMoreController list.
 * Rows use GrabViewHolder and are filled by GrabListAdapter. load runs on AsyncQueryTask: a
 * refresh asks the grab manager for a new first page; otherwise it loads more and then reads back
 * what the manager holds for that type. The handler ignores results once the fragment is detached,
 * stops the refresh spinner, sets the data and the has-more flag, and shows the empty view when
 * nothing is listed. cancelGrab asks for confirmation, cancels through the model, and reloads from
 * the first page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.List;

/**
 * The user's grabs ("抢楼"): those the user started (type "0") or took part in (type "1"), with
 * what can be done with each in its state.
 */
public class MyGrabFragment extends Fragment {

    String type;
    ZhiyueModel zhiyueModel;
    LoadMoreController<Article> controller;
    View emptyView;

    public static MyGrabFragment newInstance(String type) {
        MyGrabFragment fragment = new MyGrabFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /** One grab row's views. */
    class GrabViewHolder extends GenericListController.ViewHolder {
        Article article;
        ImageView image;
        TextView titleText;
        View winMark;
        View actionLayout;
        ImageView statusIcon;
        Button leftButton;
        Button rightButton;
        TextView startTimeText;

        GrabViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.img_grab);
            titleText = (TextView) view.findViewById(R.id.text_grab_title);
            winMark = view.findViewById(R.id.img_grab_win);
            actionLayout = view.findViewById(R.id.lay_grab_action);
            statusIcon = (ImageView) view.findViewById(R.id.img_grab_status);
            leftButton = (Button) view.findViewById(R.id.btn_grab_left);
            rightButton = (Button) view.findViewById(R.id.btn_grab_right);
            startTimeText = (TextView) view.findViewById(R.id.text_grab_start_time);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_grab, container, false);
        // Falls back to "0" both when there are no arguments and when the key is missing.
        type = getArguments() != null ? getArguments().getString("type", "0") : "0";
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        emptyView = root.findViewById(R.id.lay_empty);
        root.findViewById(R.id.btn_grab_apply).setOnClickListener(new GrabApplyClickListener(this));
        root.findViewById(R.id.btn_grab_open).setOnClickListener(new GrabOpenClickListener(this));
        LoadMoreListView listView = (LoadMoreListView) root.findViewById(R.id.list_my_grab);
        // The anonymous subclass supplies a GrabViewHolder for each inflated item_my_grab row.
        controller = new LoadMoreController<Article>(getActivity(), R.layout.item_my_grab, listView, null,
                new GrabListAdapter(this), new LoadMoreController.LoadMoreCallback() {
                    @Override
                    public void onLoadMoreAvailable(boolean available) {
                        // When the controller reports that loading is available, a refresh
                        // (load(true)) runs, not a next page.
                        if (available) {
                            load(true);
                        }
                    }

                    @Override
                    public void onLoadMore(List<Object> items) {
                        // An explicit load-more request fetches the next page.
                        load(false);
                    }
                }) {
            @Override
            public GenericListController.ViewHolder newViewHolder(View view) {
                return new GrabViewHolder(view);
            }
        };
        // The first load is a refresh.
        load(true);
        return root;
    }

    /** Loads the first page again (refresh) or the next one. */
    void load(final boolean refresh) {
        // The user id is read on the calling thread before the task starts, so the query uses the
        // id current at the time of the call.
        final String userId = zhiyueModel.getUserId();
        AsyncQueryTask.start(new AsyncQueryTask.Query<GrabArticleMetas>() {
            @Override
            public GrabArticleMetas run() throws Exception {
                if (refresh) {
                    return zhiyueModel.getMyGrabManager().loadMyGrabNew(type, userId);
                }
                // The paging call's own return value is ignored; the list is read back from the
                // manager after it.
                zhiyueModel.getMyGrabManager().loadMyGrabMore(type, userId);
                return zhiyueModel.getMyGrabManager().getMyGrabMetas(type);
            }
        }, new AsyncQueryTask.ActionCallback<GrabArticleMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, GrabArticleMetas result, int count) {
                // isAdded is false once the fragment is detached, and getActivity may then be
                // null, so the handler returns before touching any view.
                if (!isAdded()) {
                    return;
                }
                // The spinner stops before the error check, so it also stops when a load fails.
                controller.stopRefresh();
                // A null result without an exception leaves the list unchanged and shows no
                // message.
                if (e != null || result == null) {
                    if (e != null) {
                        ToastUtils.showError(getActivity(), e);
                    }
                    return;
                }
                controller.setData(result.getItems());
                controller.setHasMore(result.hasMore());
                // The empty view follows the controller's count after setData; for example, zero
                // items show it.
                emptyView.setVisibility(controller.getDataCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Opens the grab's article, where its result stands. */
    void showResult(Article article) {
        new ArticleOpener(getActivity()).open(article);
    }

    /** Shares a won grab. */
    void shareWin(Article article) {
        SharePanel.share(getActivity(), article.getTitle(), article.getShareUrl());
    }

    /** Asks to confirm, then cancels the grab and reloads the list. */
    void cancelGrab(final Article article) {
        CuttDialog.showCancelableDialog(getActivity(), getActivity().getLayoutInflater(), "您确定要取消该抢楼吗？", null,
                "确定", true, new CuttDialog.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request starts only from the dialog's click listener.
                        AsyncQueryTask.start(new AsyncQueryTask.Query<Object>() {
                            @Override
                            public Object run() throws Exception {
                                return zhiyueModel.grabCancel(article.getId());
                            }
                        }, new AsyncQueryTask.ActionCallback<Object>() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void handle(Exception e, Object result, int count) {
                                // The same detach guard as in load applies to the cancel result.
                                if (!isAdded()) {
                                    return;
                                }
                                if (e != null) {
                                    ToastUtils.showError(getActivity(), e);
                                    return;
                                }
                                // Reloads from the first page so the cancelled grab's new state is
                                // shown.
                                load(true);
                            }
                        });
                    }
                });
    }
}
