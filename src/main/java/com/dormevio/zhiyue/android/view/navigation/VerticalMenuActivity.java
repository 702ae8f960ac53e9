/*
 * Menu screen that shows clips in a vertical grid between a header and a footer. The setup builds
 * a grid binder fed by a presenter configured for this layout, along with header and footer
 * binders over their views. It sets the title to the community host and registers all three
 * binders with the base class. The lifecycle overrides wrap their super calls with the performance
 * agent's begin, end, start and stop reports.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.binder.ClipsGridBinder;
import com.dormevio.zhiyue.android.view.navigation.binder.FooterBinder;
import com.dormevio.zhiyue.android.view.navigation.binder.HeaderBinder;
import com.dormevio.zhiyue.android.view.navigation.grid.builder.GridItemBuilder;
import com.dormevio.zhiyue.android.view.navigation.grid.item.GridItemPresenter;
import com.dormevio.zhiyue.android.view.navigation.grid.item.ItemDecorator;
import com.dormevio.zhiyue.android.view.navigation.grid.item.ItemLayouts;
import com.dormevio.zhiyue.android.view.navigation.grid.item.ItemSpacing;
import com.dormevio.zhiyue.android.view.navigation.grid.util.GridMetrics;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VerticalMenuActivity extends AbstractMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before the layout is initialized, and creation is reported as finished
		// only after it.
		NBSTraceEngine.startTracing(getClass().getName());
		initWithLayout(savedInstanceState, R.layout.nav_vertical_grid);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		GridView grid = (GridView) findViewById(R.id.nav_grid_pager);
		// The clip list is read from the application model once, when the views are set up.
		ClipsGridBinder clipsBinder = new ClipsGridBinder(createClipsPresenter(), application.getModel().getAppClips(), grid);

		ViewGroup footer = (ViewGroup) findViewById(R.id.footer);
		FooterBinder footerBinder = new FooterBinder(footer, application, navController, imageLoader);

		ViewGroup header = (ViewGroup) findViewById(R.id.header);
		HeaderBinder headerBinder = new HeaderBinder(header, application, navController);
		TextView title = (TextView) findViewById(R.id.nav_vertical_title);
		title.setText(application.getCommunityHost());

		// Binders are registered footer first, then header, then clips.
		bindBinder(footerBinder); // 绑定Footer Binder
		bindBinder(headerBinder); // 绑定Header Binder
		bindBinder(clipsBinder); // 绑定Clips Binder
	}

	/**
	 * No extra work is done when data finishes loading; the binders hold what they display.
	 */
	@Override
	protected void onDataLoaded() {
	}

	/**
	 * Configures the presenter that renders each grid cell. It uses a normal and an alternate item
	 * layout, the shared item builder and no decorator. The item width comes from grid metrics
	 * adjusted by the cue_out_offset dimension, and spacing also comes from grid metrics. Count
	 * badges are drawn from the app counts manager.
	 */
	private GridItemPresenter createClipsPresenter() {
		GridItemPresenter clipsPresenter = new GridItemPresenter();
		clipsPresenter.setContext(this);
		clipsPresenter.setNavController(navController);
		clipsPresenter.setInflater(getLayoutInflater());
		clipsPresenter.setItemLayouts(new ItemLayouts(R.layout.nav_vertical_grid_item, R.layout.nav_vertical_grid_item_sp));
		clipsPresenter.setItemBuilder(GridItemBuilder.getInstance());
		clipsPresenter.setItemDecorator((ItemDecorator) null);
		clipsPresenter.setItemWidth(GridMetrics.itemWidth(this, application.getResources()
				.getDimensionPixelSize(R.dimen.cue_out_offset)));
		clipsPresenter.setItemSpacing(new ItemSpacing(GridMetrics.itemSpacing(this)));
		clipsPresenter.setShowCount(true);
		clipsPresenter.setCountsManager(application.getModel().getAppCountsManager());
		clipsPresenter.setModel(application.getModel());
		return clipsPresenter;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key press is reported to the agent before normal key handling runs.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart() {
		// Begin and end reports wrap the super call so the agent measures the restart itself.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();

	}
	@Override
	protected void onResume() {
		// Begin and end reports wrap the super call so the agent measures the resume itself.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();

	}

	@Override
	protected void onStart() {
		// The start is reported to the state monitor before super runs, and the end marker after
		// it.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();

	}

	@Override
	protected void onStop() {
		// The stop is reported to the state monitor before the super call.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();

	}
}
