/*
 * Turns a push payload into navigation. jumpToPush parses the push type and opens the matching
 * screen: type 0 opens an article, order and red-packet types open their detail screens, and
 * several types go to routeByLogin. routeByLogin starts the login flow, passing the same callback,
 * when the user is missing or anonymous. Otherwise it hands the payload to that callback's
 * onAction. Subclasses only supply the constructor arguments, since no method here is abstract.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.PushTypes;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.task.RefreshListener;
import com.dormevio.zhiyue.android.view.task.ShareCallback;

public abstract class PushRouter {

    ZhiyueApplication application;
    DraftApi apiModel;
    Activity activity;
    /**
     * Used both as the login flow's callback and as the receiver of onAction for signed-in users.
     */
    ShareCallback.ActionCallback callback;

    public PushRouter(DraftApi draftApi, Activity activity, ZhiyueApplication zhiyueApplication,
                      ShareCallback.ActionCallback onClickInterceptor) {
        apiModel = draftApi;
        this.application = zhiyueApplication;
        this.activity = activity;
        this.callback = onClickInterceptor;
    }

    public void jumpToPush(PushVO pushVO) {

        DebugLog.log("15、tryJumpToNotice  pushV0 is null ");
        // A null payload is ignored.
        if (pushVO == null) {
            return;
        }
        int type = PushTypes.parseType(pushVO.getType());
        DebugLog.log("16、tryJumpToNotice  Attach  type " + type);
        // Type 18 returns before the switch; unlisted types such as 5 or 12 reach the empty
        // default and do nothing.
        if (type == 18) {
            return;
        }
        switch (type) {
            case 0:
                DebugLog.log("17、tryJumpToNotice  Attach  tid " + pushVO.getTiid() + "  aid " + pushVO.getAid());
                // A non-blank tiid opens by tiid with the aid as a second string; otherwise the
                // article is opened by aid alone. Either way an article event for the aid is
                // recorded.
                if (StringUtils.isNotBlank(pushVO.getTiid())) {
                    new ArticleOpener(activity).openByTiid(pushVO.getTiid(), String.valueOf(pushVO.getAid()));
                } else {
                    new ArticleOpener(activity).openArticle(String.valueOf(pushVO.getAid()), false, 1);
                }
                Analytics.record(RefreshListener.buildArticleEvent(String.valueOf(pushVO.getAid())));
                break;

            case 1:
                routeAsDefault(pushVO);
                break;

            case 2:
                VipMessageCenterActivity.start(activity);
                break;

            // Types 1, 3, 4, 6 and 10 all end in routeByLogin, so they act only for a signed-in
            // user.
            case 3:
            case 6:
            case 10:
                routeAsMessage(pushVO);
                break;

            case 4:
                routeWithLogin(pushVO);
                break;

            // Types 7 and 8 open the same placed-order screen and differ only in the status
            // string, 1 or 0.
            case 7: {
                openOrderPlaced(pushVO, "1");
                break;

            }
            case 8: {
                openOrderPlaced(pushVO, "0");
                break;

            }
            case 9: {
                openOrderProduct(pushVO);
                break;

            }
            case 11:
                openRedPacket(pushVO);
                break;
            case 13:
                PushVO.toJiaoYouLike(activity, pushVO);
                break;
            case 14:
                PushVO.toJiaoYouSuperLike(activity, pushVO);
                break;
            case 15:
                PushVO.toMsgLst(activity, pushVO);
                break;
            default:
                break;
        }
    }

    private void routeWithLogin(PushVO pushVO) {
        routeByLogin(pushVO);
    }

    private void routeAsMessage(PushVO pushVO) {
        routeByLogin(pushVO);
    }

    private void routeAsDefault(PushVO pushVO) {
        routeByLogin(pushVO);
    }

    private void openOrderPlaced(PushVO pushVO, String status) {
        // The aid doubles as the order id, rendered in decimal; for example, aid 42 becomes "42".
        String orderid = Long.toString(pushVO.getAid());
        if (StringUtils.isNotBlank(orderid)) {
            OrderPlacedDetailActivity.start(activity, orderid, status);
        }
    }

    private void openOrderProduct(PushVO pushVO) {
        String orderid = Long.toString(pushVO.getAid());
        if (StringUtils.isNotBlank(orderid)) {
            OrderProductDetailInfoActivity.start(activity, orderid, false, false);
        }
    }

    private void openRedPacket(PushVO pushVO) {
        // Only a positive aid opens the red-packet detail; 0 or a negative aid is ignored.
        if (pushVO.getAid() > 0) {
            RedPacketReceiveDetailActivity.start(activity, pushVO.getAid());
        }
    }

    private void routeByLogin(PushVO pushVO) {
        ZhiyueApplication app = application;
        ZhiyueModel zhiyueModel = app.getModel();
        User user = zhiyueModel.getUser();
        // A null user is treated like an anonymous one.
        if (user == null || user.isAnonymous()) {
            ShareCallback.startLogin(zhiyueModel, activity, callback, null,
                    app.isCacheEnabled(), app.isOfflineMode());
        } else {
            callback.onAction(pushVO);
        }
    }

}
