/*
 * Stand-in for the RongCloud push SDK (io.rong.push): which vendor push channels to use.
 */
package io.rong.push.pushconfig;

/**
 * Only the Huawei, vivo and Mi channels can be chosen here; the SDK's builder also offers OPPO and
 * FCM.
 */
public class PushConfig {
    final boolean hwPush;
    final boolean vivoPush;
    final String miAppId;
    final String miAppKey;

    PushConfig(Builder builder) {
        this.hwPush = builder.hwPush;
        this.vivoPush = builder.vivoPush;
        this.miAppId = builder.miAppId;
        this.miAppKey = builder.miAppKey;
    }

    public static class Builder {
        private boolean hwPush;
        private boolean vivoPush;
        private String miAppId;
        private String miAppKey;

        public Builder enableHWPush(boolean enable) {
            this.hwPush = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            this.vivoPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            this.miAppId = appId;
            this.miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
