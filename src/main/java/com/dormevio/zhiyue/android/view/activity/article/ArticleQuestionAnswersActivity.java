/*
 * Screen for a question and its answers. onCreateImpl builds the page only when the frame found a
 * card atom and is not finishing. It inflates the question header, wires the header buttons, input
 * bar and list to listener classes of this package, and then fetches the article. The answers live
 * in AnswerList, whose entries come from the article's comments and are reversed when reverseMode
 * is on. submit guards on the busy flag in AnswerSubmitter's SubmitState, runs commentArticle in
 * the background and hands a result to CommentSubmitCallback. loadComments reloads the whole
 * article through ArticleOpener.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeButtonView;
import com.dormevio.zhiyue.android.view.activity.article.list.PullRefreshList;
import com.dormevio.zhiyue.android.view.activity.optiondialog.MenuItem;
import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A question article with its answers: the question on top, the answers below it, and an input
 * bar at the bottom to answer the question or reply to an answer.
 * <p>
 * Opened with an article atom (see {@link #start}); the helpers of this package (answer, follow,
 * reverse order, load more, refresh, submit callbacks) work on the fields declared here.
 */
public class ArticleQuestionAnswersActivity extends ArticleActivityFrame {

    /** Opens the question page for the article of atom. */
    public static void start(Activity activity, CardMetaAtom atom) {
        Intent intent = new Intent(activity, ArticleQuestionAnswersActivity.class);
        // "atom" is the extra ArticleIntentParser.getCardMetaAtom reads in ArticleActivityFrame.
        intent.putExtra("atom", atom);
        activity.startActivity(intent);
    }

    /**
     * Question data. initArticleViews takes articleStat, userStat and creator from article only
     * while they are still null, and keeps a value already set.
     */
    Article article;
    ArticleStat articleStat;
    UserInfo creator;
    UserInfo authorInfo;
    UserStat userStat;
    User currentUser;

    /** 1 when the current user follows the question. */
    int follow;
    String userCnt;
    boolean commented;
    /**
     * When true, AnswerList shows newest first: it reverses each loaded list and inserts new
     * answers at the front.
     */
    boolean reverseMode;
    boolean reverseToggled;
    /**
     * Set back to false by AnswerList.finishLoading.
     */
    boolean refreshing;
    /**
     * Set in onCreateImpl when the frame's atCommentId is nonzero. While it is true, each
     * non-empty setComments schedules a scroll.
     */
    boolean pendingScrollToComment;
    /**
     * Set through setShowInputOnResume. onResume opens the answer input once the user is logged
     * in, then clears it.
     */
    private boolean showInputOnResume;

    /** The answer a reply goes to; empty for an answer to the question itself. */
    String replyCommentId = "";
    /**
     * The name shown in the reply hint. An empty name gives the plain answer hint.
     */
    String replyUserName = "";

    /**
     * Runs the delayed scroll. onDestroy removes all its callbacks, so no scroll runs after the
     * activity is gone.
     */
    final Handler handler = new Handler();
    ShareSNSManager shareSNSManager;

    AnswerList commentList;
    AnswerInput commentInput;
    AnswerSubmitter commentInputController;
    QuestionContent contentViews;
    StateView stateView;
    LoadFailedView loadFailedView;

    /** The list's header: the question itself. */
    View header;
    ImageView bannerImageView;
    /** Follows the question; its text says whether the user follows it. */
    TextView followButton;
    View tipView;
    View answerView;
    View commentInputLayout;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Returns before setContentView when there is no atom or the activity is finishing, which
        // leaves every view field null.
        if (cardMetaAtom == null || isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_article_question_answers);
        article = getArticle();
        currentUser = zhiyueModel.getUser();
        shareSNSManager = zhiyueModel.getShareSNSManager();
        reverseMode = false;

