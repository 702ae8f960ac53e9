/*
 * Binds one row of the score rules list into three text views (title, score and daily cap),
 * choosing the texts by the row's type; the list controller calls bind for each row it shows.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Fills a score rule row: the daily cap line, the "earn"/"lose" titles, or one rule with its
 * score and daily limit (0 or less shows no limit).
 */
class RuleItemBinder implements GenericListController.ItemBinder<VipScoreRulesActivity.RuleRow> {

	final VipScoreRulesActivity activity;

	RuleItemBinder(VipScoreRulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, VipScoreRulesActivity.RuleRow row, GenericListController.ItemPosition itemPosition) {
		TextView titleText = (TextView) view.findViewById(R.id.tv_rule_title);
		TextView scoreText = (TextView) view.findViewById(R.id.tv_rule_score);
		TextView maxText = (TextView) view.findViewById(R.id.tv_rule_max);
		switch (row.getType()) {
		case DAY_MAX:
			// A max of 0 or below shows the no-limit text; a max of 50, for example, puts 50 on
			// the cap line.
			titleText.setText("每日积分上限: "
					+ (row.getRuleItem().getMax() > 0 ? String.valueOf(row.getRuleItem().getMax()) : "无上限"));
			// Cap rows clear the score and max texts, so none of an earlier row's text stays in
			// the view.
			scoreText.setText("");
			maxText.setText("");
			break;
		case INCREASE_TITLE:
			titleText.setText("获得方法");
			scoreText.setText("积分");
			maxText.setText("每日上限");
			break;
		case DECREASE_TITLE:
			titleText.setText("扣除方法");
			scoreText.setText("积分");
			maxText.setText("每日上限");
			break;
		case RULE_ITEM:
			titleText.setText(row.getRuleItem().getTitle());
			int score = row.getRuleItem().getScore();
			// Positive scores get a plus sign, so 5 shows "+5"; 0 shows "0", and -3 keeps its own
			// minus as "-3".
			scoreText.setText(score > 0 ? "+" + score : String.valueOf(score));
			maxText.setText(row.getRuleItem().getMax() > 0 ? String.valueOf(row.getRuleItem().getMax()) : "无上限");
			break;
		}
	}
}
