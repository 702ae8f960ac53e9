package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;

/**
 * The local-service calls (providers, their products and reviews, the shop token), each run in the
 * background; the result goes to the given AsyncQueryTask.ActionCallback, whose count is the number
 * of items a "more" page added.
 */
public class ServiceApi {

    final ZhiyueApplication application;

    public ServiceApi(ZhiyueApplication application) {
        this.application = application;
    }

    private ZhiyueModel model() {
        return application.getModel();
    }

    private ServiceProviderManager manager() {
        return model().getServiceProviderManager();
    }

    /**
     * Asks the shop service for a token (TokenMeta: code 0 and the token in data).
     */
    public void requestToken(AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(() -> model().zhiyueApi.getTokenInShop(), callback);
    }

    public void getProductDetail(final String productId, final String productName,
                                 AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(() -> manager().getProduct(productId, productName), callback);
    }

    public void getProvider(final String providerId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(() -> manager().getProvider(providerId, application.getAppId()), callback);
    }

    /**
     * Products recommended near the given place, for the product being shown.
     */
    public void getNearbyProducts(final String lat, final String lng, final String productId,
                                  AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(() -> manager().listRecommendedProducts(application.getAppId(), productId,
                lat + "," + lng), callback);
    }

    /**
     * A provider's products: the first page (first = true, the count is the page's size) or the
     * next one (the count is what it added; the result is the whole list).
     */
    public void getProviderProducts(final boolean first, final String providerId, final String keyword,
                                    final int sort, final AsyncQueryTask.ActionCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult holder) throws Exception {
                if (first) {
                    holder.result = manager().loadFirstProviderProducts(providerId, "", keyword, sort);
                    holder.count = holder.result == null ? 0 : manager().getProviderProductsItem(providerId).size();
                } else {
                    holder.count = manager().loadMoreProviderProducts(providerId, "", keyword, sort);
                    holder.result = manager().getProviderProductsItem(providerId);
                }
            }
        }.setCallback(callback).execute(new Void[0]);
    }

    public void getProducts(boolean first, String providerId, String keyword, int sort,
                            AsyncQueryTask.ActionCallback callback) {
        getProviderProducts(first, providerId, keyword, sort, callback);
    }

    /**
     * A product's reviews: the first page or the next one.
     */
    public void getReviews(final boolean first, final String productId, final String productName,
                           final int sort, final String keyword, final AsyncQueryTask.ActionCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult holder) throws Exception {
                if (first) {
                    manager().clearReviews(); // the review slot is shared with other products and providers
                    holder.result = manager().loadFirstProductReviews(productId, productName, sort, keyword);
                    holder.count = holder.result == null ? 0 : manager().getReviewsItem().size();
                } else {
                    holder.count = manager().loadMoreProductReviews(productId, productName, sort, keyword);
                    holder.result = manager().getReviewsItem();
                }
            }
        }.setCallback(callback).execute(new Void[0]);
    }

    public void loadEvaluations(boolean first, String productId, String productName, int sort,
                                String keyword, AsyncQueryTask.ActionCallback callback) {
        getReviews(first, productId, productName, sort, keyword, callback);
    }

    /**
     * The product's reviews again from the first page.
     */
    public void refreshEvaluations(String productId, String productName, int sort, String keyword,
                                   AsyncQueryTask.ActionCallback callback) {
        manager().clearReviews();
        getReviews(true, productId, productName, sort, keyword, callback);
    }

    /**
     * A provider's reviews: the first page or the next one.
     */
    public void fetchReviews(final boolean first, final String providerId, final String providerName,
                             final int sort, final String keyword, final AsyncQueryTask.ActionCallback callback) {
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult holder) throws Exception {
                if (first) {
                    manager().clearReviews();
                    holder.result = manager().loadFirstReviews(providerId, "", providerName, sort, keyword);
                    holder.count = holder.result == null ? 0 : manager().getReviewsItem().size();
                } else {
                    holder.count = manager().loadMoreReviews(providerId, "", providerName, sort, keyword);
                    holder.result = manager().getReviewsItem();
                }
            }
        }.setCallback(callback).execute(new Void[0]);
    }

    public void fetchReviews(String providerId, String providerName, int sort, String keyword,
                             AsyncQueryTask.ActionCallback callback) {
        fetchReviews(false, providerId, providerName, sort, keyword, callback);
    }

    /**
     * Counts a call to the provider.
     */
    public void reportCall(final String providerId, AsyncQueryTask.ActionCallback callback) {
        AsyncQueryTask.start(() -> manager().addProviderCalls(providerId), callback);
    }

    public void reportProviderContact(String providerId, AsyncQueryTask.ActionCallback callback) {
        reportCall(providerId, callback);
    }
}
