package com.dormevio.zhiyue.android.model.meta.order;

/**
 * A page of order member metas, as the server sends it.
 */
public class OrderMemberMetas implements java.io.Serializable {

}
