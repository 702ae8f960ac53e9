/*
 * Click handler for a product row's option icon that chooses which animation to start. It plays
 * the collapse animation when this row's product is already selected and the expand animation
 * otherwise. The click itself leaves selectedProduct unchanged; OptionAnimationListener changes it
 * when an animation it listens to ends.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 编辑 / 取消， 选项
 *
 */
@NBSInstrumented
class OptionToggleClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter holder;
	final OrderProductMeta productMeta;
	final Animation collapseAnimation;
	final Animation expandAnimation;

	OptionToggleClickListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta productMeta, Animation collapseAnimation, Animation expandAnimation) {
		this.holder = holder;
		this.productMeta = productMeta;
		this.collapseAnimation = collapseAnimation;
		this.expandAnimation = expandAnimation;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Reference comparison, the same test OptionAnimationListener uses, so a different object
		// with equal data counts as not selected.
		if (holder.activity.selectedProduct == productMeta)
			holder.optionIcon.startAnimation(collapseAnimation);
		else
			holder.optionIcon.startAnimation(expandAnimation);

		NBSActionInstrumentation.onClickEventExit();
	}
}
