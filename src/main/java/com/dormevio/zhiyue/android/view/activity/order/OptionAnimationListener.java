/*
 * Animation listener that switches which product row is selected once the option icon's animation
 * ends. If this row's product is the selected one (compared by reference), it clears the selection
 * and shows the down icon. Otherwise it selects this product and shows the up icon. In both cases
 * it then refreshes the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class OptionAnimationListener implements Animation.AnimationListener {

	final OrderProductMeta productMeta;
	final ShopProductListActivity.ProductAdapter holder;

	OptionAnimationListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta productMeta) {
		this.holder = holder;
		this.productMeta = productMeta;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (holder.activity.selectedProduct == productMeta) {
			holder.activity.selectedProduct = null;
			holder.optionIcon.setImageResource(R.drawable.product_item_option_down);
		} else {
			holder.activity.selectedProduct = productMeta;
			holder.optionIcon.setImageResource(R.drawable.product_item_option_up);
		}

		// notifyDataSetChanged makes the list rebind, so rows other than this one also reflect the
		// new selection.
		holder.activity.productAdapter.notifyDataSetChanged();
	}
}
