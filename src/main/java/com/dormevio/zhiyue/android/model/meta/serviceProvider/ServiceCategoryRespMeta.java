package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The service category resp meta, as the server sends it.
 */
public class ServiceCategoryRespMeta implements java.io.Serializable {

}
