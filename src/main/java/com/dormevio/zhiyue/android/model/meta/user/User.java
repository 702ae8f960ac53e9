/*
 * Holds one user's profile and account flags as a serializable model. It is filled either through
 * setters or in one pass from a VoUserMe response. The conversion constructor turns the response's
 * integer flags into booleans and replaces a placeholder description with an empty string. It also
 * wraps the vendor list in a Vendors that points back at this user, and may drop the region
 * depending on the app mode. Several readers derive state instead of returning a field: isVip and
 * isAnonymous both consult expired(), which compares seconds elapsed since createTime with
 * expireSeconds, where -1 means the account never expires.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserExtInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.VoUserStat;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CorpBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{
	/**
	 * Values the gender string is expected to hold; setGender and the constructor store whatever
	 * string they receive without checking it against these.
	 */
	public static final String VALUE_GENDER_BOY = "1";
	public static final String VALUE_GENDER_GIRL = "2";

	/**
	 * 正常
	 */
	public static final int VALUE_NICKSTATUS_NORMAL = 0;
	/**
	 * 不合法
	 */
	public static final int VALUE_NICKSTATUS_ILLEGAL = 1;
	/**
	 * 特殊处理
	 */
	public static final int VALUE_NICKSTATUS_SPECIAL = 2;

	/**
	 * getCodeBlackList compares code with this value, so a response code of 403 makes the user
	 * read as blacklisted; any other code, including 0 when unset, reads as not blacklisted.
	 */
	private static int CODE_IN_BLACK_LIST = 403;
	public static int USER_NOT_VERIFY_COUPON = 0;
	public static int USER_HAVE_VERIFY_COUPON = 1;

	/**
	 * 0未开店铺 1已开店铺
	 */
	public static int USER_NOT_CREATED_SHOP = 0;
	public static int USER_HAVE_CREATED_SHOP = 1;

	/**
	 * getUserId returns this same field, so both getters always agree.
	 */
	String id;
	String name;
	/**
	 * getIconUrl returns this same value, and isDefaultAvatar tests it against the literal
	 * "defaultavatar".
	 */
	String avatar;
	/**
	 * expired() subtracts this from the current time in whole seconds, so it has to be an epoch
	 * time in seconds for the lifetime check to mean anything.
	 */
	long createTime;
	/**
	 * Raw flag only; isAnonymous also reports true once the account has expired, even while this
	 * stays false.
	 */
	boolean anonymous;

	int blockComment;
	int role;
	String roleTitle;

	/**
	 * Lifetime in seconds, counted from createTime; the value -1 disables expiry entirely.
	 */
	long expireSeconds;
	/**
	 * 1 marks a VIP, but isVip additionally requires the account not to have expired; getVip
	 * returns the raw number.
	 */
	int vip;

	/**
	 * Built by the conversion constructor with a back reference to this user, and left null when
	 * the response carries no vendors.
	 */
	Vendors vendors;
	/**
	 * Holds an empty string instead of the literal "暂无简介" (no introduction yet), both through the
	 * constructor and through setDesc.
	 */
	String desc;
	private String skillDesc;

	/**
	 * blocked and block are two separate flags, each filled from its own response field; neither
	 * getter consults the other.
	 */
	boolean blocked;
	boolean block;
	String phone;
	boolean following;
	/**
	 * Can be null even when the response has a region, because the constructor drops regions
	 * belonging to another app in app mode 5.
	 */
	PortalRegion region;
	String addr;
	int shop;
	int coupon;
	String weiboId;
	String provider;
	/**
	 * getHaveNextProduct is true only for a positive count; zero or a negative value reads as no
	 * next product.
	 */
	int nextProduct;
	VoScore score;
	int level;
	List<OrderProductMeta> product;
	String imToken;
	VoUserSign userSign;
	int nickStatus;
	String gender;
	String birth;
	List<ClipMeta> functions;
	UserMeAdminUrls adminUrls;
	String userLevelName;
	UserShareMeta shareUser;
	SocialShare socialShare;
	String userLevelImage;
	UserExtInfo extInfo;
	UserAd userAd;

	VoUserStat stat;
	/**
	 * isTalent() treats only the value 1 as true; getIsTalent returns the raw integer.
	 */
	int isTalent;
	private int shareTalent;
	private int breakNewsTalent;
	/**
	 * Response status code; getCodeBlackList compares it with CODE_IN_BLACK_LIST.
	 */
	private int code;
	private String sortId;
	private String sortName;
	/**
	 * Kept as a string; getBooleanIsWarmUser is true only for exactly "1".
	 */
	private String isWarmUser;
	private HelpUser helpUser;
	private String bigcityAreaName;
	private String bigcityAreaId;
	private UserMeTaskCenter taskCenter;
	private int isDatingUser;
	private String vIcon;
	private String vLink;
	private String vContent;
	private String hgIcon;
	private UserInfoExpert expert;
	/**
	 * corporateAuth and isCorporate are stored as integers, but their getters return booleans that
	 * are true only for the value 1.
	 */
	private int corporateAuth;
	private int isCorporate;
	private VoTicket ticket;
	/**
	 * The conversion constructor never sets this or userSign, so after it they keep their defaults
	 * of 0 and null until a setter runs.
	 */
	private int ticketStatus;
	private int buyTicket;
	String mobile;
	private VoAsInfo asInfo;
	private int occupation;
	private CorpBvo corp;
	private int resume;
	private int jobs;

	public User() {
	}

	/**
	 * Copies the response field by field. Integer flags become booleans by two different rules:
	 * anonymous needs exactly 1, while blocked, block and following take any nonzero value.
	 */
	public User(VoUserMe voUserMe) {
		this.id = voUserMe.getUserId();
		this.name = voUserMe.getName();
		this.avatar = voUserMe.getAvatar();
		this.createTime = voUserMe.getCreateTime();
		// Only exactly 1 counts here; for example, a response value of 2 leaves anonymous false,
		// whereas 2 would make blocked true below.
		this.anonymous = voUserMe.getAnonymous() == 1;
		this.blockComment = voUserMe.getBlockComment();
		this.role = voUserMe.getRole();
		this.roleTitle = voUserMe.getRoleTitle();
		this.expireSeconds = voUserMe.getExpireSeconds();
		this.vip = voUserMe.getVip();
		// Each VoVendor becomes a Vender inside the new Vendors, which also stores this user so
		// the list can be traced back to its owner.
		this.vendors = voUserMe.getVendors() == null ? null : new Vendors(
				voUserMe.getVendors(), this);
		// Applies the same placeholder rule as setDesc, so both paths store the same value for the
		// same input.
		this.desc = StringUtils.equals(voUserMe.getDesc(), "暂无简介") ? ""
				: voUserMe.getDesc();
		skillDesc = voUserMe.getSkillDesc();
		// Any nonzero value counts as true; for example, 2 gives blocked = true.
		this.blocked = voUserMe.getBlocked() == 0 ? false : true;
		this.block = voUserMe.getBlock() == 0 ? false : true;
		this.phone = voUserMe.getPhone();
		this.following = voUserMe.getFollowing() == 0 ? false : true;
		// in app mode 5, a region belonging to another app is dropped
		if (voUserMe.getRegion() != null
				&& ZhiyueApplication.getInstance().getAppConfigForCurrent()
						.getAppMode() == 5
				&& !StringUtils.equals(
						ZhiyueApplication.getInstance().getAppId(),
						voUserMe.getRegion().getAppId()))
			region = null;
		else
			region = voUserMe.getRegion();
		// The region decision above needs the running application instance, so this constructor
		// relies on ZhiyueApplication being initialised before it runs.
		this.addr = voUserMe.getAddr();
		this.shop = voUserMe.getShop();
		this.coupon = voUserMe.getCoupon();
		this.weiboId = voUserMe.getWeiboId();
		this.provider = voUserMe.getProvider();
		this.score = voUserMe.getScore();
		this.level = voUserMe.getLevel();
		this.product = voUserMe.getProduct();
		this.nextProduct = voUserMe.getNextProduct();
		this.imToken = voUserMe.getImToken();
		this.adminUrls = voUserMe.getAdminUrls();
		this.nickStatus = voUserMe.getNickStatus();
		this.gender = voUserMe.getGender();
		this.birth = voUserMe.getBirth();
		this.functions = voUserMe.getFunctions();
		this.userLevelName = voUserMe.getUserLevelName();
		this.shareUser = voUserMe.getShareUser();
		this.socialShare = voUserMe.getSocialShare();
		this.userLevelImage = voUserMe.getUserLevelImage();
		this.extInfo = voUserMe.getExtInfo();
		this.userAd = voUserMe.getUserAd();
		this.stat = voUserMe.getStat();
		this.isTalent = voUserMe.getIsTalent();
		this.shareTalent = voUserMe.getShareTalent();
		this.breakNewsTalent = voUserMe.getBreakNewsTalent();
		this.code = voUserMe.getCode();
		this.sortId = voUserMe.getSortId();
		this.sortName = voUserMe.getSortName();
		this.isWarmUser = voUserMe.getIsWarmUser();
		this.helpUser = voUserMe.getHelpUser();
		this.bigcityAreaName = voUserMe.getBigcityAreaName();
		this.bigcityAreaId = voUserMe.getBigcityAreaId();
		this.taskCenter = voUserMe.getTaskCenter();
		this.isDatingUser = voUserMe.getIsDatingUser();
		this.vIcon = voUserMe.getvIcon();
		this.vLink = voUserMe.getvLink();
		this.vContent = voUserMe.getvContent();
		this.hgIcon = voUserMe.getHgIcon();
		this.expert = voUserMe.getExpert();
		this.corporateAuth = voUserMe.getCorporateAuth();
		this.isCorporate = voUserMe.getIsCorporate();
		this.ticket = voUserMe.getTicket();
		this.buyTicket = voUserMe.getBuyTicket();
		this.mobile = voUserMe.getMobile();
		this.asInfo = voUserMe.getAsInfo();
		this.occupation = voUserMe.getOccupation();
		this.corp = voUserMe.getCorp();
		this.resume = voUserMe.getResume();
		this.jobs = voUserMe.getJobs();
	}

	public UserMeAdminUrls getAdminUrls() {
		return adminUrls;
	}

	public void setAdminUrls(UserMeAdminUrls adminUrls) {
		this.adminUrls = adminUrls;
	}

	public PortalRegion getRegion() {
		return region;
	}

	/**
	 * Returns "" rather than null when there is no region, which includes the case where the
	 * constructor dropped it in app mode 5.
	 */
	public String getRegionName() {
		return region == null ? "" : region.getName();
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

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setBlockComment(int blockComment) {
		this.blockComment = blockComment;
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

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isFollowing() {
		return following;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isBlock() {
		return block;
	}

	public void setBlock(boolean block) {
		this.block = block;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {

		// Callers that set the placeholder text get back "" from getDesc, so a stored description
		// never equals the placeholder.
		this.desc = StringUtils.equals(desc, "暂无简介") ? "" : desc;
	}

	public Vendors getVendors() {
		return vendors;
	}

	public void setVendors(Vendors vendors) {
		this.vendors = vendors;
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

	@JsonIgnore
	public boolean isVip() {
		// Requires both vip == 1 and an unexpired account. For example, with createTime 1000,
		// expireSeconds 3600 and a current time of 5000 seconds, 4000 > 3600, so the result is
		// false even though vip is 1.
		return vip == 1 && !expired();
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}
	
	/**
	 * True only when avatar is non-blank and equals exactly "defaultavatar"; a null or blank
	 * avatar gives false.
	 */
	public boolean isDefaultAvatar(){
		return StringUtils.isNotBlank(avatar) && StringUtils.equals(avatar, "defaultavatar");
	}

	public long getCreateTime() {
		return createTime;
	}

	public boolean isAnonymous() {
		// An account whose lifetime has run out reads as anonymous even when the stored flag is
		// false, so this shares its clock with isVip.
		return anonymous || expired();
	}

	public boolean isBinded() {
		// Binding is judged from phone only; the separate mobile field plays no part in this
		// result.
		return StringUtils.isNotBlank(phone);
	}

	public int getBlockComment() {
		return blockComment;
	}

	public int getRole() {
		return role;
	}

	public boolean isAdmin() {
		// Only role 1 counts as admin; every other role value gives false.
		return role == 1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * Uses the same clock as User's createTime. With expireSeconds 60 and createTime 100, the
	 * account is still live at second 160, because 60 > 60 is false, and it expires at second 161.
	 * A negative lifetime other than -1 makes it expired whenever the current time is not earlier
	 * than createTime.
	 */
	private boolean expired() {
		long expire = getExpireSeconds();
		if (expire == -1) {// 永久账号
			return false;
		}

		// Integer division truncates to whole seconds, matching the unit of createTime and
		// expireSeconds.
		long current = System.currentTimeMillis() / 1000;
		return current - createTime > getExpireSeconds();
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

	public boolean getHaveNextProduct() {
		// For example, nextProduct 3 gives true, while 0 or -1 gives false.
		return nextProduct > 0 ? true : false;
	}

	public String getImToken() {
		return imToken;
	}

	public void setImToken(String imToken) {
		this.imToken = imToken;
	}

	public VoUserSign getUserSign() {
		return userSign;
	}

	public void setUserSign(VoUserSign userSign) {
		this.userSign = userSign;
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

	// 1 男 2 女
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

	public VoUserStat getStat() {
		return stat;
	}

	public void setStat(VoUserStat stat) {
		this.stat = stat;
	}

	public int getIsTalent() {
		return isTalent;
	}

	public void setIsTalent(int isTalent) {
		this.isTalent = isTalent;
	}

	public boolean isTalent() {
		return isTalent == 1;
	}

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

	/**
	 * Converts the raw integer: only 1 gives true. isBooleanBreakNewsTalent below applies the same
	 * rule to breakNewsTalent.
	 */
	public boolean isBooleanShareTalent() {
		return shareTalent == 1 ? true : false;
	}

	public boolean isBooleanBreakNewsTalent() {
		return breakNewsTalent == 1 ? true : false;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Returns a boxed Boolean built from the comparison, so its result is never null.
	 */
	public Boolean getCodeBlackList() {
		return code == CODE_IN_BLACK_LIST;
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

	public boolean getBooleanIsWarmUser() {
		// For example, "1" gives true, while "0", "true" or null give false.
		return StringUtils.equals(isWarmUser, "1") ? true : false;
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

	/**
	 * The setter takes an int while this getter returns a boolean; for example,
	 * setCorporateAuth(2) makes this return false. getIsCorporate below follows the same rule.
	 */
	public boolean getCorporateAuth() {
		return corporateAuth == 1;
	}

	public void setCorporateAuth(int corporateAuth) {
		this.corporateAuth = corporateAuth;
	}

	public boolean getIsCorporate() {
		return isCorporate == 1;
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

	/**
	 * Alias of getId, reading the same id field.
	 */
	public String getUserId() {
		return id;
	}

	/**
	 * Alias of getAvatar; the returned string is the avatar value as stored.
	 */
	public String getIconUrl() {
		return avatar;
	}
}