        ListView listView = (ListView) findViewById(R.id.aqa_list);
        // Pull-to-refresh is wired only when the layout's list is a PullRefreshList; a plain
        // ListView works without it.
        if (listView instanceof PullRefreshList) {
            ((PullRefreshList) listView).setOnRefreshListener(new QuestionAnswersRefreshListener(this));
        }
        header = getLayoutInflater().inflate(R.layout.article_question_answers_header, listView, false);
        // The header is added as not selectable, so the question area does not act as a list row.
        // Header and footer are both added before AnswerList calls setAdapter, which older Android
        // versions require.
        listView.addHeaderView(header, null, false);
        TextView footer = (TextView) getLayoutInflater().inflate(R.layout.article_question_answers_footer, listView, false);
        listView.addFooterView(footer);
        // The footer also serves as the load-more button; AnswerList.setLoading switches its text.
        footer.setOnClickListener(new ListLoadMoreClickListener(this));

        bannerImageView = (ImageView) header.findViewById(R.id.aqa_banner);
        tipView = header.findViewById(R.id.aqa_tip);
        View tipClose = header.findViewById(R.id.aqa_tip_close);
        // The tip close button may be absent from the layout. The other header views here are used
        // without null checks.
        if (tipClose != null) {
            tipClose.setOnClickListener(new HideViewClickListener(this));
        }
        View authorView = header.findViewById(R.id.rl_aqi_user_info);
        authorView.setOnClickListener(new AuthorProfileClickListener(this));
        followButton = (TextView) header.findViewById(R.id.aqa_follow);
        followButton.setOnClickListener(new FollowClickListener(this));
        header.findViewById(R.id.aqa_help_users).setOnClickListener(new HelpUsersClickListener(this));
        header.findViewById(R.id.aqa_location).setOnClickListener(new LocationClickListener2(this));
        TextView orderToggle = (TextView) header.findViewById(R.id.aqa_order);
        orderToggle.setOnClickListener(new ReverseToggleListener(this, orderToggle));
        header.findViewById(R.id.aqa_list_reload).setOnClickListener(new ListReloadClickListener(this));
        contentViews = new QuestionContent(header);

