/*
 * Forwards a tap on one thumbnail to every PhotoClickListener registered on the FolderPopup.
 * Before that, it tags the tapped view with its GridItemHolder so that each listener can reach the
 * draft.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoClickListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.grid.holder.GridItemHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GridClickListener implements View.OnClickListener {

FolderPopup target;
private final GridItemHolder holder;

GridClickListener(FolderPopup liner, GridItemHolder holder) {
		this.target = liner;
		this.holder = holder;
	}

@Override
public void onClick(View v) {
NBSActionInstrumentation.onClickEventEnter(v, this);
v.setTag(holder);
// The list is iterated directly, so a listener must not add another listener during the callback,
// or the loop throws ConcurrentModificationException.
for (PhotoClickListener l : target.photoClickListeners)
{
 l.onPhotoClick(v);
}
NBSActionInstrumentation.onClickEventExit();
}
}
