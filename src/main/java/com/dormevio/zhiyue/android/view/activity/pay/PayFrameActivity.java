/*
 * Base for the pay screens. It builds a panel over the pay layout and creates a PayController for
 * an order, and the controller drives the UI through callbacks that bind amounts, draw the pay
 * channels and show or hide the header progress. Subclasses set rechargeMode, call startPay from
 * onCreate and turn success and failure into an activity result. The confirm button submits
 * through the controller with the selected channel, and retryPay repeats that click.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.feed.PayController;
import com.dormevio.zhiyue.android.feed.PayController.PayInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentChannelManager;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ClickEvent;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ModuleName;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ShareSource;

import java.util.List;

/**
 * 支付页面基类：金额展示、支付方式选择与提交支付
 */
public abstract class PayFrameActivity extends FrameActivity {

	/**
	 * Created once by initPayManager and kept for the activity's life; it is null until startPay
	 * runs, which the confirm listener and onResume check.
	 */
	PayController payManager;

	/**
	 * Set by initView inside startPay; refreshAmounts and showPayItems dereference it, so they
	 * expect startPay to have run.
	 */
	private PayPanelView payPanel;

	protected String orderId;
	/** The kind of order being paid, as the pay request names it; set by subclasses. */
	protected String payType;
	// 业务影响界面的标记
	public boolean rechargeMode = false;

	/**
	 * Handed to the controller's constructor, so startPay creates it before initPayManager.
	 */
	public PayController.ProgressCallback progressListener;

	/**
	 * Order matters here. The progress callback must exist before the controller takes it, and the
	 * panel must exist before initPayManager binds amounts passed in non-null.
	 */
	protected void startPay(String orderId, String type1, PayInfo amounts) {
		progressListener = new ProgressViewCallback();
		initView();
		initPayManager(orderId, type1, amounts);
	}

