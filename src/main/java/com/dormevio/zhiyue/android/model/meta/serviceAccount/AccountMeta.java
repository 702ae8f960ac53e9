package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The account meta, as the server sends it.
 */
public class AccountMeta implements java.io.Serializable {

}
