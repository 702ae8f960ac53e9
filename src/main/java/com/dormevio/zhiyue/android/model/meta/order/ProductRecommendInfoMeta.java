package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product recommend info meta, as the server sends it.
 */
public class ProductRecommendInfoMeta implements java.io.Serializable {

}
