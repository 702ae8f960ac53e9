package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The product resp meta, as the server sends it.
 */
public class ProductRespMeta {

}
