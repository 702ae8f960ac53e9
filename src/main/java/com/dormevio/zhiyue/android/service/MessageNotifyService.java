/*
 * Routes push messages to system notifications, in-app prompts or session changes.
 * handlePushWithSystemFlag queues a PushMessageTask on the shared executor, and that task parses
 * the payload and calls dispatchByType, which picks a helper by message type. Most helpers end in
 * postNotificationFull. It checks the user's notify switches and night setting, then either builds
 * a notification or, for a system push when a vendor push channel is configured, starts the target
 * activity directly. notifyWithCancel uses noticeHistory to replace an older notification of the
 * same group, and the two Handler subclasses bring dialogs and coupon screens onto the tracked top
 * activity.
 */
package com.dormevio.zhiyue.android.service;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.event.PushClickEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.MapperHolder;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.factory.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.vip.VipActivityLauncher;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult;
import com.dormevio.zhiyue.android.view.task.CouponApi;
import com.dormevio.zhiyue.android.view.task.LogoutTask;
import com.dormevio.zhiyue.android.view.utils.notification.NotificationBuilder;
import com.dormevio.zhiyue.android.view.widget.PopManager;
import com.vivo.push.PushClient;

import io.rong.eventbus.EventBus;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageNotifyService {
	NotificationManager mNotificationManager;
	/**
	 * Source of notice ids; PushMessageTask takes one per message with getAndIncrement, so ids
	 * start at 0 and rise by one per message.
	 */
	AtomicInteger messageSequence = new AtomicInteger();
	ArticleDataSource noticeStore;
	/**
	 * Tracks pushes per group; notifyWithCancel reads a group's last index from it to cancel the
	 * earlier notification, and clearHistory empties it.
	 */
	PushGroupManager noticeHistory;

	final ActivityStack activityTracker;
	ZhiyueApplication application;
	UserSettings userSettings;
	/**
	 * Static, so one executor is shared by all instances, and each constructor call replaces it
	 * with the holder's executor.
	 */
	private static ExecutorService executorService;

	public MessageNotifyService(ZhiyueApplication application,
			UserSettings settings) {
		this.application = application;
		ZhiyueModel zm = application.getModel();
		noticeStore = new ArticleDataSource(zm);
		mNotificationManager = application.getDownloadManager()
				.getNotificationManager();
		noticeHistory = new PushGroupManager();
		activityTracker = ActivityStack.getInstance();
		userSettings = settings;
		executorService = SingleExecutorHolder.getInstance().getExecutor();
	}

	public void clearHistory() {
		this.noticeHistory.clear();
	}

	/**
	 * Treats the push as non-system, so PushMessageTask applies duplicate checking unless
	 * isFromRongyun holds, and tracks the click after dispatch.
	 */
	public void handlePush(final PushSource pushSource) {
		handlePushWithSystemFlag(pushSource, false);
	}

	/**
	 * Returns at once; parsing and dispatch run later inside a PushMessageTask on the executor.
	 */
	public void handlePushWithSystemFlag(PushSource pushSource,
			boolean isSystemPush) {
		Logger.i("MessageNotifyServiceImpl", "MessageNotifyServiceImpl start ");
		executorService.execute(new PushMessageTask(this, pushSource,
				isSystemPush));
	}

	/**
	 * Its prepare returns null, so PushMessageTask stops at the empty-message check and nothing is
	 * dispatched.
	 */
	public static class EmptyPushSource implements PushSource {

		@Override
		public String pushType() {
			return "unknow";
		}

		@Override
		public String prepare() {
			return null;
		}

		@Override
		public boolean isFromRongyun() {
			return false;
		}

	}

	/**
	 * pushVO must be non-null, since every branch dereferences it. Types 13, 14 and 15 all go to
	 * notifyIfNotInUse, and any type not listed, such as 16, is only recorded as a wrong type.
	 */
	void dispatchByType(Context context, int messageType, String message,
			PushVO pushVO, PushAppConfig appConfig, int currentNoticeId) {
		Logger.i("MessageNotifyServiceImpl",
				"MessageNotifyServiceImpl addNotify  " + "type : "
						+ messageType + "  message : " + message
						+ "  currentNoticeId : " + currentNoticeId
						+ "    appPackage :"
						+ (appConfig != null ? appConfig.getPackageName() : ""));
		switch (messageType) {
		case 0:
			notifyArticle(context, message, pushVO.getAid(), pushVO,
					appConfig, currentNoticeId);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 10:
		case 12:
			notifyTaskType(context, message, pushVO, appConfig,
					messageType, currentNoticeId);
			break;
		case 5:
			showBanNotice(context, message, pushVO);
			break;
		case 6:
			notifyWithCouponQuery(context, message, pushVO, appConfig,
					currentNoticeId);
			break;
		case 7:
		case 8:
			notifyArticleType(context, messageType, message,
					pushVO.getAid(), pushVO, appConfig, currentNoticeId);

			break;
		case 9:
			notifyBookType(context, messageType, message, pushVO.getAid(),
					pushVO, appConfig, currentNoticeId);

			break;
		case 11:
			notifyForAid(context, message, pushVO, appConfig,
					currentNoticeId);
			break;
		case 13:
		case 14:
			notifyIfNotInUse(context, message, pushVO, appConfig,
					messageType, currentNoticeId);
			break;
		case 15:
			notifyIfNotInUse(context, message, pushVO, appConfig,
					messageType, currentNoticeId);
			break;
		default:
			new CallRecordApi(application).record(pushVO.getCt()
					+ "_unknown", message,
					NotifyResult.IGNORED_WRONG_TYPE);
			break;
		}
	}

	/**
	 * Shows a grouped notification only when there is no active session; during a session the push
	 * is dropped without a record.
	 */
	private void notifyIfNotInUse(Context context, String message,
			PushVO pushVO, PushAppConfig appConfig, int messageType,
			int currentNoticeId) {
		if (!application.isActiveSession()) {
			Logger.i("MessageNotifyServiceImpl",
					"application.isAppInUse()");
			notifyWithCancel(context, message, messageType, pushVO,
					appConfig, currentNoticeId);
		}
	}

	/**
	 * Only a positive aid posts a notification; a zero or negative id is recorded as a wrong id
	 * and nothing is shown.
	 */
	private void notifyForAid(Context context, String message,
			PushVO pushVO, PushAppConfig appConfig, int currentNoticeId) {
		long aid = pushVO.getAid();

		if (aid > 0) {
			postNotification(
					context,
					pushVO,
					message,
					11,
					String.valueOf(PushGroupManager
							.toGroupType(11)),
					pushVO.getMsg(), appConfig, currentNoticeId);
		} else {
			new CallRecordApi(application).record(pushVO.getCt() + "_"
					+ aid, message, NotifyResult.ARTICLE_WRONG_ID);
		}

	}

	/**
	 * Outside an active session a plain notification is posted; inside one, qmid serves as the
	 * coupon id and CouponQueryCallback shows the coupon in-app once the query answers.
	 */
	private void notifyWithCouponQuery(Context context, String message,
			PushVO pushVO, PushAppConfig appConfig, int currentNoticeId) {
		if (!application.isActiveSession()) {
			postNotification(context, pushVO, message,
					6,
					String.valueOf(PushGroupManager
							.toGroupType(6)),
					pushVO.getMsg(), appConfig, currentNoticeId);

		} else {
			String couponId = Long.toString(pushVO.getQmid());
			CouponApi couponApi = new CouponApi(application.getModel());
			CouponApi.CouponCallback callback = new CouponQueryCallback(
					this, pushVO, message);
			couponApi.query(couponId, callback);
		}
	}

	/**
	 * Sends the raw JSON to PushDialogHandler, which parses it again on the main thread for the
	 * dialog title, and starts a LogoutTask at once without waiting for the dialog.
	 */
	private void showBanNotice(Context context, String message,
			PushVO pushVO) {
		Bundle bundle = new Bundle();
		bundle.putString("MSG", message);
		Message msg = new Message();
		msg.setData(bundle);
		new PushDialogHandler().sendMessage(msg);
		new LogoutTask(context).execute();
		CallRecordApi record = new CallRecordApi(application);
		record.record(
				pushVO.getCt() + "_unknown",
				message,
				com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.BAN_OK);
	}

	private void notifyTaskType(Context context, String message,
			PushVO pushVO, PushAppConfig appConfig, int messageType,
			int currentNoticeId) {
		// 只有qmid不为0时才处理
		if (pushVO.getQmid() != 0) {
			// Type 12 compares taskid with the local app: a match reloads settings and anything
			// else stops the session, and neither case shows a notification.
			if (messageType == 12) {
				String taskId = "" + pushVO.getTaskid();
				if (application.isLocalApp(taskId)) {
					application.loadSettings();
					CallRecordApi record = new CallRecordApi(application);
					record.record(
							pushVO.getCt() + "_" + pushVO.getTaskid(),
							message,
							com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.PROCESSED_OK_ON_NEW_MESSAGE);
				} else {
					application.stopSession();
					CallRecordApi record = new CallRecordApi(application);
					record.record(
							pushVO.getCt() + "_" + pushVO.getTaskid(),
							message,
							com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.PROCESSED_OK_WAKE_CHECKER);
				}
			} else if (messageType == 1) {
				// Type 1 notifies only outside an active session and records an in-use skip
				// otherwise.
				if (!application.isActiveSession()) {
					notifyWithCancel(context, message, messageType,
							pushVO, appConfig, currentNoticeId);
				} else {
					new CallRecordApi(application)
							.record(pushVO.getCt() + "_"
									+ pushVO.getTaskid(), message,
									NotifyResult.IGNORED_FOR_INUSE);
				}
			}

			else {

				// The remaining types (2, 3, 4, 10) notify with grouping outside a session; inside
				// one they may show an in-app prompt instead.
				if (!application.isActiveSession()) {
					Logger.i("MessageNotifyServiceImpl",
							"application.isAppInUse()");
					notifyWithCancel(context, message, messageType,
							pushVO, appConfig, currentNoticeId);
				} else {

					long articleId = pushVO.getAid();
					// A popup is shown only for type 3 with a nonzero aid, and it points at floor
					// 1 of that article.
					if (messageType == 3
							&& articleId != 0) {
						final PopMeta popMeta = new PopMeta();
						popMeta.isFromRongyun = false;
						popMeta.noticeType = 3;
						popMeta.content = pushVO.getMsg();
						popMeta.articleId = String.valueOf(articleId);
						popMeta.tiid = pushVO.getTiid();
						popMeta.floor = "1";
						PopManager.show(popMeta);
					}

					String userId = userSettings.getUserId();
					// fromMessage is true here, so any type that maps to group 1 is always
					// refused; isNightBlocked is not silent, so a night skip is recorded.
					if (isSwitchAllowed(pushVO, message, userId, messageType,
							true)
							&& !isNightBlocked(pushVO, message, userId,
									false)) {
						NotificationBuilder.show(context, userSettings);
						CallRecordApi record = new CallRecordApi(application);
						record.record(pushVO.getCt() + "_unknown", message,
								NotifyResult.NOTIFICATION_INAPP);
					}
				}

				// Runs after either branch, so this path ends the session whether or not anything
				// was shown.
				application.stopSession();
			}
		}
	}

	private void notifyArticle(Context context, String message,
			long articleId, PushVO pushVO, PushAppConfig appConfig,
			int currentNoticeId) {
		// A zero id is recorded, and the notification below is posted in either case.
		if (articleId == 0) {
			new CallRecordApi(application).record(pushVO.getCt() + "_"
					+ articleId, message, NotifyResult.ARTICLE_WRONG_ID);
		}
		postNotification(
				context,
				pushVO,
				message,
				0,
				String.valueOf(PushGroupManager
						.toGroupType(0)),
				pushVO.getMsg(), appConfig, currentNoticeId);
	}

	private void notifyArticleType(Context context, int messageType,
			String message, long articleId, PushVO pushVO,
			PushAppConfig appConfig, int currentNoticeId) {
		if (articleId == 0) {
			new CallRecordApi(application).record(pushVO.getCt() + "_"
					+ articleId, message, NotifyResult.ARTICLE_WRONG_ID);
		}
		postNotification(context, pushVO, message, messageType,
				String.valueOf(PushGroupManager.toGroupType(messageType)),
				pushVO.getMsg(), appConfig, currentNoticeId);
		application.stopSession();
	}

	private void notifyBookType(Context context, int messageType,
			String message, long bookId, PushVO pushVO,
			PushAppConfig appConfig, int currentNoticeId) {
		// A nonzero id starts an AccountInfoLoader load with no callback, and a zero id is
		// recorded; the notification and stopSession follow either way.
		if (bookId != 0) {
			AccountInfoLoader infoLoader = new AccountInfoLoader(
					application.getModel());
			infoLoader.load("" + bookId, null);
		} else {
			new CallRecordApi(application).record(pushVO.getCt() + "_"
					+ bookId, message, NotifyResult.ARTICLE_WRONG_ID);
		}
		postNotification(context, pushVO, message, messageType,
				String.valueOf(PushGroupManager.toGroupType(messageType)),
				pushVO.getMsg(), appConfig, currentNoticeId);
		application.stopSession();
	}

	/**
	 * 取消同组的旧通知后发出新通知
	 */
	private synchronized void notifyWithCancel(Context context,
			String message, int messageType, PushVO pushVO,
			PushAppConfig appConfig, int currentNoticeId) {
		// Synchronized so that the read, add, cancel and post for one push do not interleave with
		// another on noticeHistory. Example: the first push of a group finds no old group, keeps
		// lastId at -1 and cancels nothing. A later push of the same group cancels the
		// notification with the group's last index, then posts with the group's summary and count.
		final int groupType = PushGroupManager.toGroupType(messageType);
		PushMessageGroup oldGroup = noticeHistory.getGroup(pushVO);
		int lastId = -1;
		if (oldGroup != null) {
			lastId = oldGroup.getLastIndex();
		}

		// lastId was captured before this call; the group returned here supplies the summary and
		// count that are shown.
		PushMessageGroup newMessageGroup = noticeHistory.addPush(pushVO,
				currentNoticeId);
		String newTag = String.valueOf(groupType);

		if (lastId != -1) { // 找到相关联的推送关联项
			// The cancel uses the same group tag that the new notification is posted with.
			cancelNotification(context, lastId, newTag);
		}
		postNotificationFull(context, pushVO, message, messageType,
				newTag, newMessageGroup.getSummary(), appConfig,
				currentNoticeId, newMessageGroup.getCount());
	}

	/**
	 * Gets the manager from the given context rather than the mNotificationManager field; the
	 * notification is matched by both tag and id.
	 */
	private void cancelNotification(Context context, int lastId, String tag) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(tag, lastId);

	}

	/**
	 * 检测夜晚不通知设置（用户设置为晚上不提醒/当前时间为晚上）
	 */
	private boolean isNightBlocked(PushVO pushVO, String message,
			String userId, boolean silent) {
		// Blocks only when the user's "night" flag is on (default off) and isNightTime holds;
		// silent callers get the answer without a record.
		if (userSettings.getBoolean(userId, "night", false) && isNightTime()) {
			if (!silent) {
				new CallRecordApi(application).record(pushVO.getCt()
						+ "_unknown", message,
						NotifyResult.IGNORED_NOT_NEED_NOTIFY_NIGHT);
			}
			return true;
		}
		return false;
	}

	/**
	 * 检测通知设置（开关/消息/系统/回复）
	 */
	private boolean isSwitchAllowed(PushVO pushVO, String message,
			String userId, int messageType, boolean fromMessage) {
		// The master switch is checked first; when it is off, every type is refused and recorded.
		if (!userSettings.isEnabled(userId, "switch")) {
			new CallRecordApi(application)
					.record(
							pushVO.getCt() + "_unknown",
							message,
							com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.IGNORED_NOT_NEED_NOTIFY);
			return false;
		} else {
			int groupType = PushGroupManager.toGroupType(messageType);
			// Groups other than 1, 2 and 3 pass once the master switch is on.
			switch (groupType) {
			case 1:
				// fromMessage 为 true 时该组一律不提醒
				if (fromMessage || !userSettings.isEnabled(userId, "msg")) {
					new CallRecordApi(application).record(pushVO.getCt()
							+ "_unknown", message,
							NotifyResult.IGNORED_NOT_NEED_NOTIFY);
					return false;
				}
				break;

			case 2:
				if (!userSettings.isEnabled(userId, "reply")) {
					new CallRecordApi(application)
							.record(pushVO.getCt() + "_unknown",
									message,
									NotifyResult.IGNORED_NOT_NEED_NOTIFY);
					return false;
				}
				break;

			case 3:
				if (!userSettings.isEnabled(userId, "sys")) {
					new CallRecordApi(application)
							.record(pushVO.getCt() + "_unknown",
									message,
									NotifyResult.IGNORED_NOT_NEED_NOTIFY);
					return false;
				}
				break;
			}
		}
		return true;
	}

	private boolean isNightTime() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// HOUR_OF_DAY is 0 to 23, so night covers 0:00 to 7:59 and 22:00 to 23:59; for example,
		// hour 7 gives true, 8 gives false and 22 gives true.
		return (hour >= 0 && hour < 8) || (hour >= 22);
	}

	/**
	 * 显示系统通知
	 */
	private void postNotification(Context context, PushVO pushVO,
			String message, int messageType, String noticeTag,
			String summary, PushAppConfig appConfig, int currentNoticeId) {
		// Posts with a count of 1, for pushes that are not grouped through noticeHistory.
		postNotificationFull(context, pushVO, message, messageType,
				noticeTag, summary, appConfig, currentNoticeId, 1);
	}

	/**
	 * 显示系统通知
	 */
	private void postNotificationFull(Context context, PushVO pushVO,
			String message, int messageType, String noticeTag,
			String summary, PushAppConfig appConfig, int currentNoticeId,
			int count) {
		Logger.i("MessageNotifyServiceImpl", "makeNotify");

		String userId = userSettings.getUserId();

		// The switch checks record their own reason, so a refusal returns with no further record.
		if (!isSwitchAllowed(pushVO, message, userId, messageType, false))
			return;
		// The night check is silent here: it does not stop the notification but is passed to the
		// builder and decides which result is recorded at the end.
		boolean night = isNightBlocked(pushVO, message, userId, true);
		Logger.i("MessageNotifyServiceImpl", "makeNotify night:" + night);

		String miPushAppId = "";
		String miPushAppKey = "";
		AppParams appParams = ZhiyueApplication.getInstance().getAppConfig();
		String huaweiPushAppId = "";
		String oppoAppKey = null;
		String oppoAppSecret = null;
		String vivoAppId = null;
		String vivoAppKey = null;
		// Without app config the credentials stay empty or null, and the availability checks
		// receive those values.
		if (appParams != null) {
			miPushAppId = appParams.getMiPushAppId();
			miPushAppKey = appParams.getMiPushAppKey();

			huaweiPushAppId = appParams.getHuaweiPushAppId();

			oppoAppKey = appParams.getOppoAppKey();
			oppoAppSecret = appParams.getOppoAppSecret();

			vivoAppId = appParams.getVivoAppId();
			vivoAppKey = appParams.getVivoAppKey();
		}

		DebugLog.log("2、push type is huawei huaweiPushAppId "
				+ huaweiPushAppId);
		// The checks run in this order and stop at the first that holds, so later SDK support
		// calls are skipped once a channel qualifies.
		if (isXiaomiPushAvailable(miPushAppId, miPushAppKey)
				|| isHuaweiPushAvailable(huaweiPushAppId)
				|| isOppoPushAvailable(context, oppoAppKey, oppoAppSecret)
				|| isVivoPushAvailable(context, vivoAppId, vivoAppKey)) {
			Logger.i("MessageNotifyServiceImpl", "makeNotify "
					+ "推送来源是小米推送或华为或oppo推送的消息 ");
			// A push not marked as system is shown here only when the app switch flag is set or
			// the push is from Rongyun; otherwise nothing is shown.
			if (!pushVO.isSystemPush()) {
				Logger.i("MessageNotifyServiceImpl", "makeNotify "
						+ "配置了小米或者华为推送但是初始化失败，转而初始化其他三方推送后收到的消息 ");
				if (application.getAppSwitchFlag()
						|| pushVO.isFromRongyun()) {
					// Type 8 with qmid 0 or 3 uses the reply layout and everything else uses the
					// standard one with the group count; appConfig must be non-null on these
					// paths.
					if (messageType == 8
							&& (0 == pushVO.getQmid() || 3 == pushVO.getQmid())) {
						NotificationBuilder.showReply(context, userSettings,
								messageType, currentNoticeId, noticeTag,
								appConfig.getAppName(), summary, pushVO, night);
					} else {
						NotificationBuilder.show(context, userSettings,
								messageType, currentNoticeId, noticeTag,
								appConfig.getAppName(), summary, night, pushVO,
								count);
					}
					BadgeDisplay.update(application, 0, 1, 33,
							true);
				}
			} else {
				Logger.i("MessageNotifyServiceImpl", "makeNotify "
						+ "push type is xiaomi or huawei or oppo or vivo");
				DebugLog.log("3、mess impl " + "点击了通知,type "
						+ pushVO.getType() + " aid " + pushVO.getAid());
				Logger.d("MessageNotifyServiceImpl", " 点击了通知,type "
						+ pushVO.getType() + " aid " + pushVO.getAid()
						+ "   task:" + pushVO.getTask());

				// A system push skips building a notification and instead opens the intent from
				// PushIntentFactory, marked with click extras.
				Intent intent = PushIntentFactory.create(context, pushVO,
						messageType, currentNoticeId);

				// With a null intent nothing opens and no click event is posted.
				if (null != intent) {
					intent.putExtra("click_push", true);
					intent.putExtra("click_push_aid", pushVO.getAid());
					intent.putExtra("click_push_type", pushVO.getType());
					intent.putExtra("click_push_service_type",
							pushVO.getPushType());
					// NEW_TASK is required because the context need not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Logger.i("MessageNotifyServiceImpl",
							"makeNotify startActivity");
					context.startActivity(intent);

					// The old sticky event is removed before posting, so later subscribers see
					// only the latest click.
					EventBus.getDefault().removeStickyEvent(
							PushClickEvent.class);
					EventBus.getDefault().postSticky(
							new PushClickEvent("" + pushVO.getAid(), ""
									+ pushVO.getType(), pushVO.getTask()));

				}
			}

		} else {
			// No vendor channel qualifies, so the app builds the notification itself whether or
			// not the push is a system one.
			if (messageType == 8
					&& (0 == pushVO.getQmid() || 3 == pushVO.getQmid())) {
				NotificationBuilder.showReply(context, userSettings,
						messageType, currentNoticeId, noticeTag,
						appConfig.getAppName(), summary, pushVO, night);
			} else {
				NotificationBuilder.show(context, userSettings,
						messageType, currentNoticeId, noticeTag,
						appConfig.getAppName(), summary, night, pushVO,
						count);
			}
			BadgeDisplay.update(application, 0, 1, 33,
					true);

		}

		// The result is recorded whichever branch ran above.
		if (night) {
			CallRecordApi record = new CallRecordApi(application);
			record.record(pushVO.getCt() + "_unknown", message,
					NotifyResult.NOTIFICATION_NIGHT);
		} else {
			CallRecordApi record = new CallRecordApi(application);
			record.record(pushVO.getCt() + "_unknown", message,
					NotifyResult.NOTIFICATION);
		}
	}

	/**
	 * Each vendor check needs non-empty credentials, one of which must not contain the text
	 * "null".
	 */
	private boolean isVivoPushAvailable(Context context, String vivoAppId,
			String vivoAppKey) {
		return (StringUtils.isNotEmpty(vivoAppKey)
				&& StringUtils.isNotEmpty(vivoAppId)
				&& PushClient.getInstance(context).isSupport() && !vivoAppKey.contains("null"));

	}

	private boolean isOppoPushAvailable(Context context, String oppoAppKey,
			String oppoAppSecret) {
		// The SDK support check runs before the credential checks, so it is called even when the
		// keys are empty.
		return (com.heytap.mcssdk.PushManager.isSupportPush(context)
				&& StringUtils.isNotEmpty(oppoAppKey)
				&& StringUtils.isNotEmpty(oppoAppSecret) && !oppoAppKey.contains("null"));
	}

	private boolean isHuaweiPushAvailable(String huaweiPushAppId) {
		return (DeviceBrandUtils.isHuaweiDevice()
				&& StringUtils.isNotEmpty(huaweiPushAppId) && !huaweiPushAppId.contains("null"));
	}

	private boolean isXiaomiPushAvailable(String miPushAppId,
			String miPushAppKey) {
		return (DeviceBrandUtils.isXiaomiDevice()
				&& StringUtils.isNotEmpty(miPushAppId)
				&& StringUtils.isNotEmpty(miPushAppKey) && !miPushAppId
					.contains("null"));
	}

	public class PushDialogHandler extends Handler {
		/** The service whose tracked top activity the dialog and its buttons use. */
		final MessageNotifyService messageNotifyService = MessageNotifyService.this;

		/** The dialog shows on the main thread, whichever thread the push is handled on. */
		public PushDialogHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			// With no tracked top activity the ban dialog is dropped.
			if (activityTracker.getTopActivity() == null) {
				return;
			}
			String message = msg.getData().getString("MSG");
			try {
				PushVO vo = JsonHelper.parse(MapperHolder.getMapper(),
						message, PushVO.class);
				String content = vo.getMsg();
				AlertDialog dialog = new android.app.AlertDialog.Builder(
						activityTracker.getTopActivity())
						.setTitle(content)
						.setPositiveButton(R.string.btn_close,
								new LoginDialogListener(this)).create();
				// Only the close button, handled by LoginDialogListener, dismisses it.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Uses the default Handler constructor, so messages are handled on the looper of the thread
	 * that creates it.
	 */
	public class VipActivityHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (activityTracker.getTopActivity() == null) {
				return;
			}

			// The keys match those filled by CouponQueryCallback; a missing image comes back as
			// null.
			Bundle bundle = msg.getData();
			String content = bundle.getString("title");
			String image = bundle.getString("image");
			String name = bundle.getString("name");
			String from = bundle.getString("from");
			String to = bundle.getString("to");

			try {
				VipActivityLauncher startWebView = new VipActivityLauncher(
						activityTracker.getTopActivity(), application);
				startWebView.launch(content, name, image, from, to);
			} catch (Exception e) {
			}

		}

	}

	/**
	 * prepare returns the message JSON, and a null or empty result means the push is ignored;
	 * isFromRongyun decides duplicate checking and whether types 1 and 12 are dispatched.
	 */
	public interface PushSource {

		String pushType();

		String prepare();

		boolean isFromRongyun();
	}
}