        findViewById(R.id.header_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });
        answerView = findViewById(R.id.aqa_answer);
        answerView.setOnClickListener(new AnswerClickListener(this));
        commentInputLayout = findViewById(R.id.aqa_input_layout);
        // AnswerInput sets the focus, send and clear-reply listeners in its constructor. The text
        // field and send button must exist; only the clear-reply view may be null.
        commentInput = new AnswerInput((EditText) findViewById(R.id.text), findViewById(R.id.aqa_send),
                findViewById(R.id.aqa_reply_clear));
        commentInputController = new AnswerSubmitter();
        listView.setOnTouchListener(new QuestionAnswersTouchListener(this));

        // AnswerList sets itself as the list's adapter, after the header and footer were added
        // above.
        commentList = new AnswerList(listView, footer);
        stateView = new StateView();
        loadFailedView = new LoadFailedView((ViewStub) findViewById(R.id.aqa_load_failed), new AnswerRefreshCallback(this));
        // initArticleViews needs header, followButton and contentViews, all set above. It uses
        // savedInstanceState to decide whether to fill the question text.
        initArticleViews(savedInstanceState);
        if (article != null) {
            // The comments that came with the article are shown at once, before the fetch below
            // returns.
            commentList.setComments(article.getCmts());
        }
        // A nonzero atCommentId from the frame makes the first non-empty setComments call
        // scrollToComment.
        if (atCommentId != 0) {
            pendingScrollToComment = true;
        }
        // The fetch goes ahead only if getArticle returned an article.
        loadComments(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user is still not logged in, the flag stays set, so a later resume tries again.
        if (showInputOnResume && isUserLogin()) {
            showInputOnResume = false;
            answer();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // ScrollToCommentRunnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected LikeButtonView getLikeView() {
        // This page has no like button, so it hands null to the frame.
        return null;
    }

    @Override
    protected int getImageIndex() {
        return 0;
    }

    boolean isUserLogin() {
        User user = zhiyueModel.getUser();
        // A null user and an anonymous user both count as not logged in.
        return user != null && !user.isAnonymous();
    }

    void setShowInputOnResume(boolean show) {
        this.showInputOnResume = show;
    }

    /** The page's option menu; ArticleActionClickListener runs the option by its tag. */
    void showOptions() {
        // The options use tags 0, 1 and 3, and no option here has tag 2. The third option's label
        // comes from a string resource; the first two are literals.
        List<MenuItem> options = new ArrayList<MenuItem>();
        options.add(new MenuItem("回答", 0));
        options.add(new MenuItem("复制标题", 1));
        options.add(new MenuItem(getString(R.string.inform), 3));
        OptionBottomDialog.showOptionDialog(this, options, new ArticleActionClickListener(this));
    }

    /** Fills the question part of the page from article. */
    void initArticleViews(Bundle savedInstanceState) {
        if (article == null) {
            return;
        }
        if (articleStat == null) {
            articleStat = article.getStat();
        }
        if (userStat == null) {
            userStat = article.getUserStat();
        }
        if (creator == null) {
            creator = article.getCreator();
        }
        authorInfo = creator;
        TextView title = (TextView) header.findViewById(R.id.aqa_title);
        title.setText(article.getTitle());
        TextView author = (TextView) header.findViewById(R.id.aqa_author_name);
        author.setText(authorInfo != null ? authorInfo.getName() : "");
        TextView count = (TextView) header.findViewById(R.id.aqa_answer_count);
        // The count is 0 when there is no stat, and the suffix is appended directly, e.g. 12
        // becomes the number followed by the suffix.
        count.setText((articleStat != null ? articleStat.getCommentCount() : 0) + "回答");
        // Any value of follow other than 1 shows the not-followed text.
        followButton.setText(follow == 1 ? "已关注" : "+关注");
        // When savedInstanceState is not null, the question text is not set here.
        if (savedInstanceState == null) {
            contentViews.showContent(article, article.getContent());
        }
    }

    void onArticleUpdated() {
        // Only the author reference is refreshed; the header texts keep the values
        // initArticleViews set.
        authorInfo = article.getCreator();
    }

    /** Opens the input for an answer to the question, or a reply when a target is set. */
    void answer() {
        // When QuestionAnswersReadyChecker says the page is not ready, no input is shown.
        if (!new QuestionAnswersReadyChecker(this).isReady()) {
            return;
        }
        commentInputLayout.setVisibility(View.VISIBLE);
        commentInput.show();
        // The hint follows the current reply target, so replyTo and replyArticle set the target
        // before calling answer.
        updateReplyHint();
    }

    /** Drops any reply target, so the next input answers the question. */
    void replyArticle() {
        replyCommentId = "";
        replyUserName = "";
        answer();
    }

    void replyTo(ArticleComment comment) {
        replyCommentId = comment.getId();
        replyUserName = comment.getUserName();
        answer();
    }

    void updateReplyHint() {
        // An empty replyUserName gives the answer hint; a name fills the reply hint's format
        // argument.
        commentInput.setHint(TextUtils.isEmpty(replyUserName) ? getString(R.string.question_answer_hint)
                : getString(R.string.question_reply_hint, replyUserName));
    }

    void onContentTouched() {
        hideEmoticonPanel();
    }

    /**
     * Only the soft keyboard is hidden here.
     */
    void hideEmoticonPanel() {
        commentInput.hideKeyboard();
    }

    void showLoading(boolean loading) {
        if (loading) {
            showProgressDialog(R.string.loading);
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the article again from the server, which brings its latest answers; more and
     * switchList only say what the user asked for, both reload the whole list.
     */
    void loadComments(boolean more, boolean switchList) {
        // Skipped while the activity is finishing or before an article exists, so a closed page
        // starts no request.
        if (isFinishing() || article == null) {
            return;
        }
        new ArticleOpener(this).loadArticle(article.getItemId(), true, 0, new ArticleRefreshCallback2(this));
    }

    void reloadComments() {
        // Clears the shown answers first, so the list stays empty until the fetch fills it.
        // refreshComments keeps them shown meanwhile.
        commentList.clear();
        loadComments(false, false);
    }

    void refreshComments() {
        loadComments(false, false);
    }

    void scrollToComment() {
        // Runs 500 ms later on handler, whose callbacks onDestroy removes.
        handler.postDelayed(new ScrollToCommentRunnable(this, commentList.listView), 500);
    }

    void showRedPackets(List<RedPacketData> redPackets) {
        View view = findViewById(R.id.aqa_red_packet);
        if (view != null) {
            // An empty list hides the view and any entry shows it. The view itself may be absent
            // from the layout.
            view.setVisibility(redPackets.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The app's share panel for the question (ArticleActivityFrame.showShareDialog). */
    void shareArticle() {
        // Without article content, no share dialog opens.
        if (article != null && article.getContent() != null) {
            showShareDialog(article);
        }
    }

    /**
     * Each share of the question: ShareListener hears the platform's outcome (as ArticleForumActivity's
     * ShareSnsListener does), ShareRewardListener the server's reward.
     */
    @Override
    protected com.dormevio.zhiyue.android.utils.share.ShareHelper.ShareCallback getShareCallback() {
        // Runs for each share, so the ShareListener is set again before the reward callback is
        // returned.
        shareSNSManager.setActionListener(new ShareListener(this));
        return new ShareRewardListener(this);
    }

    /** Sends the text in the input as an answer, or as a reply to replyCommentId. */
    void submit(final String text) {
        // Empty text, or a send while another is in flight, is dropped. The send button trims
        // first, so input made only of spaces is dropped too.
        if (TextUtils.isEmpty(text) || commentInputController.submitState.isBusy()) {
            return;
        }
        // Busy is set before the task starts, so a second tap on send while waiting returns early.
        commentInputController.submitState.setBusy(true);
        showLoading(true);
        // The ids and the reply target are copied into finals. The background query then uses the
        // values from send time, even if the user picks another reply target meanwhile.
        final String articleId = article.getId();
        final String itemId = article.getItemId();
        final String parentId = replyCommentId;
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                // articleId, itemId, the answer replied to, text, share, images, comment type,
                // area, entry (as CommentRequestCallback sends a comment).
                return zhiyueModel.commentArticle(articleId, itemId, parentId, text, false, "", "", "0", "");
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                // On an exception or a null result, the busy flag and the loading dialog are
                // cleared here. On success, neither is cleared in this method.
                if (e != null || result == null) {
                    commentInputController.submitState.setBusy(false);
                    showLoading(false);
                    showMessageRes(R.string.load_data_failed);
                    return;
                }
                // The second argument is true only when the server's result code is 0.
                new CommentSubmitCallback(ArticleQuestionAnswersActivity.this).onResult(result, result.getResult() == 0);
            }
        });
    }

    /** The question text shown in the list header. */
    class QuestionContent {
        final TextView textView;
        final View loadingView;

        QuestionContent(View header) {
            textView = (TextView) header.findViewById(R.id.aqa_content);
            loadingView = header.findViewById(R.id.aqa_content_loading);
        }

        void setLoading(boolean loading) {
            if (loadingView != null) {
                loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        void showContent(Article article, ArticleContent content) {
            // A null content or null raw text shows an empty string.
            String text = content != null ? content.getRawText() : null;
            textView.setText(text != null ? text : "");
        }
    }

    /** The empty state of the page, shown through loadFailedView. */
    class StateView {
        void showState(int state, boolean reloading) {
            loadFailedView.setState(state, reloading);
        }
    }

    /** Holds whether an answer is on its way. */
    static class SubmitState {
        private boolean busy;

        boolean isBusy() {
            return busy;
        }

        void setBusy(boolean busy) {
            this.busy = busy;
        }
    }

    class AnswerSubmitter {
        final SubmitState submitState = new SubmitState();

        void setInputBusy(boolean busy) {
            commentInput.editText.setEnabled(!busy);
        }
    }

    /** The input bar: a text field, a send button and a button that drops the reply target. */
    class AnswerInput {
        final EditText editText;

        AnswerInput(EditText editText, View sendButton, View clearReply) {
            this.editText = editText;
            // Focus changes go to QuestionAnswersFocusListener, built with this activity.
            editText.setOnFocusChangeListener(new QuestionAnswersFocusListener(ArticleQuestionAnswersActivity.this));
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before submit, so leading and trailing spaces are never
                    // sent.
                    submit(AnswerInput.this.editText.getText().toString().trim());
                }
            });
            if (clearReply != null) {
                clearReply.setOnClickListener(new ClearReplyClickListener(ArticleQuestionAnswersActivity.this));
            }
        }

        /**
         * Turns the field back on in case setInputBusy disabled it, so the requestFocus in show
         * can take effect.
         */
        void prepareInput() {
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }

        void show() {
            prepareInput();
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT makes a soft request for the keyboard, which the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }

        void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Uses the field's window token. Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        void setHint(String hint) {
            editText.setHint(hint);
        }

        /**
         * Clears the text and the reply target together, so the next send answers the question,
         * and updates the hint to match.
         */
        void resetInput() {
            editText.setText("");
            replyCommentId = "";
            replyUserName = "";
            updateReplyHint();
            hideKeyboard();
        }
    }

    /** The answers under the question, in time order or reversed. */
    class AnswerList extends BaseAdapter {
        final ListView listView;
        final TextView footer;
        /**
         * The adapter's own list. setComments copies into it, so the list passed in is not
         * modified.
         */
        final List<ArticleComment> comments = new ArrayList<ArticleComment>();
        /**
         * A field separate from the frame's atCommentId read in onCreateImpl; within this file
         * only setAtCommentId writes it.
         */
        long atCommentId;
        boolean loading;

        AnswerList(ListView listView, TextView footer) {
            this.listView = listView;
            this.footer = footer;
            listView.setAdapter(this);
        }

        void setComments(List<?> items) {
            comments.clear();
            if (items != null) {
                // ArticleComment entries are kept as they are, and CommentBvo entries are
                // converted through ArticleBuilder.transform. Entries of any other type, and
                // nulls, are skipped.
                for (Object item : items) {
                    if (item instanceof ArticleComment) {
                        comments.add((ArticleComment) item);
                    } else if (item instanceof CommentBvo) {
                        comments.add(ArticleBuilder.transform((CommentBvo) item));
                    }
                }
            }
            // The reversal comes after the copy: a loaded order A, B, C shows as C, B, A in
            // reverse mode.
            if (reverseMode) {
                Collections.reverse(comments);
            }
            notifyDataSetChanged();
            // Scrolls on every non-empty fill while the flag stays true; nothing in this file
            // clears it.
            if (pendingScrollToComment && !comments.isEmpty()) {
                scrollToComment();
            }
        }

        void clear() {
            comments.clear();
            notifyDataSetChanged();
        }

        void addComment(ArticleComment comment) {
            // In reverse mode a new answer goes to the top, which matches the reversed order;
            // otherwise it goes to the end.
            if (reverseMode) {
                comments.add(0, comment);
            } else {
                comments.add(comment);
            }
            notifyDataSetChanged();
        }

        /** A reply is shown when the list is loaded again. */
        void addReply(CommentBvo reply) {
            refresh();
        }

        void refresh() {
            loadComments(false, false);
        }

        void loadPage(int page) {
            // Page 1 passes more as false, and page 2 and up pass true.
            loadComments(page > 1, false);
        }

        void setOrder(String ownerName, int order, int page) {
            // Reverses the current entries in place whatever the arguments are, so two calls
            // restore the first order.
            Collections.reverse(comments);
            notifyDataSetChanged();
        }

        void setAtCommentId(long atCommentId) {
            this.atCommentId = atCommentId;
        }

        void setLoading(boolean loading) {
            this.loading = loading;
            // The footer reads loading while a load runs and more otherwise.
            footer.setText(loading ? R.string.loading : R.string.more);
        }

        void finishLoading() {
            setLoading(false);
            // Also clears the activity's refreshing flag.
            refreshing = false;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public ArticleComment getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id changes when the list is reversed or an answer is
            // inserted at the top.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused. The name, the text and the reply listener are set
            // again on every bind.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_answer, parent, false);
            }
            final ArticleComment comment = getItem(position);
            ((TextView) view.findViewById(R.id.aqa_item_name)).setText(comment.getUserName());
            ((TextView) view.findViewById(R.id.aqa_item_text)).setText(comment.getText());
            // Each bind sets a new listener that captures this row's comment, so a recycled row
            // replies to the answer it now shows.
            view.findViewById(R.id.aqa_item_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyTo(comment);
                }
            });
            return view;
        }
    }
}
