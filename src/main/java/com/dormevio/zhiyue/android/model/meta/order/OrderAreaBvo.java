package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order area bvo, as the server sends it.
 */
public class OrderAreaBvo implements java.io.Serializable {

}
