/*
 * An ordered list of Vender bindings belonging to one user, built from VoVendor entries with a
 * back reference to the owning User. Entries with QQ_TAG or WEIXIN_TAG ids are flagged as having
 * no SNS space. The query methods walk the list in insertion order. getTarget and hasBinded
 * consider only bound vendors whose ids are supported, while getBindedId returns the first bound
 * vendor whatever its id.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Vendors extends ArrayList<Vender> implements Serializable{

	/**
	 * Keeps the input order. Each entry's getId must be non-null, since equalsIgnoreCase is called
	 * on it.
	 */
	public Vendors(Collection<? extends VoVendor> c, User user) {
		for (VoVendor voVendor : c) {
			Vender v = new Vender(voVendor);
			if (voVendor.getId().equalsIgnoreCase(Vender.QQ_TAG) || voVendor.getId().equalsIgnoreCase(Vender.WEIXIN_TAG))
				// qq和微信没有第三方空间
				v.setSnsSpaceForbade(true);
			add(v);
		}
		this.user = user;
	}
	
	public String getTarget()
	{
		// For example, if vendors "11" and "15" are both bound, the result is "11,", because "15"
		// is not a supported id; the trailing comma is kept, and the result is "" when nothing
		// matches.
		StringBuilder builder = new StringBuilder();
		for (Vender v : this) {
			if(v.isBinded())
			{
				String vid = v.getId();
				if(Vender.supportedVender(vid))
					builder.append(vid).append(",");
			}
		}
		
		return builder.toString();
	}



	/**
	 * Leaves user null and the list empty, unlike the converting constructor.
	 */
	public Vendors(int capacity) {
		super(capacity);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		for (Vender v : this) {
			// For example, a bound "11" followed by an unbound "12" yields
			// "true\t11\tfalse\t12\t".
			sb.append((v.isBinded() ? "true" : "false") + "\t");
			sb.append(v.getId() + "\t");
		}

		return sb.toString();
	}

	public boolean hasBinded() {
		for (Vender v : this) {
			if (v.isBinded() && Vender.supportedVender(v.getId()))
				return true;
		}

		return false;
	}

	User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
	
	/**
	 * Compares the argument with each vendor's id, exactly and case-sensitively, and returns the
	 * first match or null when there is none.
	 */
	public Vender getVendor(String name)
	{
		for (Vender v : this) {
			if(v.getId().equals(name))
				return v;
		}
		
		return null;
	}

	/**
	 * Unlike hasBinded, this does not filter by supported id, so a bound QQ_TAG vendor can be
	 * returned; it returns null when nothing is bound.
	 */
	public String getBindedId() {
		for (Vender v : this) {
			if (v.isBinded())
				return v.getId();
		}
		return null;
	}

}
