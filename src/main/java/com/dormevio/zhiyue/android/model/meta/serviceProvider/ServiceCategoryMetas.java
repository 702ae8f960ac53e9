package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * A page of service category metas, as the server sends it.
 */
public class ServiceCategoryMetas implements java.io.Serializable {

}
