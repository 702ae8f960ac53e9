/*
 * Base for the draft posting actions run by the upload service. upload2 keeps the draft, then
 * posts it at once or first uploads its leading video through DraftVideoUploadHelper, whose
 * listener calls doUpload with the uploaded id and text. Subclasses supply doUpload. The shared
 * helpers post a single replaceable notification, record the post-button and post-result
 * statistics and log the comment target, and several of these paths stop VideoDraftUploadService
 * when they finish.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.PushIntentFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public abstract class VideoDraftAction {

	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;

	/**
	 * Set by upload2 and read later by VideoDraftUploadListener and TougaoPostAction.saveDraft, so
	 * upload2 must run before those.
	 */
	TougaoDraft tougaoDraft;

	Context context;

	public VideoDraftAction(Context context) {
		this.context = context;
		this.zhiyueApplication = ZhiyueApplication.getInstance();
		this.zhiyueModel = zhiyueApplication.getModel();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void upload2(Draft draft) {
		if (draft == null)
			return;

		Logger.d("VideoDraftAction", "upload type:" + draft.getPostText());
		// Any Draft passed here must be a TougaoDraft, or the cast throws.
		tougaoDraft = (TougaoDraft) draft;
		List<ImageDraftImpl> tougaoImages = tougaoDraft.getImages();

		// Posts directly when there are no images or the first item is a plain image; for example,
		// an empty list calls doUpload with fromPreUploaded false and empty id and text.
		if (tougaoImages == null || tougaoImages.size() == 0 || tougaoImages.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
			doUpload(tougaoDraft, false, "", "");
		} else {
			// Otherwise only the first item is uploaded as media before posting; the listener
			// passes its id and text on to doUpload.
			ImageDraftImpl draft1 = tougaoDraft.getImages().get(0);
			DraftVideoUploadHelper util = new DraftVideoUploadHelper(context, draft1, new VideoDraftUploadListener(this));
			util.upload();
		}
	}

	/**
	 * 上传结束
	 */
	public void onUploadEnd() {
	}

	public static final class MainHandler extends Handler {
	}

	/**
	 * Created with Handler's no-argument constructor, so it is bound to the looper of the thread
	 * that builds this action.
	 */
	public MainHandler uiHandler = new MainHandler();

	/**
	 * 真正的上传
	 * 
	 * @param draft
	 * @param fromPreUploaded
	 *            是否视频已事先上传好
	 * @param uploadedImageId
	 *            上传好的媒体文件id (视频/单图)
	 * @param uploadedText
	 *            上传好视频后拼接的txt
	 */
	public abstract void doUpload(final TougaoDraft draft, final boolean fromPreUploaded, final String uploadedImageId, final String uploadedText);

	/**
	 * 上传失败提示语
	 */
	String uploadFailedText = "上传失败";
	String goToDraftBoxText = "，点击进入草稿箱";

	NotificationManager notificationManager;

	/**
	 * Status 1 shows the in-progress text, 2 the success text and 3 the failure text; every call
	 * uses tag "10001" and id 10001, so each one replaces the previous notification.
	 */
	protected void showNotification(Draft draft, int status, String extra) {
		NotificationCompat.Builder builder = buildNotification(draft, status);
		String tx = "";
		if (status == 3) {
			builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
			tx = context.getString(R.string.notification_upload_failed);

			// When the draft has a reason, the failure title gets ":" followed by that reason.
			if (StringUtils.isNotEmpty(draft.getReason())) {
				tx += ":" + draft.getReason();
			}
			builder.setContentText(uploadFailedText + goToDraftBoxText);
		} else if (status == 1) {
			builder.setSmallIcon(R.drawable.upload_gif3);
			tx = zhiyueApplication.getApplicationContext().getString(R.string.notification_uploading_progress);
			builder.setContentText("正在上传：" + draft.viewPostText());
		} else if (status == 2) {
			builder.setSmallIcon(R.drawable.post_success);

			// An extra equal to "1" picks a different success string.
			if (StringUtils.equals(extra, "1"))
				tx = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
			else
				tx = context.getString(R.string.notification_uploadsuccess_post);

			builder.setContentText(" 1 条上传成功");
			builder.setAutoCancel(true);
		}
		builder.setWhen(System.currentTimeMillis());
		// Title and ticker are both the draft's name followed by the status text.
		String contentTitle = draft.name() + tx;
		builder.setContentTitle(contentTitle);
		builder.setTicker(contentTitle);
		notificationManager.notify("10001", 10001, builder.build());
	}

	protected NotificationCompat.Builder buildNotification(Draft draft, int status) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(zhiyueApplication.getApplicationContext(), "cuttN1");
		builder.setContentText(draft.viewPostText());
		// Only the uploading notification is ongoing; the others cancel when tapped.
		if (status == 1) {
			builder.setOngoing(true);
		} else {
			builder.setAutoCancel(true);
		}

		Intent notificationIntent = new Intent();
		// Only a failure opens the draft through PushIntentFactory; other statuses get an empty
		// Intent.
		if (status == 3) {
			notificationIntent = PushIntentFactory.create(zhiyueApplication.getApplicationContext(), draft);
		}

		// Request code 10001 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras on each call.
		PendingIntent contentIntent = PendingIntent.getActivity(zhiyueApplication.getApplicationContext(), 10001, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		return builder;
	}

	/**
	 * 上报发帖按钮统计信息到大数据
	 * 
	 * @param articleBean
	 * @param clipStr
	 */
	public void reportPostButton(final TougaoDraft articleBean, final String clipStr) {
		String entry = TextUtils.isEmpty(articleBean.getEntry()) ? "" : articleBean.getEntry();
		String showType = TextUtils.isEmpty(articleBean.getShowType()) ? "" : articleBean.getShowType();
		// An empty clip string is reported as "0".
		String clip = TextUtils.isEmpty(clipStr) ? "0" : clipStr;
		// Without a show type nothing is recorded and the service stops at once; otherwise
		// CommentPostCallback stops it when the record call completes.
		if (TextUtils.isEmpty(articleBean.getShowType())) {
			VideoDraftUploadService.stopService(context);
			return;
		}

		new CallRecordApi(ZhiyueApplication.getInstance()).record("postbt",
				"3",
				entry,
				clip,
				showType,
				new CommentPostCallback(this));
	}

	/**
	 * 上报页面上的日志信息到大数据
	 * 
	 * @param itemId
	 *            帖子id
	 * @param success
	 *            发布结果
	 */
	protected void reportPostResult(final String subItemId, final String subjectId, String itemId, String success) {
		// Any exception is caught and logged, so a failed report never reaches the posting code.
		try {
			EiDataBean data = new EiDataBean();
			EiSourceBean s = new EiSourceBean();
			EventInfoBean info = new EventInfoBean();

			s.setbType("10000");
			s.setCe("post");
			info.setS(s);

			// The callers shown here pass the draft's target as this clip id.
			data.setClipId(subItemId);
			data.setSubjectId(subjectId);
			data.setItemId(itemId);
			data.setStatus(success);
			info.setD(data);
			info.setT("900005");
			Gson gson = new Gson();
			String eiInfo = !(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info);
			ActionLogger actionLogger = new ActionLogger();
			// 第一个参数填1 ，第二个参数填是10008
			actionLogger.logOriginValue("1", "10008", eiInfo);
		} catch (Exception e) {
			Logger.e("VideoDraftAction", "commtiPostResult error ", e);
		}
	}

	/**
	 * 上报评论到大数据
	 * 
	 * @param articleBean
	 * @param clip
	 * @param itemId
	 */
	public void postComment(TougaoDraft articleBean, String clip, String itemId) {

		// Nothing is logged without an article id.
		if (StringUtils.isEmpty(itemId))
			return;

		String entryId = TextUtils.isEmpty(articleBean.getEntry()) ? "" : articleBean.getEntry();
		String extra = articleBean.getIssueId(); // extra为期ID

		String target = clip;
		// The issue id is appended after an underscore; for example, clip "12" with issue "5"
		// gives target "12_5".
		if (StringUtils.isNotEmpty(extra)) {
			target += "_" + extra;
		}

		ActionLogger actionLogger = new ActionLogger();
		actionLogger.logCheckTel(entryId, target, "", itemId);
	}
}
