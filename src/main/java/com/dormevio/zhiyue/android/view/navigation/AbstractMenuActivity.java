package com.dormevio.zhiyue.android.view.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.task.ClipsLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the menu screens that show the app's clips. initWithLayout creates the screen with its
 * layout, lets the subclass build its views (setupViews) and bind its parts (bindBinder), then shows
 * the model's clips: stored ones at once, else loaded in the background (ClipsLoadListener hands the
 * result to onClipsResult). After that it checks once whether the clips changed on the server
 * (StartupTaskRunnable, AppClipsUpdateTask), and refreshClips hands new clips to every bound part.
 */
public abstract class AbstractMenuActivity extends ZhiyueActivity {

	/**
	 * A part of the menu screen: bound once its views exist, refreshed when the clips change.
	 */
	public interface MenuBinder {
		void bind();

		void refresh(ClipMetaList clips);
	}

	protected ZhiyueApplication application;
	protected ClipNavigator navController;
	protected ImageLoader imageLoader;
	private final List<MenuBinder> binders = new ArrayList<MenuBinder>();
	private final Handler handler = new Handler();

	/**
	 * Creates the screen with this layout; subclasses call it from onCreate in place of super.onCreate.
	 */
	protected void initWithLayout(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		application = (ZhiyueApplication) getApplication();
		imageLoader = ImageLoader.getInstance();
		navController = new ClipNavigator(this, new NavigationActivityHelper(this));
		setContentView(layoutId);
		setupViews(savedInstanceState);
		ClipMetaList clips = application.getModel().getAppClips();
		if (clips != null && !clips.isEmpty()) {
			onDataLoaded();
			handler.post(new StartupTaskRunnable(this, application));
		} else {
			new ClipsLoadTask(application.getModel(), ApiClient.CacheStrategy.LOCAL_FIRST,
					application.isCacheEnabled(), application.isOfflineMode())
					.setCallback(new ClipsLoadListener(this)).execute();
		}
	}

	/**
	 * Finds and binds the screen's views; the content view is set by now.
	 */
	protected abstract void setupViews(Bundle savedInstanceState);

	/**
	 * Called once the clips are shown.
	 */
	protected abstract void onDataLoaded();

	/**
	 * Binds a part of the screen and keeps it for later clip refreshes.
	 */
	protected void bindBinder(MenuBinder binder) {
		binders.add(binder);
		binder.bind();
	}

	/**
	 * Hands the clips to every bound part.
	 */
	void refreshClips(ClipMetaList clips) {
		for (MenuBinder binder : binders) {
			binder.refresh(clips);
		}
	}

	/**
	 * The result of the background clip load: the clips are shown, or the error is told.
	 */
	void onClipsResult(Exception error, ClipMetaList clipList) {
		if (error != null || clipList == null) {
			Logger.e("AbstractMenuActivity", "load clips", error);
			Toast.makeText(this, error != null && error.getMessage() != null ? error.getMessage()
					: "加载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		refreshClips(clipList);
		onDataLoaded();
		handler.post(new StartupTaskRunnable(this, application));
	}
}
