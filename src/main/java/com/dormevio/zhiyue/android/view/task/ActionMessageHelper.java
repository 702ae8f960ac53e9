package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The phone account actions of the login / bind screens (send a verify code, check it, bind or
 * change the phone, log in by code, bind with a password), each run in the background with its
 * result handed to a callback on the main thread.
 */
public class ActionMessageHelper {

	/** Told of an action's message, or of the startup that binding with a password brings. */
	public interface ActionCallback {
		void onBegin();

		void handle(Exception e, ActionMessage result);

		/** By default the startup's result code and message are handled as a message. */
		default void onStartupResult(Exception e, AppStartup result) {
			handle(e, toMessage(result));
		}
	}

	/** Like ActionCallback, for the login and bind screens. */
	public interface Callback {
		void onBegin();

		void handle(Exception e, ActionMessage result);

		default void handleStartup(Exception e, AppStartup result) {
			handle(e, toMessage(result));
		}
	}

	/** The startup's result code and message as an action message; null stays null. */
	public static ActionMessage toMessage(AppStartup startup) {
		if (startup == null) {
			return null;
		}
		return new ActionMessage(startup.getResult(), startup.getMessage());
	}

	final ZhiyueModel model;

	public ActionMessageHelper(ZhiyueModel model) {
		this.model = model;
	}

	// ---- verify codes ----

	/** Sends a verify code by SMS to phone; type tells the purpose (login, bind ...). */
	public void sendSms(final int type, final String phone, final String eventId, final String token,
			AsyncQueryTask.ActionCallback<? super VoSendSmsResult> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<VoSendSmsResult>() {
			@Override
			public VoSendSmsResult run() throws Exception {
				return model.memberSendSms(type, phone, eventId, token);
			}
		}, callback);
	}

	public void sendVerifyCode(int type, String phone, String eventId, String token,
			AsyncQueryTask.ActionCallback<? super VoSendSmsResult> callback) {
		sendSms(type, phone, eventId, token, callback);
	}

	/** Checks the code sent to phone; flag names the purpose, empty for none. */
	public void verifyPhone(final String phone, final String code, final String flag,
			AsyncQueryTask.ActionCallback<? super MemberVerifyMeta> callback) {
		AsyncQueryTask.start(new AsyncQueryTask.Query<MemberVerifyMeta>() {
			@Override
			public MemberVerifyMeta run() throws Exception {
				return StringUtils.isBlank(flag) ? model.memberVerify(phone, code)
						: model.memberVerify(phone, code, flag);
			}
		}, callback);
	}

	public void verifyPhone(String phone, String code,
			AsyncQueryTask.ActionCallback<? super MemberVerifyMeta> callback) {
		verifyPhone(phone, code, "", callback);
	}

	public void verifyCode(String phone, String code,
			AsyncQueryTask.ActionCallback<? super MemberVerifyMeta> callback) {
		verifyPhone(phone, code, "", callback);
	}

	// ---- binding ----

	private void confirm(final String phone, final String code, final boolean cache, final boolean offline,
			final Object callback) {
		new StartupTask(callback) {
			@Override
			AppStartup query() throws Exception {
				return model.memberConfirm(phone, code, "", "", cache, offline);
			}
		}.execute(new Void[0]);
	}

	/** Binds phone to the signed-in account with the code sent to it. */
	public void bindPhone(String phone, String code, boolean cache, boolean offline,
			AsyncQueryTask.ActionCallback<? super AppStartup> callback) {
		confirm(phone, code, cache, offline, callback);
	}

	public void bindPhone(String phone, String code, boolean cache, boolean offline, Callback callback) {
		confirm(phone, code, cache, offline, callback);
	}

	/** Moves the account to a new phone, checked by the code sent to it. */
	public void changeBindPhone(final String phone, final String code, final boolean cache,
			final boolean offline, AsyncQueryTask.ActionCallback<? super AppStartup> callback) {
		new StartupTask(callback) {
			@Override
			AppStartup query() throws Exception {
				return model.memberChangePhone(phone, code, cache, offline);
			}
		}.execute(new Void[0]);
	}

	/**
	 * Logs in by phone: with a verify code by code, else with the password (authType names the
	 * kind of login, e.g. "phone").
	 */
	public void loginPhone(final String phone, final String password, final String authType,
			final String code, final String token, final boolean cache, final boolean offline,
			Callback callback) {
		new StartupTask(callback) {
			@Override
			AppStartup query() throws Exception {
				if (StringUtils.isNotBlank(code)) {
					return model.memberCodeLogin(phone, code, cache, offline);
				}
				return model.login(phone, password, authType, cache, offline);
			}
		}.execute(new Void[0]);
	}

	/** Logs in (or signs up) by phone with the verify code sent to it. */
	public void loginWithCode(final String phone, final String code, final boolean cache,
			final boolean offline, AsyncQueryTask.ActionCallback<? super AppStartup> callback) {
		new StartupTask(callback) {
			@Override
			AppStartup query() throws Exception {
				return model.memberCodeLogin(phone, code, cache, offline);
			}
		}.execute(new Void[0]);
	}

	/**
	 * Creates the account of a third-party login (targetId) on phone with nickname and password,
	 * checked by the verify code. The location is not sent.
	 */
	public void bindPhoneWithPassword(final String phone, final String nickname, final String password,
			final String code, final String targetId, String latitude, String longitude,
			ActionCallback callback) {
		new StartupTask(callback) {
			@Override
			AppStartup query() throws Exception {
				AppStartup startup = model.memberCreate(phone, password, "phone", targetId, code, true, false);
				if (startup != null && startup.getResult() == 0) {
					model.updateUserName(nickname);
				}
				return startup;
			}
		}.execute(new Void[0]);
	}

	/**
	 * Runs a startup query and hands the startup to whichever callback kind was given.
	 */
	abstract static class StartupTask extends android.os.AsyncTask<Void, Void, Object[]> {
		final Object callback;

		StartupTask(Object callback) {
			this.callback = callback;
		}

		abstract AppStartup query() throws Exception;

		@Override
		protected void onPreExecute() {
			if (callback instanceof AsyncQueryTask.ActionCallback) {
				((AsyncQueryTask.ActionCallback<?>) callback).onBegin();
			} else if (callback instanceof Callback) {
				((Callback) callback).onBegin();
			} else if (callback instanceof ActionCallback) {
				((ActionCallback) callback).onBegin();
			}
		}

		@Override
		protected Object[] doInBackground(Void... params) {
			try {
				return new Object[] { query(), null };
			} catch (Exception e) {
				return new Object[] { null, e };
			}
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected void onPostExecute(Object[] r) {
			AppStartup startup = (AppStartup) r[0];
			Exception e = (Exception) r[1];
			if (callback instanceof AsyncQueryTask.ActionCallback) {
				((AsyncQueryTask.ActionCallback) callback).handle(e, startup, 0);
			} else if (callback instanceof Callback) {
				((Callback) callback).handleStartup(e, startup);
			} else if (callback instanceof ActionCallback) {
				((ActionCallback) callback).onStartupResult(e, startup);
			}
		}
	}
}
