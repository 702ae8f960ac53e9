/*
 * Row binder for the collections list. bind fills one row from a ProductMeta and attaches a new
 * tap listener and long-press listener to each row it binds. The tap goes through OpenListener to
 * the detail screen by product id. The long press hands the product id to the screen's
 * confirmUnfavor.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Binds a collected service into its row (name, price, image): a tap opens the service, a long
 * press asks whether to remove it from the collection.
 */
class CollectionItemCallback implements GenericListController.ItemBinder<ProductMeta> {
    final ServiceCollectionsActivity activity;

    CollectionItemCallback(ServiceCollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, final ProductMeta product, GenericListController.ItemPosition position) {
        ((TextView) view.findViewById(R.id.tv_msli_my_service_name)).setText(product.getTitle());
        // A negative price shows a fixed label instead of a number; for example, -1 shows the
        // label, and 12.5 goes through formatPrice.
        double price = product.getPrice();
        ((TextView) view.findViewById(R.id.tv_msli_my_service_price))
                .setText(price < 0.0 ? "面议" : StringUtils.formatPrice(price));
        // With a blank image the drawable is cleared, so a reused row does not keep the previous
        // product's picture.
        if (StringUtils.isNotBlank(product.getImage())) {
            ImageLoader.getInstance().displayImage(product.getImage(),
                    (ImageView) view.findViewById(R.id.iv_msli_my_service), ImageLoader.getProductImageOptions());
        } else {
            ((ImageView) view.findViewById(R.id.iv_msli_my_service)).setImageDrawable(null);
        }
        // A new listener is made on each bind, so it always holds the product bound last to this
        // row.
        view.setOnClickListener(new OpenListener(activity, product));
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                activity.confirmUnfavor(product.getProduct_id());
                // Returning true consumes the long press, so the tap listener does not also open
                // the service.
                return true;
            }
        });
    }

    /** Opens the collected service. */
    @NBSInstrumented
    static class OpenListener implements View.OnClickListener {
        final ServiceCollectionsActivity activity;
        /**
         * The product is captured when the row is bound; only its id is used on click.
         */
        final ProductMeta product;

        OpenListener(ServiceCollectionsActivity activity, ProductMeta product) {
            this.activity = activity;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only the product id is passed, with null as the second argument.
            ServiceDetailInfoActivity.start(activity.getActivity(), null, product.getProduct_id());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
