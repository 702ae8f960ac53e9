package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The product modify meta, as the server sends it.
 */
public class ProductModifyMeta implements java.io.Serializable {

}
