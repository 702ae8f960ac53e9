/*
 * Holds a user's profile and account state as a Serializable bean: scalar fields for identity,
 * counters and integer flags, plus references to nested objects such as stats, score, region,
 * ticket, and lists of products, clips and vendors. Nearly all members are plain get/set pairs
 * that store or return a field with no checks, and no field depends on another except through the
 * few methods with logic. Those are setDesc, which swaps a fixed placeholder text for an empty
 * string; isAdmin and isTalent, which turn integer codes into booleans; and expired, which
 * measures the time since createTime against expireSeconds.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CorpBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or changing fields or methods changes that value, and instances serialized
 * before the change then fail to load with InvalidClassException. Every non-null field value must
 * itself be serializable when the object is written, or writeObject throws
 * NotSerializableException.
 */
public class VoUserMe implements Serializable {

    private int breakNewsTalent;

    private int shareTalent;

    /**
     * Fields declared without an access modifier are package-private, so other classes in this
     * package can assign them directly and bypass the setters. For desc, that also bypasses the
     * placeholder replacement in setDesc.
     */
    String userId;

    String appId;

    String name;

    String roleTitle;

    String desc;

    String gender;

    /**
     * This is a lifetime in seconds, counted from createTime and read only by expired(). The value
     * -1 is the sentinel for no expiry.
     */
    long expireSeconds;

    String avatar;

    int role;

    int block;

    int blocked;

    int isTalent;

    /**
     * expired() subtracts this field from the current time in whole seconds, so the field must
     * hold seconds since the epoch. A millisecond value would make the age strongly negative, and
     * expired() would then return false for any non-negative expireSeconds.
     */
    long createTime;

    VoUserStat stat;

    String addr;

    String birth;

    String weiboId;

    String provider;

    int level;

    VoScore score;

    int shop;

    int coupon;

    int vip;

    int anonymous;

    int following;

    String phone;

    String skillDesc;

    PortalRegion region;

    /**
     * List setters keep the caller's list reference rather than a copy. Later changes to that
     * list, or to the list returned by the getter, therefore show up in this object.
     */
    List<OrderProductMeta> product;

    int nextProduct;

    String imToken;

    boolean codeBlackList;

    UserMeAdminUrls adminUrls;

    int nickStatus;

    int blockComment;

    List<ClipMeta> navi;

    List<ClipMeta> functions;

    String userLevelName;

    String userLevelImage;

    int audio;

    List<VoVendor> vendors;

    int code;

    private String sortId;

    private String sortName;

    UserShareMeta shareUser;

    UserExtInfo extInfo;

    // 推广的标示
    UserAd userAd;

    SocialShare socialShare;

    /**
     * This flag is kept as a String rather than an int like the other is-prefixed fields. Callers
     * of getIsWarmUser() must interpret the text themselves.
     */
    private String isWarmUser;

    HelpUser helpUser;

    // 大城市
    private String bigcityAreaName;

    // 大城市对应的ID
    private String bigcityAreaId;

    private UserMeTaskCenter taskCenter;

    private int isDatingUser;

    private String vIcon;

    private String vLink;

    private String vContent;

    /**V卡中的皇冠icon**/
    private String hgIcon;

    private UserInfoExpert expert;

    private CorpBvo corp;

    private int corporateAuth;

    private int isCorporate;

    private int ticketStatus;

    private VoTicket ticket;

    private int buyTicket;

    int autoSign;

    String mobile;

    private VoAsInfo asInfo;

    private int occupation;

    //简历数目
    private int resume;

    //职位数目
    private int jobs;

    public int getBreakNewsTalent() {
        return breakNewsTalent;
    }

    public void setBreakNewsTalent(int breakNewsTalent) {
        this.breakNewsTalent = breakNewsTalent;
    }

    public int getShareTalent() {
        return shareTalent;
    }

