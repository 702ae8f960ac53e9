/*
 * Processes one incoming push on the service's executor. It takes the message text from its
 * PushSource, drops empty or repeated messages, parses the text into a PushVO tagged with the
 * source flags, and hands it to dispatchByType. It draws a notice id from the service's shared
 * messageSequence and reports skips and failures through CallRecordApi. Any exception during this
 * work is recorded as a parse failure and logged rather than thrown.
 */
package com.dormevio.zhiyue.android.service;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.MapperHolder;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult;

class PushMessageTask implements Runnable {

    final MessageNotifyService service;
    final MessageNotifyService.PushSource source;
    /**
     * Marks the push as system-delivered; this turns off duplicate checking and click tracking,
     * and the flag is copied onto the PushVO.
     */
    final boolean systemPush;

    PushMessageTask(MessageNotifyService service, MessageNotifyService.PushSource source,
            boolean systemPush) {
        this.service = service;
        this.source = source;
        this.systemPush = systemPush;
    }

    @Override
    public void run() {

        String message = source.prepare();

        if (TextUtils.isEmpty(message)) {
            Logger.i("MessageNotifyServiceImpl",
                    "MessageNotifyServiceImpl start message is null");
            return;
        }

        Logger.i("MessageNotifyServiceImpl",
                "MessageNotifyServiceImpl start Push SDK pushType :"
                        + source.pushType() + "   message : " + message);

        try {
            boolean fromRongyun = source.isFromRongyun();
            Logger.i("MessageNotifyServiceImpl",
                    "MessageNotifyServiceImpl start  isSystemPush : "
                            + systemPush + "  isFromRongyun : " + fromRongyun);
            if (StringUtils.isNotEmpty(message)) {

                // Duplicate checking applies only to a non-system push that is not from Rongyun.
                if (isPushMonitorNeeded(fromRongyun)) {
                    // Avoid duplicate push
                    if (RecentRecordCache.checkAndRecord("" + message.hashCode())) {

                        // The key is the message's hashCode as a string, so identical text gives
                        // the same key; when checkAndRecord reports it as seen, the push is logged
                        // and dropped.
                        Logger.logEvent(
                                "Duplicate Push",
                                "Push SDK:" + source.pushType()
                                        + " " + message);

                        return;
                    }
                    Logger.logEvent("LSJ", " Application Name:"
                            + service.application.getApplicationInfo().processName
                            + " MessageHashCode:" + message.hashCode() + " Message:" + message);
                }

                // The id is taken before parsing, so a message that fails to parse or is skipped
                // still uses up one number.
                int currentNoticeId = service.messageSequence.getAndIncrement();

                PushVO pushVO = JsonHelper.parse(MapperHolder.getMapper(),
                        message, PushVO.class);

                if (null != pushVO) {
                    pushVO.setFromRongyun(fromRongyun);
                    pushVO.setSystemPush(systemPush);
                    pushVO.setPushType(source.pushType());

                    Logger.i("MessageNotifyServiceImpl",
                            "MessageNotifyServiceImpl start message is changed PushVO");
                    // Type 18 is recorded as a wrong type and never dispatched.
                    int messageType = PushTypes.parseType(pushVO.getType());
                    Logger.i("MessageNotifyServiceImpl",
                            "MessageNotifyServiceImpl start message type : "
                                    + messageType);
                    if (messageType == 18) {
                        new CallRecordApi(service.application).record(
                                pushVO.getCt() + "_unknown", message,
                                NotifyResult.IGNORED_WRONG_TYPE);
                    } else {
                        String incharge = "" + pushVO.getPid();
                        PushAppConfig appConfig = service.application
                                .getAppService();
                        Logger.i("MessageNotifyServiceImpl",
                                "MessageNotifyServiceImpl start incharge "
                                        + incharge);
                        // Types 12 and 1 are dispatched only when the push is from Rongyun; from
                        // other sources they are only logged.
                        if (fromRongyun
                                || (messageType != 12 && messageType != 1)) {
                            // getCurrentApp().getContext() supplies the context used for
                            // notifications and activity starts.
                            service.dispatchByType(service.application
                                    .getCurrentApp().getContext(), messageType,
                                    message, pushVO, appConfig, currentNoticeId);
                            // Click tracking runs only for non-system pushes, after dispatch
                            // returns.
                            if (!systemPush) {
                                Analytics.trackPushClick("" + pushVO.getType(),
                                        "1", "" + pushVO.getAid(),
                                        pushVO.getPushType());
                            }
                        } else {
                            Logger.i("MessageNotifyServiceImpl",
                                    "MessageNotifyServiceImpl start 切换融云，只处理融云的聊天推送");
                        }
                    }
                } else {
                    // A null parse result is recorded under the key "unknown".
                    new CallRecordApi(service.application).record("unknown",
                            message, NotifyResult.FAIL_PARSE_MESSAGE);
                }
            } else {
                new CallRecordApi(service.application).record("unknown",
                        message, NotifyResult.IGNORED_FOR_MESSAGE_NULL);
            }
        } catch (Exception e) {
            // Exceptions thrown by dispatch handlers also land here, so they too are recorded as a
            // parse failure.
            new CallRecordApi(service.application).record("unknown", message,
                    NotifyResult.FAIL_PARSE_MESSAGE);
            e.printStackTrace();
            Logger.e("MessageNotifyServiceImpl",
                    "MessageNotifyServiceImpl start Error  ", e);
        }

    }

    /**
     * True only for a non-system push that is not from Rongyun.
     */
    private boolean isPushMonitorNeeded(boolean fromRongyun) {
        return !systemPush && !fromRongyun;
    }

}
