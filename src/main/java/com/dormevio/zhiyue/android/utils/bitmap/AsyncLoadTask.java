package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background load in the manner of AsyncTask, whose work may throw: onPreExecute runs on the
 * calling thread, doInBackground on a worker, and onPostExecute on the main thread with the
 * result (null when the work threw; getError then tells why).
 */
public abstract class AsyncLoadTask<Params, Progress, Result> {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private volatile boolean cancelled;
	private volatile Exception error;

	protected abstract Result doInBackground(Params... params) throws Exception;

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled() {
	}

	public Exception getError() {
		return error;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * A cancelled task does not deliver its result; onCancelled runs instead.
	 */
	public void cancel(boolean mayInterrupt) {
		cancelled = true;
	}

	@SafeVarargs
	public final AsyncLoadTask<Params, Progress, Result> execute(final Params... params) {
		onPreExecute();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Result result = null;
				try {
					result = doInBackground(params);
				} catch (Exception e) {
					error = e;
				}
				final Result done = result;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (cancelled)
							onCancelled();
						else
							onPostExecute(done);
					}
				});
			}
		});
		return this;
	}
}
