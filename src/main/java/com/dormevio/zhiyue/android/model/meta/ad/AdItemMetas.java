package com.dormevio.zhiyue.android.model.meta.ad;

/**
 * A page of ad item metas, as the server sends it.
 */
public class AdItemMetas implements java.io.Serializable {

}
