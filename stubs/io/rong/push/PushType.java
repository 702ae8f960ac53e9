/*
 * Stand-in for the RongCloud push SDK (io.rong.push): which push channel a message came through.
 */
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), VIVO("VIVO"), OPPO("OPPO"), GOOGLE_FCM("FCM");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
