package com.dormevio.zhiyue.android.model.meta.pay;

/**
 * The pay report resp meta, as the server sends it.
 */
public class PayReportRespMeta implements java.io.Serializable {

}
