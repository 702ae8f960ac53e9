package com.dormevio.zhiyue.android.feed;

import java.util.List;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;

public class AddrListAdapter {
	private List<AddressDetailMeta> data;
	private boolean manageMode;

	public void setData(List<AddressDetailMeta> data) {
		this.data = data;
	}

	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
	}
}
