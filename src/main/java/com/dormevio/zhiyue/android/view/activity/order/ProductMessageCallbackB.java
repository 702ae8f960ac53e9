package com.dormevio.zhiyue.android.view.activity.order;

/**
 * A message removed from the list: the count in the title follows by loading the list again.
 */
class ProductMessageCallbackB implements ProductMessagePresenter.OnCommentsChangedListener {
    final ProductMessageListActivity activity;

    ProductMessageCallbackB(ProductMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyChanged() {
        activity.controller.refresh();
    }
}
