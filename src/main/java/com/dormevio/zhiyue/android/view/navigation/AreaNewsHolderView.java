/*
 * Fills a list row with an area-news entry. The constructor finds the count and area-name labels
 * inside the row view, and setData fills them from the item's area-news object and attaches a
 * click listener built from the same data.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

public class AreaNewsHolderView extends GenericListController.ViewHolder  {

    private View rootView;
    protected MixFeedItemViewFactory.ItemCallback viewHelper;
    private TextView countText, areaNameText;
    Activity activity;


    public AreaNewsHolderView(View rootView, Activity activity){
        this.rootView = rootView;
        this.activity = activity;
        countText = (TextView) rootView.findViewById(R.id.tv_ian_count);
        areaNameText = (TextView) rootView.findViewById(R.id.tv_ian_area);
    }

    /**
     * Returns without changing the row when the item or its area news is null, so a reused row
     * keeps the previous item's text and click listener.
     */
    public void setData(final MixFeedItemBvo itemVO){
        if(null == itemVO) return;

        final KeyTypeObj areaNews = itemVO.getAreaNews();
        if(null == areaNews) return;
        viewHelper = MixFeedItemViewFactory.getItemCallback(rootView);

        // The count gets the suffix 条, so a count of 12 shows as 12条.
        countText.setText(areaNews.getAreaCount() + "条");
        areaNameText.setText(areaNews.getAreaName());

        rootView.setOnClickListener(new AreaNewsClickListener(this, areaNews, itemVO));
    }


}
