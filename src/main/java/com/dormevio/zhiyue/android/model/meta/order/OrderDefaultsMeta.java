package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * The order defaults meta, as the server sends it.
 */
public class OrderDefaultsMeta implements java.io.Serializable {
	private List<OrderFieldMeta> fields;

	public List<OrderFieldMeta> getFields() {
		return fields;
	}

	/**
	 * The number of default fields; 0 without fields.
	 */
	public int size() {
		return fields == null ? 0 : fields.size();
	}
}
