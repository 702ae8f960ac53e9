package com.dormevio.zhiyue.android.view.activity.factory;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.DraftListActivity;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

/**
 * The intent a tapped push notification opens: the app's start screen, carrying the push (type,
 * article, link task) for the main screen to route to its target, and the notice's id.
 */
public class PushIntentFactory {

    public static final String EXTRA_PUSH_TYPE = "push_type";
    public static final String EXTRA_PUSH_AID = "push_aid";
    public static final String EXTRA_PUSH_TIID = "push_tiid";
    public static final String EXTRA_PUSH_TASK = "push_task";
    public static final String EXTRA_PUSH_TASKID = "push_taskid";
    public static final String EXTRA_PUSH_SERVICE_TYPE = "push_service_type";
    public static final String EXTRA_MESSAGE_TYPE = "push_message_type";
    public static final String EXTRA_NOTICE_ID = "push_notice_id";

    public static Intent create(Context context, PushVO pushVO, int messageType, int noticeId) {
        if (pushVO == null) {
            return null;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_PUSH_TYPE, pushVO.getType());
        intent.putExtra(EXTRA_PUSH_AID, pushVO.getAid());
        intent.putExtra(EXTRA_PUSH_TIID, pushVO.getTiid());
        intent.putExtra(EXTRA_PUSH_TASK, pushVO.getTask());
        intent.putExtra(EXTRA_PUSH_TASKID, pushVO.getTaskid());
        intent.putExtra(EXTRA_PUSH_SERVICE_TYPE, pushVO.getPushType());
        intent.putExtra(EXTRA_MESSAGE_TYPE, messageType);
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        return intent;
    }

    /**
     * The push a tapped notice's intent carries (its type, article and message list), for the main
     * screen to route; null when the intent carries none.
     */
    public static PushVO readPush(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PUSH_TYPE)) {
            return null;
        }
        PushVO pushVO = new PushVO();
        pushVO.setType(intent.getIntExtra(EXTRA_PUSH_TYPE, 0));
        pushVO.setAid(intent.getIntExtra(EXTRA_PUSH_AID, 0));
        pushVO.setTiid(intent.getStringExtra(EXTRA_PUSH_TIID));
        pushVO.setTask(intent.getStringExtra(EXTRA_PUSH_TASK));
        pushVO.setTaskid(intent.getStringExtra(EXTRA_PUSH_TASKID));
        pushVO.setPushType(intent.getStringExtra(EXTRA_PUSH_SERVICE_TYPE));
        return pushVO;
    }

    public static final String EXTRA_DRAFT_TIME = "draft_post_time";
    public static final String EXTRA_DRAFT_REASON = "draft_reason";

    /**
     * The intent a failed draft upload's notice opens: the drafts box ("点击进入草稿箱"), told which
     * draft failed and why.
     */
    public static Intent createDraftIntent(Context context, Draft draft) {
        Intent intent = new Intent(context, DraftListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (draft != null) {
            intent.putExtra(EXTRA_DRAFT_TIME, draft.getPost_time());
            intent.putExtra(EXTRA_DRAFT_REASON, draft.getReason());
        }
        return intent;
    }

    public static Intent create(Context context, Draft draft) {
        return createDraftIntent(context, draft);
    }
}
