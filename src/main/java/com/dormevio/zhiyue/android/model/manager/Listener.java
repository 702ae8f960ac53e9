package com.dormevio.zhiyue.android.model.manager;

/**
 * Told when a category's item manager has been updated.
 */
public interface Listener {
	void onUpdate(SpItemsManager manager);
}
