/*
 * Describes a shop: its id, name, phone, owner and a string parameter map. canMessage reads the
 * "msg" entry of that map to decide whether the shop can be messaged.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.util.Map;

public class ShopInfoMeta {

	public static final String PARAM_MSG = "msg";

	String itemId;
	String name;
	String tel;
	String ownerId;
	VoUserMe owner;
	Map<String, String> params;
	
	public ShopInfoMeta() {
	}

	public ShopInfoMeta(String itemId, String name, String tel, String ownerId,
			VoUserMe owner, Map<String,String> params) {
		this.itemId = itemId;
		this.name = name;
		this.tel = tel;
		this.ownerId = ownerId;
		this.owner = owner;
		this.params = params;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public VoUserMe getOwner() {
		return owner;
	}

	public void setOwner(VoUserMe owner) {
		this.owner = owner;
	}
	
	/**
	 * Returns "" rather than null when there is no owner or the owner has no name, so callers can
	 * show it directly.
	 */
	public String getOwnerName() {
		if(owner !=null && owner.getName() !=null){
			return owner.getName();
		}
		return "";
	}
	
	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public boolean canMessage(){
		if(this.params == null){
			return false;
		}
		// A missing "msg" entry allows messaging, and so does "1"; any other value blocks it, and
		// a null map blocks it too.
		return this.params.get(PARAM_MSG)==null || this.params.get(PARAM_MSG).equals("1");
	}
}
