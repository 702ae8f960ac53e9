/*
 * Stand-in for the RongCloud IM SDK (io.rong): its client types. The IM service is not available here:
 * every call that needs it answers through the callback with ErrorCode.RC_NET_UNAVAILABLE.
 */
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "网络不可用，聊天服务无法连接"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "令牌无效"),
        UNKNOWN(-1, "未知错误");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The IM service is not reachable: no page of conversations can be read. */
    public void getConversationListByPage(ResultCallback<java.util.List<io.rong.imlib.model.Conversation>> callback,
            long timeStamp, int count, io.rong.imlib.model.Conversation.ConversationType... types) {
        // The error comes synchronously, before this method returns, whereas the SDK answers later
        // on the main thread. Code after this call therefore runs after onError.
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }
}
