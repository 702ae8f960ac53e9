package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The create provider category meta, as the server sends it.
 */
public class CreateProviderCategoryMeta implements java.io.Serializable {

}
