/*
 * Describes one orderable item: owner, title, timestamps, status, form fields, images, clip and
 * tags, location strings, open and close times, a string-to-string params map and sales stats. The
 * params map drives the capability checks: canMessage counts a missing flag as on, while canPay
 * and canCash count it as off, and all three accept only the exact string "1" as on. The owner
 * getters null-check owner and its user and fall back to "", 0, false or null. Equality and
 * hashing use itemId alone. The data field holds a JSON string that getDataMap decodes.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipBasic;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderItemMeta implements Serializable {

    /**
     * 待确认
     */
    public final static int ORDER_ITEM_STATUS_WAIT_CONFIRM = 11;

    /**
     * Keys looked up in params; within this class only PARAM_MSG, PARAM_PAY, PARAM_CASH and
     * PARAM_AREA are read.
     */
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_PAY = "pay";
    public static final String PARAM_COUPON = "coupon";
    public static final String PARAM_COUPON_DISABLED = "coupon_disabled";
    public static final String PARAM_AREA = "area";
    public static final String PARAM_CASH = "cash";
    public static final String PARAM_MEMBER = "member";
    public static final String PARAM_MEMBER_ENABLED = "member_enabled";
    public static final String PARAM_TRANSPORT_FEE = "transportFee";
    public static final String PARAM_MEMBERINTRO = "memberIntro";

    OrderOwnerMeta owner;
    String title;
    String memo;
    long createTime;
    long updateTime;
    int status;
    String type;
    String itemId;
    String data;
    int times;
    List<OrderFieldMeta> fields;
    String imageId;
    List<ImageInfo> pics;
    ClipBasic clip;
    List<ClipMeta.Tag> tags;
    String rev;
    String lng;
    String lat;
    String openTime;
    String closeTime;
    Map<String, String> params;
    String cuttURL;
    ArticleStatBvo stat;
    SellStatMeta sellStat;
    List<OrderAreaBvo> sellAreaBvoList;

    /**
     * A null list is replaced with an empty one so that size() and get() work at once; the no-arg
     * constructor leaves fields null, and size() then throws NullPointerException until fields is
     * assigned.
     */
    public OrderItemMeta(List<OrderFieldMeta> fields) {
        this.fields = (fields == null ? new ArrayList<OrderFieldMeta>(0)
                : fields);
    }

    public OrderItemMeta() {
    }

    /**
     * Copies references, not contents, so owner, lists, params and stats are shared with item
     * afterwards. itemId and sellAreaBvoList are not copied, so this keeps its own equals/hashCode
     * identity. A null item throws NullPointerException.
     */
    public void assgin(OrderItemMeta item) {
        this.owner = item.owner;
        this.title = item.title;
        this.memo = item.memo;
        this.createTime = item.createTime;
        this.updateTime = item.updateTime;
        this.status = item.status;
        this.type = item.type;
        this.data = item.data;
        this.times = item.times;
        this.fields = item.fields;
        this.imageId = item.imageId;
        this.clip = item.clip;
        this.tags = item.tags;
        this.rev = item.rev;
        this.lng = item.lng;
        this.lat = item.lat;
        this.openTime = item.openTime;
        this.closeTime = item.closeTime;
        this.params = item.params;
        this.pics = item.pics;
        this.cuttURL = item.cuttURL;
        this.stat = item.stat;
        this.sellStat = item.sellStat;
    }

    public int size() {
        return fields.size();
    }

    /**
     * Indexes straight into fields, so an index outside 0..size()-1 throws
     * IndexOutOfBoundsException.
     */
    public OrderFieldMeta get(int location) {
        return fields.get(location);
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public String getRev() {
        return rev;
    }

    public ClipBasic getClip() {
        return clip;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * Returns "" rather than null when there is no clip, so callers can concatenate or compare
     * without a null check; getClipName does the same.
     */
    public String getClipId() {
        if (clip == null) {
            return "";
        }
        return clip.getId();
    }

    public String getClipName() {
        if (clip == null) {
            return "";
        }
        return clip.getName();
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public List<ImageInfo> getPics() {
        return pics;
    }

    /**
     * True when params is null, when the msg key is missing, or when its value is exactly "1"; any
     * other value, such as "0" or "true", gives false.
     */
    public boolean canMessage() {
        return (this.params == null || this.params.get(OrderItemMeta.PARAM_MSG) == null || this.params
                .get(OrderItemMeta.PARAM_MSG).equals("1"));
    }

    /**
     * Opposite default to canMessage: a null map or a missing key gives false, and only the value
     * "1" gives true, so "yes" gives false.
     */
    public boolean canPay() {
        if (params == null || params.get(PARAM_PAY) == null)
            return false;

        return StringUtils.equals(params.get(PARAM_PAY), "1");
    }

    /**
     * Same rule as canPay, applied to the cash key.
     */
    public boolean canCash() {
        if (params == null || params.get(PARAM_CASH) == null)
            return false;

        return StringUtils.equals(params.get(PARAM_CASH), "1");
    }

    /**
     * Returns "" instead of null when params or the area entry is absent.
     */
    public String getParamArea() {
        if (params == null || params.get(PARAM_AREA) == null)
            return "";

        return params.get(PARAM_AREA);
    }

    public OrderOwnerMeta getOwner() {
        return owner;
    }

    public String getImageId() {
        return this.imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getItemId() {
        return itemId;
    }

    public String getData() {
        return data;
    }

    /**
     * Starts from an empty mutable HashMap, so blank data or a parse failure (the exception is
     * swallowed) both yield an empty map. Parsing into the raw Map.class is an unchecked
     * conversion, so the map's values hold whatever types the parser produces.
     */
    public Map<String, String> getDataMap() {
        Map<String, String> m = new HashMap<String, String>();
        try {
            if (StringUtils.isNotBlank(data)) {
                m = JsonParser.parse(data, Map.class);
            }
        } catch (Exception e) {
        }
        return m;
    }

    public List<OrderFieldMeta> getFields() {
        return fields;
    }

    /**
     * Owner getters return "" when owner is null; those that reach into owner's user also return
     * "" when that user is null.
     */
    public String getOwnerName() {
        if (owner == null) {
            return "";
        }
        return owner.getName();
    }

    public String getOwnerAvatar() {
        if (owner == null || owner.getUser() == null) {
            return "";
        }
        return owner.getUser().getAvatar();
    }

    public String getOwnerMemo() {
        if (owner == null) {
            return "";
        }
        return owner.getMemo();
    }

    public String getOwnerTel() {
        if (owner == null) {
            return "";
        }
        return owner.getTel();
    }

    public String getOwnerQq() {
        if (owner == null) {
            return "";
        }
        return owner.getQq();
    }

    public String getOwnerAddress() {
        if (owner == null) {
            return "";
        }
        return owner.getAddress();
    }

    public String getOwnerEmail() {
        if (owner == null) {
            return "";
        }
        return owner.getEmail();
    }

    public String getOwnerUserName() {
        if (owner == null || owner.getUser() == null) {
            return "";
        }
        return owner.getUser().getName();
    }

    /**
     * Falls back to level 0 when owner or its user is missing.
     */
    public int getOwnerUserLevel() {
        if (owner == null || owner.getUser() == null) {
            return 0;
        }
        return owner.getUser().getLevel();
    }

    public String getOwnerUserId() {
        if (owner == null || owner.getUser() == null) {
            return "";
        }
        return owner.getUser().getUserId();
    }

    /**
     * Unlike the string getters, this returns null, not "", when there is no owner.
     */
    public VoUserMe getOwnerUser() {
        if (owner == null) {
            return null;
        }
        return owner.getUser();
    }

    public String getCuttURL() {
        return cuttURL;
    }

    public void setCuttURL(String cuttURL) {
        this.cuttURL = cuttURL;
    }

    public ArticleStatBvo getStat() {
        return stat;
    }

    public void setStat(ArticleStatBvo stat) {
        this.stat = stat;
    }

    public SellStatMeta getSellStat() {
        return sellStat;
    }

    public void setSellStat(SellStatMeta sellStat) {
        this.sellStat = sellStat;
    }

    /**
     * False when owner or its user is missing.
     */
    public boolean getOwnerIsAdmin() {
        if (owner == null || owner.getUser() == null) {
            return false;
        }
        return owner.getUser().isAdmin();
    }

    /**
     * Returns null, not "", when owner or its user is missing.
     */
    public String getOwnerRoleTitle() {
        if (owner == null || owner.getUser() == null) {
            return null;
        }
        return owner.getUser().getRoleTitle();
    }

    public List<OrderAreaBvo> getSellAreaBvoList() {
        return sellAreaBvoList;
    }

    public void setSellAreaBvoList(List<OrderAreaBvo> sellAreaBvoList) {
        this.sellAreaBvoList = sellAreaBvoList;
    }

    /**
     * Two items are equal when their itemId strings are equal, whatever their other fields hold; a
     * null or non-OrderItemMeta argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof OrderItemMeta)) {
            return false;
        }
        OrderItemMeta o = (OrderItemMeta) obj;
        return this.itemId.equals(o.getItemId());
    }

    @Override
    public int hashCode() {
        return itemId == null ? 0 : itemId.hashCode();
    }
}
