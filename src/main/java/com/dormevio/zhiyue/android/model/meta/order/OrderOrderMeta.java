/*
 * A serializable order record that carries ids, money amounts kept as strings, the buyer, int
 * status and type codes, millisecond timestamps, product lines, a string map of extra flags, and
 * pay and group sub-objects. updateItem refreshes an existing record in place from a newer copy of
 * the same order, touching only a few fields. The three boolean getters read flags out of the data
 * map, and the nested class holds the int codes that status is compared against.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderOrderMeta implements Serializable {

    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_TEXT = "shareText";
    public static final String SHARE_DESC = "shareDesc";
    public static final String SHARE_NAME = "shareName";
    public static final String SHARE_CODE = "shareCode";
    public static final String TRANSPORT_FEE = "transportFee";
    public static final String NAME = "name";
    public static final String TEL = "tel";
    public static final String ADD = "addr";
    public static final String MEMO = "memo";
    /**
     * This key and the two below it are what getIsShareDiscount, getIsGroupStatus and getIsAction
     * look up in the data map.
     */
    public static final String DATA_SHARE_DISCOUNT = "shareDiscount";
    public static final String GROUP_STATUS = "groupStatus";
    public static final String ACTION = "action";

    public static final String QRCODE_PREFIX = "order://";
    public static final String QRCODE_SERVICE_PREFIX = "service_order://";

    public static final int TYPE_CASH = 0;
    public static final int TYPE_ONLINE_PAY = 1;

    public static final int ORDER_RUSH_TYPE = 1;
    public static final int ORDER_GROUP_TYPE = 2;
    public static final int ORDER_GROUP_SET_TYPE = 3;

    /**
     * Amounts, discount, turnover and num are kept as raw strings; nothing in this class parses
     * them as numbers, so their format is whatever was stored.
     */
    String orderId, partnerId, amount, discount, title, turnover, itemId, notice, statusMessage, reason, sellerMemo,
            message, num;
    VoUserMe buyer;
    /**
     * Missing ints default to 0, and for status that is the same value as
     * OrderOrderMetaStatus.USER_OFFLINE, so an order with no status reads as that state.
     */
    int status, code, type;
    long createTime, confirmTime;
    List<OrderProductCountMeta> products;
    OrderItemMeta item;
    /**
     * The map may be null; every getter that reads it checks for null first and reports false
     * rather than throwing.
     */
    Map<String, String> data;

    OrderPayMeta pay;

    PayInfoDataMeta payInfo;

    OrderGroupMeta group;

    /**
     * Overwrites only status, createTime, confirmTime, item, title and amount, so orderId, buyer,
     * products, data, pay and the rest keep their old values. item is assigned by reference, so
     * both orders then share one OrderItemMeta. A null newOrder throws NullPointerException.
     */
    public void updateItem(OrderOrderMeta newOrder) {
        this.status = newOrder.status;
        this.createTime = newOrder.createTime;
        this.confirmTime = newOrder.confirmTime;
        this.item = newOrder.item;
        this.title = newOrder.title;
        this.amount = newOrder.amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderItemMeta getItem() {
        return item;
    }

    public VoUserMe getBuyer() {
        return buyer;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * True only when data is present and its "shareDiscount" value equals "1" under
     * StringUtils.equals; for example "1" gives true, while "0", "true" or a missing key give
     * false.
     */
    public boolean getIsShareDiscount() {
        return (data != null && StringUtils.equals(data.get(DATA_SHARE_DISCOUNT), "1"));
    }

    /**
     * Uses the same rule as getIsShareDiscount, but for the "groupStatus" key.
     */
    public boolean getIsGroupStatus() {
        return (data != null && StringUtils.equals(data.get(GROUP_STATUS), "1"));
    }

    /**
     * Uses the same rule again, for the "action" key.
     */
    public boolean getIsAction() {
        return (data != null && StringUtils.equals(data.get(ACTION), "1"));
    }

    public String getTitle() {
        return title;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getItemId() {
        return itemId;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }

    public String getAmount() {
        return amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getDiscount() {
        return discount;
    }

    public OrderPayMeta getPay() {
        return pay;
    }

    public void setPay(OrderPayMeta pay) {
        this.pay = pay;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSellerMemo() {
        return sellerMemo;
    }

    public void setSellerMemo(String sellerMemo) {
        this.sellerMemo = sellerMemo;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public OrderGroupMeta getGroup() {
        return group;
    }

    public void setGroup(OrderGroupMeta group) {
        this.group = group;
    }

    public PayInfoDataMeta getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoDataMeta payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Holds only int constants and no state. Because they are compile-time constants, they can be
     * read as OrderOrderMeta.OrderOrderMetaStatus.X without any instance. The values fall into
     * blocks: order states in 0 to 15, refund states in 20 to 26, shop query filters in 101 to
     * 105, customer query filters at -99 and in 201 to 204, and 10003 on its own.
     */
    public class OrderOrderMetaStatus {
        public static final int USER_OFFLINE = 0; // 用戶订单下线 包括： 未支付并被用户取消、用户删除、已评论状态
        public static final int SHOP_CONFIRMED = 1; // 商家确认
        public static final int USER_ONLINE = 2; // 用户上线
        public static final int SHOP_UNCONFIRM = 3; // 商家未处理 包括： 货到付款的待商家确认、在线支付的已支付待商家确认状态
        public static final int USER_CONFIRMED = 10; // 用户确认
        public static final int ORDER_DONE = 11; // 订单完成（用户已确认+商家未评论）
        public static final int USER_CANCEL = 12;
        public static final int SHOP_CANCEL = 13;
        public static final int USER_UNREVIEW = 14; // 用户未评论
        public static final int USER_REVIEWED = 15; // 用户已评论（商家已评论+用户未评论）

        /**
         * The refund block is not declared in numeric order: 21, 22, 24, 25 and 26 follow below,
         * so scan the whole class before choosing a new value.
         */
        public static final int REFUNDING = 20; // 退款中
        public static final int REFUNDED = 23; // 已退款
        public static final int UNGROUP_BUYING = 10003; // 拼团没结束，正常购买状态

        public static final int SHOP_REFUND = 21; // 商家同意退款
        public static final int SHOP_UNREFUND = 22; // 商家未退款
        public static final int USER_COMPLAIN = 24; // 用户已投诉
        public static final int FREEZED = 25; // 订单冻结
        public static final int REMIT_DONE = 26; // 商家已打款

        public static final int QUERY_SHOPER_UNCONFIRM = 101; // 商家查询--未确认
        public static final int QUERY_SHOPER_CONFIRMED = 102; // 商家查询--已确认
        public static final int QUERY_SHOPER_DONE = 103; // 商家查询--已完成
        public static final int QUERY_SHOPER_CLOSED = 104; // 商家查询--已关闭（包括用户取消、商家取消、删除）
        public static final int QUERY_SHOPER_REFUNDING = 105; // 商家查询--退款中

        /**
         * This filter alone is negative, which keeps it clear of every state and filter code in
         * the class.
         */
        public static final int QUERY_CUSTOMER_ALL = -99; // 用户查询--全部
        public static final int QUERY_CUSTOMER_BUYING = 201; // 用户查询--购买中
        public static final int QUERY_CUSTOMER_REFUNDING = 202; // 用户查询--退款中
        public static final int QUERY_CUSTOMER_CLOSED = 203; // 用户查询--已关闭（包括用户取消、商家取消、删除）
        public static final int QUERY_CUSTOMER_REVIEW = 204; // 用户查询--待评论

    }

}
