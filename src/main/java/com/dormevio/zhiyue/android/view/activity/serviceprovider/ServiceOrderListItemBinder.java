/*
 * Fills one order-list row from an OrderDetailDataMeta. It sets the provider avatar and name, the
 * status text, and the first product's image, name and price. The action area's buttons depend on
 * the order status and on whether the list type is the received-orders view. For other lists, the
 * refund state can then override that area. Finally the row is tagged with the order id for
 * ServiceOrderItemClickListener, and both buttons get the meta as their tag and the activity as
 * their click listener.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.OrderListAdapter;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMetaRefund;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

import java.util.List;

class ServiceOrderListItemBinder extends GenericItemBinder {
    final ServiceOrderListActivity activity;

    ServiceOrderListItemBinder(ServiceOrderListActivity serviceOrderListActivity) {
        this.activity = serviceOrderListActivity;
    }

    @Override
    public void bindItem(View view, Object item) {
        bindOrderItem(view, (OrderDetailDataMeta) item);
    }

    public void bindOrderItem(View view, OrderDetailDataMeta meta) {
        // The superclass binding runs first; the cast on the next line requires the view's plain
        // tag to be an OrderListAdapter.ViewHolder.
        super.bindItem(view, meta);
        OrderListAdapter.ViewHolder holder = (OrderListAdapter.ViewHolder) view.getTag();
        // A blank avatar URL falls back to a bundled drawable, so every bind sets an avatar image.
        if (StringUtils.isNotBlank(meta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayImage(meta.getAvatar_image_url(), holder.ivAvatar, ImageLoader.getAvatarOptions());
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131165825", holder.ivAvatar, ImageLoader.getAvatarOptions());
        }
        holder.tvName.setText(meta.getProvider_name());
        holder.tvStatus.setText(MallEnumType.OrderStatus.getOrderStatus(meta.getOrder_status_id()).getName());
        List<ProductMeta> productList = meta.getProducts();
        // Only the first product is shown; with a null or empty product list, the product views
        // are left unchanged.
        if (productList != null && productList.size() > 0) {
            ProductMeta product = productList.get(0);
            ImageLoader.getInstance().loadImage(product.getImage(), holder.ivProductImage);
            holder.tvProductName.setText(product.getName());
            holder.tvPrice.setText("￥" + StringUtils.formatPrice(product.getPrice()));
        }
        // Every action view is hidden first, so each status case below only reveals what it needs.
        holder.tvRefundStatus.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.GONE);
        holder.btnCancel.setVisibility(View.GONE);
        holder.btnAction.setVisibility(View.GONE);
        switch (MallEnumType.OrderStatus.getOrderStatus(meta.getOrder_status_id())) {
            // Awaiting payment: the received-orders list shows no actions, while other lists offer
            // pay and cancel.
            case WAIT_PAY:
                if (TextUtils.equals("order_service_type_my_order_receive", this.activity.type)) {
                    holder.actionLayout.setVisibility(View.GONE);
                    break;
                }
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnAction.setText(R.string.product_payed_volume_title);
                holder.btnCancel.setText(R.string.order_cancel_text);
                break;
            // Awaiting service: the received-orders list offers only the done action, while others
            // offer only cancel.
            case WAIT_SERVICE:
                if (TextUtils.equals("order_service_type_my_order_receive", this.activity.type)) {
                    holder.actionLayout.setVisibility(View.VISIBLE);
                    holder.btnAction.setVisibility(View.VISIBLE);
                    holder.btnAction.setText(R.string.service_haven_done);
                    holder.btnCancel.setVisibility(View.GONE);
                    break;
                }
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.btnAction.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnCancel.setText(R.string.order_cancel_text);
                break;
            // Awaiting review: the received-orders list shows nothing, while others offer only the
            // evaluate action.
            case WAIT_REVIEWS:
                if (TextUtils.equals("order_service_type_my_order_receive", this.activity.type)) {
                    holder.actionLayout.setVisibility(View.GONE);
                    break;
                }
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.btnAction.setText(R.string.service_evaluate);
                holder.btnAction.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                break;
            default:
                holder.actionLayout.setVisibility(View.GONE);
                break;
        }
        // Because refund handling comes after the status switch, it overrides the visibility set
        // there. For example, an order awaiting payment with refund status 2 keeps pay and cancel
        // visible and adds the refund text. Any status other than 1 or 2 hides the whole action
        // area. A null refund keeps the switch's result.
        if (!TextUtils.equals("order_service_type_my_order_receive", this.activity.type)) {
            OrderDetailDataMetaRefund orderDetailDataMetaRefund = meta.getRefund();
            if (orderDetailDataMetaRefund != null) {
                switch (orderDetailDataMetaRefund.getRefund_status()) {
                    case 1:
                        holder.actionLayout.setVisibility(View.VISIBLE);
                        holder.tvRefundStatus.setVisibility(View.VISIBLE);
                        holder.tvRefundStatus.setText("退款中");
                        break;
                    case 2:
                        holder.actionLayout.setVisibility(View.VISIBLE);
                        holder.tvRefundStatus.setText("退款完成");
                        holder.tvRefundStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.tvRefundStatus.setVisibility(View.GONE);
                        holder.actionLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // The order id goes into a keyed tag, which leaves the plain tag free for the ViewHolder
        // read above.
        view.setTag(this.activity.emptyTextColorRes, meta.getOrder_id());
        view.setOnClickListener(new ServiceOrderItemClickListener(this));
        holder.btnCancel.setOnClickListener(this.activity);
        holder.btnAction.setOnClickListener(this.activity);
        holder.btnCancel.setTag(meta);
        holder.btnAction.setTag(meta);
    }
}
