package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The can like meta, as the server sends it.
 */
public class CanLikeMeta implements java.io.Serializable {

}
