package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product refer meta, as the server sends it.
 */
public class ProductReferMeta implements java.io.Serializable {

}
