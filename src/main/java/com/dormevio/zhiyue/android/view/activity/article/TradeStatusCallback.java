/*
 * Handles the reply to a request that changes an article's trade state. onBegin shows the progress
 * bar. handle casts the result to ArticleBvo and passes it to onTradeResult, which hides the bar
 * and reports any error. When the state did change, onTradeResult sets the trade button's text,
 * background and clickability, then stores the new closed value on the local article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TradeStatusCallback implements AsyncQueryTask.ActionCallback {
    final ArticleSecondHandActivity activity;

    TradeStatusCallback(ArticleSecondHandActivity articleSecondHandActivity) {
        this.activity = articleSecondHandActivity;
    }

    @Override
    public void handle(Exception exc, Object obj, int errorType) {
        // A null result passes the cast and is reported as an unknown error. Any other type would
        // throw here.
        onTradeResult(exc, (ArticleBvo) obj, errorType);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    public void onTradeResult(Exception exc, ArticleBvo result, int errorType) {
        this.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (exc != null) {
            ToastUtils.showError(this.activity.getActivity(), exc);
        } else if (result == null || this.activity.getArticle().isTradeClosed() == result.isTradeClosed()) {
            this.activity.showNotice(R.string.error_unknown);
        } else {
            // The local article still holds the old state, so a trade that was closed locally has
            // just been reopened.
            if (this.activity.getArticle().isTradeClosed()) {
                this.activity.showNotice(R.string.forum_trade_opened);
                this.activity.tradeButton.setClickable(true);
                this.activity.tradeButton.setBackgroundResource(R.drawable.shape_ff6f53_0);
                this.activity.tradeButton.setText(this.activity.getString(R.string.second_hand_btn_text));
            } else {
                int type;
                this.activity.showNotice(R.string.forum_trade_closed);
                this.activity.tradeButton.setBackgroundResource(R.drawable.shape_c_0);
                // The trade type comes from the second-hand data and defaults to sell when that
                // data is missing. A type that is neither sell nor buy leaves the button text
                // unchanged.
                if (this.activity.getArticle().getSecondHand() != null) {
                    type = this.activity.getArticle().getSecondHand().getTradeType();
                } else {
                    type = ArticleBvo.SecondHand.TRADE_TYPE_SELL;
                }
                if (type == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
                    this.activity.tradeButton.setText(this.activity.getString(R.string.second_hand_btn_text_sell_out));
                } else if (type == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
                    this.activity.tradeButton.setText(this.activity.getString(R.string.second_hand_btn_text_buy));
                }
                this.activity.tradeButton.setClickable(false);
                this.activity.tradeButton.setEnabled(false);
            }
            // The local closed flag is updated last, so every check above sees the value from
            // before the change.
            this.activity.getArticle().setClosed(result.getClosed());
        }
    }
}
