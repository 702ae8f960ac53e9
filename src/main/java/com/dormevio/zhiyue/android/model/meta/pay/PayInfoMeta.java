package com.dormevio.zhiyue.android.model.meta.pay;

/**
 * The pay info meta, as the server sends it.
 */
public class PayInfoMeta implements java.io.Serializable {

}
