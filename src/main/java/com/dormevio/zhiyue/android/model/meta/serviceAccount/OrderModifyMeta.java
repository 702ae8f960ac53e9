package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The order modify meta, as the server sends it.
 */
public class OrderModifyMeta implements java.io.Serializable {

}
