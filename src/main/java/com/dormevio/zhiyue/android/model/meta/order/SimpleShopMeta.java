package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The simple shop meta, as the server sends it.
 */
public class SimpleShopMeta implements java.io.Serializable {

}
