/*
 * Click handler that opens OrderProductDetailEditActivity to edit the product currently selected
 * in the owning ShopProductListActivity. When that product is not editable, it shows a toast and
 * stops. Otherwise it copies the shop fields held by the list activity and the product fields read
 * from selectedProduct into one startForEditWithDetails call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 编辑商品
 *
 */
@NBSInstrumented
class EditProductClickListener implements View.OnClickListener {

	final ShopProductListActivity.ProductAdapter holder;
	final OrderProductMeta productMeta;

	EditProductClickListener(ShopProductListActivity.ProductAdapter holder, OrderProductMeta productMeta) {
		this.holder = holder;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View arg0) {
		NBSActionInstrumentation.onClickEventEnter(arg0, this);
		// The check reads the list activity's selectedProduct, which must be non-null. The early
		// exit also calls onClickEventExit, so each instrumentation enter call stays paired with
		// an exit.
		if (!holder.activity.selectedProduct.isProductEditable()) {
			holder.activity.showToast(R.string.product_can_not_eidt);
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		// Stock is turned into a String by concatenation. The two booleans after isProductPin are
		// type == 2 and type == 1. The editability flag comes from productMeta, the row this
		// listener was built for, while all other product values come from selectedProduct. The
		// last two arguments are the constants false and 2.
		OrderProductDetailEditActivity.startForEditWithDetails(holder.activity.getActivity(), holder.activity.selectedProduct.getId(), holder.activity.itemId, holder.activity.shopImageId,
				holder.activity.shopName, holder.activity.shopSalesVolume, holder.activity.shopScore, holder.activity.onlinePayEnable, holder.activity.shopType,
				holder.activity.selectedProduct.getImages(), holder.activity.selectedProduct.getName(), holder.activity.selectedProduct.getDesc(), holder.activity.selectedProduct.getPrice(),
				holder.activity.selectedProduct.getRegularPrice(), "" + holder.activity.selectedProduct.getStock(), holder.activity.selectedProduct.isProductPin(),
				holder.activity.selectedProduct.getType() == 2, holder.activity.selectedProduct.getType() == 1, holder.activity.selectedProduct.getGroupPrice(),
				holder.activity.selectedProduct.getGroupMinAmount(), holder.activity.selectedProduct.getGroupMaxAmount(), holder.activity.selectedProduct.getGroupLimit(),
				holder.activity.selectedProduct.getGroupStartTime(), holder.activity.selectedProduct.getGroupCloseTime(), holder.activity.selectedProduct.getGroupNotice(),
				holder.activity.selectedProduct.getDeliveryTime(), holder.activity.selectedProduct.getDeliveryArea(), holder.activity.selectedProduct.getGroupStatus(),
				productMeta.isProductEditable(), false, 2);
		NBSActionInstrumentation.onClickEventExit();
	}

}
