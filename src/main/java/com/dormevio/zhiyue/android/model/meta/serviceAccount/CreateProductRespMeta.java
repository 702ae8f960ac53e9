package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The create product resp meta, as the server sends it.
 */
public class CreateProductRespMeta {

}
