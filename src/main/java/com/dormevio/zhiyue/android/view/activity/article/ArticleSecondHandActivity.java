package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.dormevio.zhiyue.android.view.activity.optiondialog.MenuItem;
import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A second-hand (sell or buy) article: the article page with a bar for collecting the article and,
 * for its author, closing or reopening the trade.
 */
public class ArticleSecondHandActivity extends ArticleForumActivity {

    /** Whether the article is in the user's collection. */
    boolean collected;
    CollectHolder collectHolder;
    TextView collectButton;
    Button tradeButton;
    boolean articleLoading;

    boolean likeChanged;
    /** The red packet shown after a like, if the article has one. */
    RedPacketData likeHint;
    boolean likeHintShown;
    String likedUserId;
    View likeHintView;

    /** Remembers the collected state so it can be handed back to the list that opened the page. */
    static class CollectHolder {
        boolean collected;

        void setCollected(boolean collected) {
            this.collected = collected;
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        collectHolder = new CollectHolder();
        likeHint = agreeRedPacket;
        likeHintView = redPacketView;
        // The bar goes below the page's footer (the page's root is a vertical LinearLayout).
        View bar = getLayoutInflater().inflate(R.layout.article_second_hand_bar, null);
        ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(bar);
        collectButton = (TextView) bar.findViewById(R.id.btn_second_hand_collect);
        tradeButton = (Button) bar.findViewById(R.id.btn_second_hand_trade);
        bar.findViewById(R.id.btn_second_hand_like).setOnClickListener(new LikeClickListener3(this));
        bar.findViewById(R.id.btn_second_hand_reload).setOnClickListener(new ReloadClickListener(this));
        collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        tradeButton.setText(R.string.second_hand_btn_text);
        tradeButton.setVisibility(isSelfArticle ? View.VISIBLE : View.GONE);
        tradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuItem> options = new ArrayList<MenuItem>();
                options.add(new MenuItem(getString(getArticle().isTradeClosed()
                        ? R.string.forum_trade_opened : R.string.forum_trade_closed), 0));
                OptionBottomDialog.showOptionDialog(ArticleSecondHandActivity.this, options,
                        new SecondHandActionListener(ArticleSecondHandActivity.this));
            }
        });
    }

    void toggleCollect() {
        LikeController controller = new LikeController(this, zhiyueModel, null, null);
        if (collected) {
            controller.favorite(getArticle(), true, new CollectStateListener(this));
        } else {
            controller.favorite(getArticle(), false, new CollectToggleListener(this));
        }
    }

    /** The first (only) option of the trade menu: closes an open trade or reopens a closed one. */
    void onOptionFirst() {
        final Article current = getArticle();
        final boolean reopen = current.isTradeClosed();
        final TradeStatusCallback callback = new TradeStatusCallback(this);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        AsyncQueryTask.start(new AsyncQueryTask.Query<ArticleBvo>() {
            @Override
            public ArticleBvo run() throws Exception {
                return zhiyueModel.tradeArticle(current, reopen);
            }
        }, new AsyncQueryTask.ActionCallback<ArticleBvo>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ArticleBvo result, int count) {
                callback.onTradeResult(e, result, count);
            }
        });
    }

    /** Loads the article and its comments again. */
    void reloadArticle() {
        articleLoading = true;
        loadComments();
        articleLoading = false;
    }

    void updateLikeButton(boolean liked) {
        if (likeButton != null) {
            likeButton.setSelected(liked);
        }
    }

    void updateAgreeUsers(List<AgreeUser> users, int agrees) {
        setAgreeLayout(users, agrees);
    }

    public void showNotice(int textId) {
        showNoticeRes(textId);
    }
}
