/*
 * Click handler for one provider slot in a topic row. Most slots open that provider's profile
 * through UserProfileNavigator, while one slot index forwards the click to a separate image view
 * instead.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderItemClickListener implements View.OnClickListener {
	private final CallHomeView.TopicListAdapter holder;
	private final int index;
	private final ImageView imageView;
	private final SpCallHomeTopic.DataEntity.ProviderListEntity provider;

	ProviderItemClickListener(CallHomeView.TopicListAdapter holder, int index,
			ImageView imageView, SpCallHomeTopic.DataEntity.ProviderListEntity provider) {
		this.holder = holder;
		this.index = index;
		this.imageView = imageView;
		this.provider = provider;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// At index 5, no profile is opened: performClick runs the image view's own click handling,
		// and provider is not read on this path. Every other index opens the profile for
		// provider.getAppCustomerId() through the owner's activity.
		if (index == 5) {
			imageView.performClick();
		} else {
			UserProfileNavigator.openProfile(holder.owner.getActivity(),
					provider.getAppCustomerId(), false);
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
