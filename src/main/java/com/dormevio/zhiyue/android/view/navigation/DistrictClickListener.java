/*
 * Click handler for a feed row's district label: it opens AreaKeyWordFeedActivity from the
 * holder's activity with the article's district id and name, inside the NBS instrumentation enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DistrictClickListener implements View.OnClickListener {
  final TicketHolderView holder;
  final   ArticleBvo article;
  DistrictClickListener(TicketHolderView holder, ArticleBvo art){
      this.holder = holder;
      article = art;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The article is captured when the row is bound, so the click opens that row's district.
    AreaKeyWordFeedActivity.start(holder.activity,article.getDistrictId(),article.getDistrictName());
    NBSActionInstrumentation.onClickEventExit();
  }
}
