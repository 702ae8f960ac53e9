package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The can favor meta, as the server sends it.
 */
public class CanFavorMeta implements java.io.Serializable {

}
