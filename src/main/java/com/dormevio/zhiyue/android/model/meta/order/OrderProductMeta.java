/*
 * A serializable product record that holds string prices, stock, group-buy and rush-sale fields,
 * related lists, admin rights and a string data map. It can be read from and written to JSON. The
 * server sends remainSeconds and endSeconds as offsets in seconds. reFreshClientStartTime and
 * reFreshClientEndTime turn them into absolute client-clock milliseconds, and
 * getCurrentGroupStatus compares those to the current time. So the refresh calls must run after
 * the offsets are set and before any status check; otherwise both client times are 0 and a group
 * or rush product reads as closed. isSellOut combines the plain stock count with the group sales
 * cap.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderProductMeta implements Serializable {

    public static final int PRODUCT_STATUS_OFFLINE_FLAG = 1;
    public static final int PRODUCT_STATUS_CONFIRMING_FLAG = 2;

    public static final String SHARE_DISCOUNT = "shareDiscount";

    public static final String REFER = "refer";
    public static final String REFER_VALUE = "1";

    public static final String SHARE_FLOW_ID = "shareFlowIid";
    public static final String SHARE_FLOW_IMAGE = "shareFlowImage";
    public static final String SHARE_FLOW_URL = "shareFlowUrl";

    public static final String PRODUCT_SHARE_DISCOUNT = "1";// 是否优惠后商品，（0：否，1：是）

    public static final String RICHDESC = "richDesc";

    public static final String COMMITMENT = "commitment";

    public static final int PRODUCT_TYPE_NORMAL = 0;
    public static final int PRODUCT_TYPE_RUSH = 1; // 抢购的商品
    public static final int PRODUCT_TYPE_GROUP = 2; // 拼团的商品

    public static final int PRODUCT_GROUP_STATUS_WAITING = 1; // 准备中
    public static final int PRODUCT_GROUP_STATUS_DOING = 2; // 进行中
    public static final int PRODUCT_GROUP_STATUS_CLOSED = 3; // 已结束

    public static final int PRODUCT_RUSH_STATUS_WAITING = 1; // 准备中
    public static final int PRODUCT_RUSH_STATUS_DOING = 2; // 进行中
    public static final int PRODUCT_RUSH_STATUS_CLOSED = 3; // 已结束
    /**
     * A -1 marker used both as an input test and as the stored result of the refresh methods. It
     * is public, static and not final, so the refresh methods read whatever value it currently
     * holds.
     */
    public static long TIME_VALID = -1l;
    /**
     * Any int missing from the input stays 0. For type, 0 equals PRODUCT_TYPE_NORMAL, so a product
     * with no type is treated as normal.
     */
    int groupStatus, groupLimit, type, distance, groupSellAmount, code, groupUnpayAmount, groupWanted;
    /**
     * Prices are strings; only getDoublePrice parses price, and groupPrice and regularPrice are
     * never parsed here.
     */
    String itemId, price, id, name, desc, groupPrice, groupStartTime, groupCloseTime, groupNotice, message, pin,
            regularPrice;
    OrderProductStateMeta stat;
    OrderItemMeta shop;
    int stock;
    List<ProductReviewMeta> reviews;
    List<ImageInfo> images;
    List<CommentBvo> comments;
    List<OrderProductMeta> relatedProducts;

    // 商品具体信息获取的商品id
    String refId;
    // 商品实际的商品id
    String productId;
    /**
     * Used by getImageId only when the images list is null or empty.
     */
    String imageId;
    int status;
    String deliveryArea;
    long deliveryTime;
    int groupMaxAmount; // 最大库存(默认0不限制库存))
    long groupStartDateTime;
    int groupMinAmount;
    long remainSeconds, endSeconds; // 当前时间距离开始时间的秒数，结束时间距离当前时间的秒数
    long clientStartTime, clientEndTime; // 客户端根据以上变量计算的客户端具体的开始时间和结束时间时间戳,所有与手机时间有关的操作都以这两个值为准

    ImageInfo imageInfo; // 商品主图

    ProductRecommendInfoMeta recommend;
    SimpleShopMeta simpleShop;
    int groupWantAmount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * True only for the exact string "1"; "0", null or any other text gives false.
     */
    public boolean isProductPin() {
        return StringUtils.equals(pin, "1");
    }

    /**
     * For example "9.90" gives 9.9, while null or "abc" gives 0.0. The result is a boxed Double.
     */
    public Double getDoublePrice() {
        try {
            return price == null ? 0.0 : Double.valueOf(price);
        } catch (NumberFormatException e) {
        }
        return 0.0;
    }

    public String getId() {
        return id;
    }

    /**
     * Takes the id of the first ImageInfo when the images list has any entries, and otherwise
     * falls back to the separate imageId field.
     */
    public String getImageId() {
        if (images != null && images.size() > 0)
            return images.get(0).getImageId();
        else
            return imageId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getStock() {
        return stock;
    }

    public OrderProductStateMeta getStat() {
        return stat;
    }

    /**
     * Returns null for a blank string and also when readValue throws IOException, which is only
     * printed. Callers therefore have to handle null both when there is no input and when parsing
     * fails.
     */
    public static OrderProductMeta parserFromJsonString(String str) {
        if (StringUtils.isNotBlank(str)) {
            try {
                return JsonConfig.getObjectMapper().readValue(str, OrderProductMeta.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Any failure surfaces as the checked ApiException2 that JsonSerializer.toJson throws, not as
     * a null result.
     */
    public String toJsonString() throws ApiException2 {
        return JsonSerializer.toJson(this);
    }

    public void setStat(OrderProductStateMeta stat) {
        this.stat = stat;
    }

    public OrderItemMeta getShop() {
        return shop;
    }

    public void setShop(OrderItemMeta shop) {
        this.shop = shop;
    }

    public List<ProductReviewMeta> getReviews() {
        return reviews;
    }

    public void setReviews(List<ProductReviewMeta> reviews) {
        this.reviews = reviews;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<CommentBvo> getComments() {
        return comments;
    }

    public void setComments(List<CommentBvo> comments) {
        this.comments = comments;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getGroupLimit() {
        return groupLimit;
    }

    public void setGroupLimit(int groupLimit) {
        this.groupLimit = groupLimit;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public String getGroupCloseTime() {
        return groupCloseTime;
    }

    public void setGroupCloseTime(String groupCloseTime) {
        this.groupCloseTime = groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getGroupMinAmount() {
        return groupMinAmount;
    }

    public void setGroupMinAmount(int groupMinAmount) {
        this.groupMinAmount = groupMinAmount;
    }

    public int getGroupSellAmount() {
        return groupSellAmount;
    }

    public void setGroupSellAmount(int groupSellAmount) {
        this.groupSellAmount = groupSellAmount;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupWantAmount() {
        return groupWantAmount;
    }

    public void setGroupWantAmount(int groupWantAmount) {
        this.groupWantAmount = groupWantAmount;
    }

    public boolean getProductTypeGroup() {
        return getType() == PRODUCT_TYPE_GROUP;
    }

    public boolean getProductTypeRush() {
        return getType() == PRODUCT_TYPE_RUSH;
    }

    /**
     * True for rush and group products only, so type 0 and any other code give false.
     */
    public boolean getProductTypeGroupOrRush() {
        return (getProductTypeRush() || getProductTypeGroup());
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public long getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public long getClientStartTime() {
        return clientStartTime;
    }

    public void setClientStartTime(long clientStartTime) {
        this.clientStartTime = clientStartTime;
    }

    /**
     * Sets clientStartTime to the current time plus remainSeconds in milliseconds. For example, at
     * clock T with remainSeconds 90 it stores T + 90000. Any negative offset, including -1, stores
     * TIME_VALID instead.
     */
    public void reFreshClientStartTime() {
        setClientStartTime(getRemainSeconds() != TIME_VALID && getRemainSeconds() >= 0
                ? System.currentTimeMillis() + getRemainSeconds() * 1000 : TIME_VALID);
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    public void setClientEndTime(long clientEndTime) {
        this.clientEndTime = clientEndTime;
    }

    /**
     * Works the same way as reFreshClientStartTime, but fills clientEndTime from endSeconds. For
     * example, endSeconds 3600 at clock T gives T + 3600000.
     */
    public void reFreshClientEndTime() {
        setClientEndTime(
                getEndSeconds() != TIME_VALID && getEndSeconds() >= 0 ? System.currentTimeMillis()
                        + getEndSeconds() * 1000 : TIME_VALID);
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

    public SimpleShopMeta getSimpleShop() {
        return simpleShop;
    }

    public void setSimpleShop(SimpleShopMeta simpleShop) {
        this.simpleShop = simpleShop;
    }

    public ProductRecommendInfoMeta getRecommend() {
        return recommend;
    }

    public void setRecommend(ProductRecommendInfoMeta recommend) {
        this.recommend = recommend;
    }

    /**
     * Tests closed, then running, then waiting; in each test the server's groupStatus wins, and
     * otherwise the client clock decides. Example: with clientStartTime 1000, clientEndTime 5000,
     * now 3000 and server status WAITING, it returns DOING. If clientEndTime is still 0 or -1, any
     * current time is at least that large, so the result is CLOSED. For group and rush types the
     * three tests cover every clock value, so 0 comes back only for other types.
     */
    public int getCurrentGroupStatus() {
        long time = System.currentTimeMillis();
        if (type == PRODUCT_TYPE_GROUP || type == PRODUCT_TYPE_RUSH) {
            if (groupStatus == PRODUCT_GROUP_STATUS_CLOSED || time >= clientEndTime)
                return PRODUCT_GROUP_STATUS_CLOSED;
            else if (groupStatus == PRODUCT_GROUP_STATUS_DOING
                    || (time >= clientStartTime && time < clientEndTime))
                return PRODUCT_GROUP_STATUS_DOING;
            else if (groupStatus == PRODUCT_GROUP_STATUS_WAITING || time < clientStartTime)
                return PRODUCT_GROUP_STATUS_WAITING;
        }
        return 0;
    }

    public int getGroupWanted() {
        return groupWanted;
    }

    public void setGroupWanted(int groupWanted) {
        this.groupWanted = groupWanted;
    }

    /**
     * Only the exact value 1 counts as wanted; 0, 2 or any other value gives false.
     */
    public boolean checkGroupWanted() {
        return groupWanted == 1;
    }

    public List<OrderProductMeta> getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(List<OrderProductMeta> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    ProductAdminMeta admin;

    public ProductAdminMeta getAdmin() {
        return admin;
    }

    public void setAdmin(ProductAdminMeta admin) {
        this.admin = admin;
    }

    /**
     * With no admin object, editing is allowed. With one, editing is allowed only when
     * getEditable() is 1 or more, so 0 or a negative value refuses it.
     */
    public boolean isProductEditable() {// 编辑权限
        if (admin == null)
            return true;
        else
            return admin.getEditable() < 1 ? false : true;
    }

    /**
     * Its default is the opposite of isProductEditable: a missing admin gives false, and only
     * getCliped() of 1 or more gives true.
     */
    public boolean isProductCliped() {// 运营修改权限
        if (admin == null)
            return false;
        else
            return admin.getCliped() < 1 ? false : true;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * A value type whose equality depends on both id and name, each compared null-safely. For
     * example, Tag("1", null) equals another Tag("1", null) but not Tag("1", "a"). The getClass
     * test makes a subclass instance never equal a Tag.
     */
    public static class Tag {
        private String id;
        private String name;

        public Tag() {
        }

        public Tag(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Tag tag = (Tag) o;

            if (id != null ? !id.equals(tag.id) : tag.id != null) return false;
            return !(name != null ? !name.equals(tag.name) : tag.name != null);
        }

        @Override
        public int hashCode() {
            // Combines both fields as 31 * hash(id) + hash(name), with null counted as 0, so tags
            // that are equal under equals always get the same hash.
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Extra string flags keyed by constants such as SHARE_DISCOUNT; the map may be null, and
     * getIsShareDiscount checks for that.
     */
    Map<String, String> data;

    public int getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public void setGroupMaxAmount(int groupMaxAmount) {
        this.groupMaxAmount = groupMaxAmount;
    }

    /**
     * A non-group product is sold out once stock reaches 0 or below; rush products fall in this
     * case too, because rush is not group. Group and rush products are also sold out when
     * groupSellAmount reaches a positive groupMaxAmount. For example, a group product with 10 sold
     * and a cap of 10 is sold out. A cap of 0 means no limit, so that product is not sold out
     * whatever its stock.
     */
    public boolean isSellOut() {
        if (stock <= 0 && !getProductTypeGroup()) // 普通商品（非拼团商品）判断库存
        {
            return true;
        } else if (getProductTypeGroupOrRush() && groupSellAmount >= groupMaxAmount && groupMaxAmount > 0) {
            return true;
        } else
            return false;
    }

    public int getGroupUnpayAmount() {
        return groupUnpayAmount;
    }

    public void setGroupUnpayAmount(int groupUnpayAmount) {
        this.groupUnpayAmount = groupUnpayAmount;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    /**
     * Reads the same "shareDiscount" key that OrderOrderMeta uses, and likewise is true only when
     * the value is "1".
     */
    public boolean getIsShareDiscount() {
        return (data != null && StringUtils.equals(data.get(SHARE_DISCOUNT), "1"));
    }

    public long getGroupStartDateTime() {
        return groupStartDateTime;
    }

    public void setGroupStartDateTime(long groupStartDateTime) {
        this.groupStartDateTime = groupStartDateTime;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Returns false in every case; no field affects the result.
     */
    public boolean isDeleted() {
        return false;
    }

}
