package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * A feed page that loads its cards itself: a full load, a refresh and a load of the next page.
 * Activation loads the data, or refreshes it when the same page is shown again.
 */
public abstract class FeedFragment extends FeedFragmentBase {
    /**
     * Whether the page is the one the user sees.
     */
    protected boolean userVisible = true;
    /**
     * Whether items show their owner's info; set on each activation.
     */
    protected boolean showOwnerInfo = true;

    /**
     * Loads the first page. needAllCache shows all cached cards first; preferNetworkContent asks
     * the server even when the cache is fresh.
     */
    public abstract void loadData(boolean needAllCache, boolean preferNetworkContent);

    public abstract void loadMoreIfNeeded();

    /**
     * Ends the loading states; reset keeps the list in its container and only resets its footer.
     */
    public abstract void onLoadComplete(boolean reset);

    public void loadData() {
        loadData(true, false);
    }

    public void loadMore() {
        loadMoreIfNeeded();
    }

    /**
     * A card of the list was tapped: its article opens as soon as the card meta is ready.
     */
    public void onCardClicked(CardMetaAtom atom) {
        onCardMetaReady(atom);
    }

    @Override
    public void updateView(boolean force, boolean needNetwork) {
        loadData(force, needNetwork);
    }

    @Override
    public void reloadData() {
        loadData(true, true);
    }

    @Override
    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
    }

    @Override
    public void activate(boolean sameShowType, boolean showOwnerInfo) {
        this.showOwnerInfo = showOwnerInfo;
        this.userVisible = true;
        if (sameShowType) {
            refresh(true);
        } else {
            loadData();
        }
    }

    @Override
    public void deactivate(boolean sameShowType) {
        this.userVisible = false;
        onLoadComplete(sameShowType);
    }
}
