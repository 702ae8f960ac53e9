/*
 * Bundles one event record: an EiSourceBean in s, an EiSTBean in st, an EiDataBean in d and the
 * string t. The class only stores these values and returns them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class EventInfoBean implements Serializable{

	EiSourceBean s;

	EiDataBean d;

	String t;

	EiSTBean st;

	public EiSourceBean getS() {
		return s;
	}

	public void setS(EiSourceBean s) {
		this.s = s;
	}

	public EiDataBean getD() {
		return d;
	}

	public void setD(EiDataBean d) {
		this.d = d;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public EiSTBean getSt() {
		return st;
	}

	public void setSt(EiSTBean st) {
		this.st = st;
	}
	

}