	/**
	 * Called before startPay: with loading true, the header progress shows until the controller
	 * reports the amounts and channels.
	 */
	protected void initPayView(boolean loading) {
		View progressView = findViewById(R.id.header_progress);
		if (progressView != null) {
			progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void initView() {
		payPanel = new PayPanelView((ViewGroup) findViewById(R.id.ll_pi_body));
	}

	/**
	 * Holds the pay layout's views and the channel manager. accountAmountText and accountLayout
	 * may be null, hence their checks.
	 */
	class PayPanelView {

		// 外部 Activity 引用，供点击监听使用
		final PayFrameActivity activity = PayFrameActivity.this;

		TextView totalAmountText;
		TextView accountDeductionText;
		TextView payAmountText;
		LinearLayout methodSelectLayout;
		LinearLayout methodLayout;
		TextView confirmButton;
		TextView accountAmountText;

		TextView transportFeeText;
		LinearLayout transportFeeLayout;

		// 支付方式适配器
		PaymentChannelManager payItemAdapter;
		// 账户余额
		LinearLayout accountLayout;

		public PayPanelView(ViewGroup mainView) {
			totalAmountText = (TextView) mainView
					.findViewById(R.id.tv_pi_total_amount);// 订单总金额
			accountDeductionText = (TextView) mainView
					.findViewById(R.id.tv_pi_account_deduction);// 账户余额扣款
			payAmountText = (TextView) mainView
					.findViewById(R.id.tv_pi_pay_amount);// 实付金额
			methodSelectLayout = (LinearLayout) mainView
					.findViewById(R.id.ll_pi_method_select);
			methodLayout = (LinearLayout) mainView
					.findViewById(R.id.ll_pi_method);
			confirmButton = (TextView) mainView.findViewById(R.id.tv_pi_confirm);
			accountAmountText = (TextView) mainView
					.findViewById(R.id.tv_panp_amount);// 账户余额金额

			// 运费
			transportFeeText = (TextView) mainView
					.findViewById(R.id.tv_pi_transport_fee);
			transportFeeLayout = (LinearLayout) mainView
					.findViewById(R.id.ll_pi_transport_fee);

			// The channel manager takes rechargeMode at this moment; changing the flag later does
			// not reach it.
			payItemAdapter = new PaymentChannelManager(getActivity(),
					rechargeMode);
			accountLayout = (LinearLayout) mainView
					.findViewById(R.id.ll_panp_account);
		}

		/**
		 * 缴费金额内容
		 */
		private void bindAmounts(PayInfo amounts) {

			String moneyText = getString(R.string.char_money);

			// Recharge mode shows bare numbers without the currency sign and also fills the
			// current balance text when the layout has it.
			if (rechargeMode) {
				// 账户的充值
				totalAmountText.setText(StringUtils.formatAmount(amounts
						.getBaseAmount()));
				accountDeductionText.setText("-"
						+ StringUtils.formatAmount(amounts.getAccountAmount()));
				payAmountText.setText(StringUtils.formatAmount(amounts.getPayAmount()));
				if (accountAmountText != null) {
					accountAmountText.setText(String.format(
							getString(R.string.pay_current_amount),
							StringUtils.formatAmount(amounts.getAccountAmount())));
				}
			} else {
				totalAmountText.setText(" " + moneyText
						+ StringUtils.formatAmount(amounts.getBaseAmount()));
				accountDeductionText.setText("-" + moneyText
						+ StringUtils.formatAmount(amounts.getAccountAmount()));
				payAmountText.setText(" " + moneyText
						+ StringUtils.formatAmount(amounts.getPayAmount()));
			}

			// 是否显示选择支付方式
			if (amounts.getPayAmount() > 0) {
				methodLayout.setVisibility(View.VISIBLE);
				payItemAdapter.setEnable(true);
			} else {
				if (rechargeMode) {
					methodLayout.setVisibility(View.VISIBLE);
					payItemAdapter.setEnable(false);
				} else {
					methodLayout.setVisibility(View.GONE);
				}
			}

			// The fee row appears only for a positive fee; zero hides it.
			if (amounts.getTransportFee() > 0) {
				transportFeeLayout.setVisibility(View.VISIBLE);
				transportFeeText.setText(" " + moneyText
						+ StringUtils.formatAmount(amounts.getTransportFee()));
			} else {
				transportFeeLayout.setVisibility(View.GONE);
			}

			// A new listener is bound on each refresh so the balance dialog uses these amounts.
			if (accountLayout != null)
				accountLayout
						.setOnClickListener(new AccountRemainClickListener(this,
										amounts));

			// The confirm listener is attached only here, so the button does nothing until amounts
			// are first bound.
			bindConfirmClick();
		}

		private void showPayItems(List<AppPayItem> items, boolean isVio,
				boolean isWXAppInstalled) {
			payItemAdapter.addChannelViews(items, methodSelectLayout, isVio,
					isWXAppInstalled);
		}

		/**
		 * 点击支付
		 */
		private void bindConfirmClick() {
			confirmButton.setOnClickListener(new ConfirmPayClickListener(this));
		}
	}

	// 初始化支付管理器
	private void initPayManager(String orderId, String type, PayInfo amounts) {
		// 初始化支付管理器,并返回所有可用的支付项目.
		if (payManager == null) {
			payManager = new PayController(getActivity(), orderId, type,
					amounts, new PayActionCallback(PayFrameActivity.this),
					progressListener);
		}

		// With null amounts the controller reports them later through PayAmountCallback; otherwise
		// they are bound at once and no amount listener is set.
		if (amounts == null)
			payManager.setAmountListener(new PayAmountCallback(
					PayFrameActivity.this));
		else
			refreshAmounts(amounts);

		payManager.setItemsListener(new PayItemsCallback(this));
	}

	/**
	 * Submits the payment again with the channel still selected, as the confirm button does.
	 */
	public void retryPay() {
		if (payPanel != null) {
			// Goes through ConfirmPayClickListener, so the keyboard is hidden, the current
			// selection resubmitted and the click tracked again. It does nothing before startPay.
			payPanel.confirmButton.performClick();
		}
	}

	public void refreshAmounts(PayInfo amounts) {
		// Null amounts leave the panel as it was.
		if (amounts != null) {
			payPanel.bindAmounts(amounts);
		}
	}

	/**
	 * Shows and hides header_progress for the controller. The view is looked up once on
	 * construction, and a missing view turns both calls into no-ops.
	 */
	class ProgressViewCallback implements PayController.ProgressCallback {

		View progressView;

		public ProgressViewCallback() {
			progressView = findViewById(R.id.header_progress);
		}

		@Override
		public void showProgress() {
			if (progressView != null) {
				progressView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void hideProgress() {
			if (progressView != null) {
				progressView.setVisibility(View.INVISIBLE);
			}
		}
	}

	protected void showPayItems(List<AppPayItem> items) {
		if (items == null || items.size() < 0)
			return;

		// isVio is always true from here, and the controller's WeChat-install check is passed
		// through to the channel manager.
		payPanel.showPayItems(items, true, payManager.isWXAppInstalled());
	}

	/**
	 * Empty hook; subclasses may override it to react to extra keys from the controller.
	 */
	protected void onPayExtra(String key, String value) {

	}

	/**
	 * Both outcomes arrive through PayActionCallback, with msg holding the controller's network
	 * API string.
	 */
	protected abstract void onPayFailure(String orderId, String msg);

	protected abstract void onPaySuccess(String msg);

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to the controller only once startPay has created it.
		if (payManager != null) {
			payManager.onResume();
		}
	}

	/**
	 * Logs a confirm click for a ticket purchase from the intent's "ticket" and
	 * "CommiterSubViewType" extras. It returns early without a ticket, and any exception, such as
	 * a failed cast, is caught and logged so the pay click goes on.
	 */
	final void trackTicketPayClick() {
		try {
			VoTicket ticket = (VoTicket) getIntent().getSerializableExtra(
					"ticket");
			String commiterSubViewType = getIntent().getStringExtra(
					"CommiterSubViewType");
			Logger.d("PayFrameActivity", "buyTikcetPayClickCommiter" + " commitersubviewtype : " + commiterSubViewType );
			if (ticket == null) {
				Logger.d("PayFrameActivity", "buyTikcetPayClickCommiter ticket is null ");
				return;
			}
			ActionLogger actionLogger = new ActionLogger();
			// Price and user id become strings by concatenation with an empty string.
			actionLogger.logView(ShareSource.TICKET, ModuleName.CONFIRM, ""
					+ ticket.getPrice(), ClickEvent.CLICK,
					commiterSubViewType, ticket.getUserId() + "", "");
		} catch (Exception e) {
			Logger.e("PayFrameActivity", "buyTikcetPayClickCommiter error ",
					e);
		}
	}
}
