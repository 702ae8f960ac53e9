/*
 * Displays a grabbed article's payment state and wires its buttons to listeners that receive the
 * activity. The article and the ArticleMeta arrive as serializable extras. The cancel and
 * pay-another-way buttons are wired only when the ArticleMeta is present. Each time an article is
 * shown, the result is set to RESULT_OK with that article's id, so the caller learns which article
 * was last shown when the screen closes.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * A grab's payment detail: the grab's article, and the ways on from it: cancel the grab, pay it
 * another way, or go back to grabbing.
 */
public class PaymentDetailActivity extends FrameActivity {

    /**
     * Taken from the application in onCreate; the listeners reach it through the activity.
     */
    ZhiyueModel zhiyueModel;
    Article article;
    ArticleMeta payInfo;

    /**
     * Always started for a result; the caller's requestCode comes back together with the articleId
     * extra.
     */
    public static void start(Activity activity, Article article, ArticleMeta payInfo, int requestCode) {
        Intent intent = new Intent(activity, PaymentDetailActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("payInfo", payInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        payInfo = (ArticleMeta) getIntent().getSerializableExtra("payInfo");
        findViewById(R.id.btn_header_left).setOnClickListener(new PaymentDetailFinishClickListener(this));
        findViewById(R.id.lay_payment_detail_body).setOnClickListener(new PaymentDetailEmptyClickListener(this));
        findViewById(R.id.btn_payment_grab).setOnClickListener(new PaymentDetailGrabClickListener(this));
        findViewById(R.id.btn_payment_go_grab).setOnClickListener(new GoToGrabClickListener(this));
        // Without payInfo, these two buttons get no listener here.
        if (payInfo != null) {
            findViewById(R.id.btn_payment_cancel_grab).setOnClickListener(new CancelGrabClickListener(this, payInfo));
            findViewById(R.id.btn_payment_pattern).setOnClickListener(new PaymentPatternOpenListener(this, payInfo));
        }
        // The article is read from the intent separately; the article field stays null until
        // refreshArticle accepts a non-null one.
        refreshArticle((Article) getIntent().getSerializableExtra("article"));
    }

    /** Shows the grab's article as it now stands. */
    void refreshArticle(Article article) {
        // A null article leaves the title, the field and the result as they were.
        if (article == null) {
            return;
        }
        this.article = article;
        ((TextView) findViewById(R.id.text_payment_title)).setText(article.getTitle());
        // The result is replaced on every call, so the last article shown is the one reported.
        setResult(RESULT_OK, new Intent().putExtra("articleId", article.getId()));
    }
}