    public void setShareTalent(int shareTalent) {
        this.shareTalent = shareTalent;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // The incoming value is compared through StringUtils.equals against a fixed placeholder
        // text. A match is stored as an empty string, so getDesc() returns "" instead of the
        // placeholder. Any other value is stored as given, including variants of the placeholder
        // that differ by spacing or punctuation. For example, passing the exact placeholder yields
        // "", while passing "hello" yields "hello".
        if (StringUtils.equals(desc, "暂无简介")) {
            this.desc = "";
        } else
            this.desc = desc;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public List<VoVendor> getVendors() {
        return vendors;
    }

    public void setVendors(List<VoVendor> vendors) {
        this.vendors = vendors;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public VoUserStat getStat() {
        return stat;
    }

    public void setStat(VoUserStat stat) {
        this.stat = stat;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public int getBlockComment() {
        return blockComment;
    }

    public void setBlockComment(int blockComment) {
        this.blockComment = blockComment;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    /** True when the user is on the blacklist (blocked by the server). */
    public boolean getCodeBlackList() {
        return codeBlackList;
    }

    public void setCodeBlackList(boolean codeBlackList) {
        this.codeBlackList = codeBlackList;
    }

    /**
     * Only role code 1 counts as admin. Every other value, including the default 0 of a freshly
     * constructed object, makes this return false.
     */
    public boolean isAdmin() {
        return role == 1;
    }

    /**
     * Returns false immediately when expireSeconds is -1. Otherwise it converts
     * System.currentTimeMillis() to whole seconds by integer division, which drops the sub-second
     * part, and reports expiry only once the age strictly exceeds the lifetime. Example: with
     * createTime 1000 and expireSeconds 3600, the result is false at second 4600 (age 3600, not
     * greater) and true at second 4601 (age 3601).
     */
    private boolean expired() {
        if (getExpireSeconds() == -1) {
            return false;
        }

        return System.currentTimeMillis() / 1000 - createTime > getExpireSeconds();
    }

    public List<ClipMeta> getNavi() {
        return navi;
    }

    public void setNavi(List<ClipMeta> navi) {
        this.navi = navi;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public VoScore getScore() {
        return score;
    }

    public void setScore(VoScore score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<OrderProductMeta> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductMeta> product) {
        this.product = product;
    }

    public int getNextProduct() {
        return nextProduct;
    }

    public void setNextProduct(int nextProduct) {
        this.nextProduct = nextProduct;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public UserMeAdminUrls getAdminUrls() {
        return adminUrls;
    }

    public void setAdminUrls(UserMeAdminUrls adminUrls) {
        this.adminUrls = adminUrls;
    }

    public int getNickStatus() {
        return nickStatus;
    }

    public void setNickStatus(int nickStatus) {
        this.nickStatus = nickStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public List<ClipMeta> getFunctions() {
        return functions;
    }

    public void setFunctions(List<ClipMeta> functions) {
        this.functions = functions;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public void setUserLevelImage(String userLevelImage) {
        this.userLevelImage = userLevelImage;
    }

    public UserShareMeta getShareUser() {
        return shareUser;
    }

    public void setShareUser(UserShareMeta shareUser) {
        this.shareUser = shareUser;
    }

    public UserExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public UserAd getUserAd() {
        return userAd;
    }

    public void setUserAd(UserAd userAd) {
        this.userAd = userAd;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public int getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(int isTalent) {
        this.isTalent = isTalent;
    }

    /**
     * Gives a boolean view of the int field of the same name: true for 1 only, false for 0 or any
     * other code. getIsTalent() still returns the raw code unchanged.
     */
    public boolean isTalent() {
        return isTalent == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getIsWarmUser() {
        return isWarmUser;
    }

    public void setIsWarmUser(String isWarmUser) {
        this.isWarmUser = isWarmUser;
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }

    public void setHelpUser(HelpUser helpUser) {
        this.helpUser = helpUser;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public void setBigcityAreaName(String bigcityAreaName) {
        this.bigcityAreaName = bigcityAreaName;
    }

    public String getBigcityAreaId() {
        return bigcityAreaId;
    }

    public void setBigcityAreaId(String bigcityAreaId) {
        this.bigcityAreaId = bigcityAreaId;
    }

    public UserMeTaskCenter getTaskCenter() {
        return taskCenter;
    }

    public void setTaskCenter(UserMeTaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    public int getIsDatingUser() {
        return isDatingUser;
    }

    public void setIsDatingUser(int isDatingUser) {
        this.isDatingUser = isDatingUser;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }

    /**
     * The lowercase v after get follows JavaBeans decapitalization, under which getvIcon maps to
     * the property vIcon, whereas getVIcon would map to VIcon. getvLink and getvContent follow the
     * same pattern, so renaming them changes the property names that bean-based tools see.
     */
    public String getvIcon() {
        return vIcon;
    }

    public void setvIcon(String vIcon) {
        this.vIcon = vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    public void setvLink(String vLink) {
        this.vLink = vLink;
    }

    public String getvContent() {
        return vContent;
    }

    public void setvContent(String vContent) {
        this.vContent = vContent;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public void setHgIcon(String hgIcon) {
        this.hgIcon = hgIcon;
    }

    public UserInfoExpert getExpert() {
        return expert;
    }

    public void setExpert(UserInfoExpert expert) {
        this.expert = expert;
    }

    public int getCorporateAuth() {
        return corporateAuth;
    }

    public void setCorporateAuth(int corporateAuth) {
        this.corporateAuth = corporateAuth;
    }

    /**
     * corporateAuth and isCorporate are independent ints, and nothing in this class keeps them
     * consistent with each other or with corp. Setting one leaves the others unchanged.
     */
    public int getIsCorporate() {
        return isCorporate;
    }

    public void setIsCorporate(int isCorporate) {
        this.isCorporate = isCorporate;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public VoTicket getTicket() {
        return ticket;
    }

    public void setTicket(VoTicket ticket) {
        this.ticket = ticket;
    }

    public int getBuyTicket() {
        return buyTicket;
    }

    public void setBuyTicket(int buyTicket) {
        this.buyTicket = buyTicket;
    }

    public int getAutoSign() {
        return autoSign;
    }

    public void setAutoSign(int autoSign) {
        this.autoSign = autoSign;
    }

    /**
     * mobile and phone are separate fields with their own accessors. Setting one never updates the
     * other, so callers must read the one that was populated.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public VoAsInfo getAsInfo() {
        return asInfo;
    }

    public void setAsInfo(VoAsInfo asInfo) {
        this.asInfo = asInfo;
    }

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public CorpBvo getCorp() {
        return corp;
    }

    public void setCorp(CorpBvo corp) {
        this.corp = corp;
    }

    /**
     * The resume and jobs counts are stored with no range check. Negative or zero values come back
     * exactly as they were set.
     */
    public int getResume() {
        return resume;
    }

    public void setResume(int resume) {
        this.resume = resume;
    }

    public int getJobs() {
        return jobs;
    }

    public void setJobs(int jobs) {
        this.jobs = jobs;
    }
}
