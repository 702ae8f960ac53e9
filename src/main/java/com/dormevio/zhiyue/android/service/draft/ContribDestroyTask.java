/*
 * Deletes a contribution through ZhiyueModel and gives the resulting ActionMessage to an optional
 * listener. doInBackground passes its params to destroy, which turns network and API exceptions
 * into error messages. onPostExecute then routes the result through deliverResult. Set the
 * listener before the task finishes, because it is read only at delivery.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;

import org.apache.http.HttpException;

public class ContribDestroyTask extends AsyncLoadTask {

	public interface DestroyListener {
		void onResult(ActionMessage am);
	}

	final ZhiyueModel zhiyueModel;
	DestroyListener listener;

	@Override
	protected Object doInBackground(Object... params) throws HttpException,
			ApiException {
		// destroy uses only the first param, as the id given to destoryContrib, so the task must
		// be run with at least one string.
		return destroy((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ActionMessage) result);
	}

	public ContribDestroyTask(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public ContribDestroyTask setListener(DestroyListener listener) {
		this.listener = listener;
		return this;
	}

	protected ActionMessage destroy(String... pars) {
		try {
			return zhiyueModel.destoryContrib(pars[0]);
		} catch (HttpException e) {
			e.printStackTrace();
			// Failures become ordinary messages instead of exceptions: code -1 for a network error
			// and -2 for a data error.
			return new ActionMessage(-1, "网络错误");
		} catch (ApiException e) {
			e.printStackTrace();
			return new ActionMessage(-2, "数据错误");
		}
	}

	protected void deliverResult(ActionMessage actionMessage) {
		super.onPostExecute(actionMessage);
		// The listener is skipped when it is unset or the result is null.
		if (listener != null && actionMessage != null)
			listener.onResult(actionMessage);
	}
}
