/*
 * Defines the mall order statuses, each pairing a numeric order code with a Chinese display label,
 * plus a lookup from a code back to its status.
 */
package com.dormevio.zhiyue.android.model.enumType;

public class MallEnumType {
    public enum OrderStatus {
        WAIT_PAY(30, "待付款"),
        WAIT_SERVICE(31, "待服务"),
        WAIT_REVIEWS(32, "待评价"),
        END(33, "已完成"),
        CANCEL(34, "用户取消"),
        CLOSE(35, "系统关闭"),

        INVALID(-1, "无效状态");

        private int value;
        private String name;
        OrderStatus(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares the code against each real status in turn and falls back to INVALID for
         * anything unmatched. For example, 32 gives WAIT_REVIEWS, while 36 or -1 gives INVALID.
         */
        public static OrderStatus getOrderStatus(int Value) {
            if(Value == WAIT_PAY.getValue())
                return OrderStatus.WAIT_PAY;
            else if(Value == WAIT_SERVICE.getValue())
                return OrderStatus.WAIT_SERVICE;
            else if(Value == WAIT_REVIEWS.getValue())
                return OrderStatus.WAIT_REVIEWS;
            else if(Value == END.getValue())
                return OrderStatus.END;
            else if(Value == CANCEL.getValue())
                return OrderStatus.CANCEL;
            else if(Value == CLOSE.getValue())
                return OrderStatus.CLOSE;
            else
                return INVALID;
        }
    }
}
