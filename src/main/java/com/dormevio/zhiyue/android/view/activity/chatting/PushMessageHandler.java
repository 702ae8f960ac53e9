/*
 * Routes push messages to screens. handlePush reads the PushVO's type through PushTypes.parseType
 * and opens the matching screen. resolveTarget maps the same types to one of the three request
 * codes given to the constructor. Input that is null or not a PushVO is ignored by handlePush and
 * gives -1 from resolveTarget, as does an unlisted type.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ContribRequest;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.service.PushTypes;
import com.dormevio.zhiyue.android.view.activity.factory.ActivityArgsParser;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.task.ShareCallback;

public class PushMessageHandler implements ShareCallback.ActionCallback {

	Activity activity;
	/**
	 * Request codes supplied by the caller; resolveTarget returns them so results can be matched
	 * back to the push type.
	 */
	final int typeOneCode;
	final int typeTwoCode;
	final int typeFourCode;

	public PushMessageHandler(Activity activity, int typeOneCode,
			int typeTwoCode, int typeFourCode) {
		super();
		this.activity = activity;
		this.typeOneCode = typeOneCode;
		this.typeTwoCode = typeTwoCode;
		this.typeFourCode = typeFourCode;
	}

	@Override
	public void handlePush(Object o) {
		if (o == null || !(o instanceof PushVO))
			return;
		PushVO pushMsg = (PushVO) o;
		// Type 1 opens nothing. Types 2, 3, 6 and 10 open the VIP center, type 4 opens
		// contributions, and types 13, 14 and 15 go to PushVO's own helpers.
		switch (PushTypes.parseType(pushMsg.getType())) {
		case 1:
			doNothing(pushMsg);
			break;
		case 6:
		case 2:
		case 3:
		case 10:
			openVipCenter(pushMsg);
			break;
		case 4:
			showContributionChat(pushMsg);
			break;
		case 13:
			PushVO.toJiaoYouLike(activity, pushMsg);
			break;
		case 14:
			PushVO.toJiaoYouSuperLike(activity, pushMsg);
			break;
		case 15:
			PushVO.toMsgLst(activity, pushMsg);
			break;
		default:
			break;
		}

	}

	private void showContributionChat(PushVO pushMsg) {
		ZhiyueModel zhiyueModel = ((ZhiyueApplication) activity
				.getApplication()).getModel();
		// The contributions title falls back to an empty string when the app has no clips loaded.
		String title = (zhiyueModel.getAppClips() != null) ? zhiyueModel
				.getAppClips().getContribTitle() : "";
		ActivityArgsParser.openContributions(activity, title, true, true, false,
				zhiyueModel.getUserId(), ContribRequest.ContribScope.ALL, true);
	}

	private void openVipCenter(PushVO pushMsg) {
		// Started for a result with typeTwoCode, the same code resolveTarget returns for types 2,
		// 3, 6 and 10.
		VipCenterActivity.startForResult(activity,
				pushMsg, typeTwoCode);
	}

	@Override
	public int resolveTarget(Object o) {
		if (o == null || !(o instanceof PushVO))
			return -1;
		PushVO pushMsg = (PushVO) o;
		switch (PushTypes.parseType(pushMsg.getType())) {
		case 3:
		case 10:
		case 6:
		case 2:
			return typeTwoCode;
		case 4:
			return typeFourCode;
		case 1:
			return typeOneCode;
		// Types 13 to 15 also map to typeTwoCode, although handlePush opens them through PushVO
		// helpers that are not given this code.
		case 15:
		case 13:
		case 14:
			return typeTwoCode;
		default:
			return -1;
		}
	}

	/**
	 * Type 1 leads to no navigation, yet resolveTarget still reports typeOneCode for it.
	 */
	private void doNothing(PushVO pushMsg) {

	}
}
