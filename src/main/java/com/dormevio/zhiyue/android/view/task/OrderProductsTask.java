package com.dormevio.zhiyue.android.view.task;

/**
 * A query of a shop's products; its callback hears the start and the untyped result.
 */
public class OrderProductsTask {

	public interface ActionCallback extends AsyncQueryTask.Callback {
	}
}
