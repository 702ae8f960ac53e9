/*
 * Carries a user's profile for display: identity, location, level and role, talent and
 * certification flags, plus related objects such as stats, region, products and help-user data.
 * One constructor copies a User field by field and converts its two boolean corporate flags into 1
 * or 0 ints. Several getters turn int flags back into booleans by testing for exactly 1.
 * Everything else is plain storage with no validation.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 用来承载用户的地位的地方
 *
 */
public class UserInfo implements Serializable {

	private String userId;
	private String name;
	private String avatar;
	private UserStatBvo stat;
	
	/** 城市 */
	private String addr;
	/** 地区 */
	private  PortalRegion region;
	/**    用户级别    */
	private int level;
	/** 性别 **/
	private String gender;
	/** 服务级別图标**/
	private String userLevelImage;
	private int role; //1:管理员  0:普通用户
	private String roleTitle;//角色头衔
	UserExtInfo extInfo;
	/**true表示在注册有效期       false表示注册已经过期**/
	private String isWarmUser;

	private long createTime; //用户创建时间
	
	private int blocked;//状态 1：被禁言 2：被锁定   0：没有限制
	
	/** 达人认证 **/
	private int isTalent;
	/**头条达人**/
	private int breakNewsTalent;
	/** 分享达人 **/
	private int shareTalent;
	
	/**
	 * Stored as given by setProduct or the User constructor; it may be null.
	 */
	private List<OrderProductMeta> product;

	/**关注的状态  1：已经关注     0： 没有关注        需注意该字段在 非空时才有效**/
	private int following;
	/**类型id**/
	private String sortId;
	/**类型名称**/
	private String sortName;
	/** 服务详情 **/
	private String skillDesc;
	/** 互助用户信息 **/
	HelpUser helpUser;
	/** 地区名字 **/
	private String bigcityAreaName;
	/**是否加入约会**/
	private int isDatingUser;
	/**是否是专栏作家**/
	private int corporateAuth;
	/**是否是名人作者**/
	private int isCorporate;
	/**自媒体专栏认证信息**/
	private UserInfoExpert expert;
	/**活动票结构**/
	private int ticketStatus;
	/** V认证名称 **/
	private String vContent;
	/** V认证 链接 **/
	private String vLink;
	/** V认证图片 **/
	private String vIcon;
	/** 头条主播标识图标 **/
	private String hgIcon;
	
	public UserInfo(){
		
	}
	
	/**
	 * Copies from user, which must be non-null because the first getter call would throw a
	 * NullPointerException. stat, gender, userLevelImage, blocked and following are not copied and
	 * keep their defaults (null or 0). product, region, extInfo, helpUser and expert hold whatever
	 * references user returns.
	 */
	public UserInfo(User user) {
		this.userId  = user.getId();
		this.name = user.getName();
		this.avatar = user.getAvatar();
		this.addr = user.getAddr();
		this.region = user.getRegion();
		this.product = user.getProduct();
		this.level = user.getLevel();
		this.role = user.getRole();
		this.roleTitle = user.getRoleTitle();
		this.isTalent = user.getIsTalent();
		this.breakNewsTalent = user.getBreakNewsTalent();
		this.shareTalent = user.getShareTalent();
		this.sortId = user.getSortId();
		this.sortName = user.getSortName();
		this.extInfo = user.getExtInfo();
		this.isWarmUser = user.getIsWarmUser();
		this.helpUser = user.getHelpUser();
		this.bigcityAreaName = user.getBigcityAreaName();
		this.createTime = user.getCreateTime();
		this.isDatingUser = user.getIsDatingUser();
		this.skillDesc = user.getSkillDesc();
		this.vContent = user.getvContent();
		this.vLink = user.getvLink();
		this.vIcon = user.getvIcon();
		this.hgIcon=user.getHgIcon();
		this.expert=user.getExpert();
		// User exposes these two flags as booleans; they are stored here as 1 or 0 to match the
		// int setters below. Example: if user.getCorporateAuth() is true, 1 is stored and
		// getCorporateAuth here returns true.
		this.corporateAuth=user.getCorporateAuth()?1:0;
		this.isCorporate=user.getIsCorporate()?1:0;
		this.ticketStatus=user.getTicketStatus();
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public PortalRegion getRegion() {
		return region;
	}

	public void setRegion(PortalRegion region) {
		this.region = region;
	}

	public int getBlocked() {
		return blocked;
	}

	public void setBlocked(int blocked) {
		this.blocked = blocked;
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

	public UserStatBvo getStat() {
		return stat;
	}

	public void setStat(UserStatBvo stat) {
		this.stat = stat;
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

	public String getUserLevelImage() {
		return userLevelImage;
	}

	public void setUserLevelImage(String userLevelImage) {
		this.userLevelImage = userLevelImage;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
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

	/**
	 * Only role 1 counts as admin; 0 and any other value return false.
	 */
	public boolean isAdmin() {
		return role == 1;
	}

	public int getIsTalent() {
		return isTalent;
	}

	public void setIsTalent(int isTalent) {
		this.isTalent = isTalent;
	}

	/**
	 * Boolean view of the int flag: true only for exactly 1, so a stored 2 reads as false.
	 */
	public boolean isTalent() {
		return isTalent == 1;
	}

	public int getFollowing() {
		return following;
	}

	public void setFollowing(int following) {
		this.following = following;
	}

	public int getBreakNewsTalent() {
		return breakNewsTalent;
	}

	public void setBreakNewsTalent(int breakNewsTalent) {
		this.breakNewsTalent = breakNewsTalent;
	}
	/**
	 * Same exactly-1 test as isTalent, applied to breakNewsTalent.
	 */
	public boolean isBooleanBreakNewsTalent(){
		return breakNewsTalent==1;
	}

	public int getShareTalent() {
		return shareTalent;
	}

	public void setShareTalent(int shareTalent) {
		this.shareTalent = shareTalent;
	}
	/**
	 * Same exactly-1 test, applied to shareTalent.
	 */
	public boolean isBooleanShareTalent(){
		return shareTalent==1;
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

	public UserExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(UserExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	/**
	 * Returned as the raw string and not parsed into a boolean, so callers compare the text
	 * themselves.
	 */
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
	/**
	 * True only when the stored int is 1. setCorporateAuth takes the raw int, so after
	 * setCorporateAuth(2) this returns false.
	 */
	public boolean getCorporateAuth() {
		return corporateAuth==1?true:false;
	}

	public void setCorporateAuth(int corporateAuth) {
		this.corporateAuth = corporateAuth;
	}

	/**
	 * Same exactly-1 test as getCorporateAuth, over the isCorporate int.
	 */
	public boolean getIsCorporate() {
		return isCorporate==1?true:false;
	}

	public void setIsCorporate(int isCorporate) {
		this.isCorporate = isCorporate;
	}

	/**
	 * Returned as the raw int; unlike the corporate flags it has no boolean view.
	 */
	public int getTicketStatus() {
		return ticketStatus;
	}

	public void setTicketStatus(int ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

}
