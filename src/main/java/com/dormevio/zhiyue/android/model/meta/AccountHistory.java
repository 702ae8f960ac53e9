package com.dormevio.zhiyue.android.model.meta;

/**
 * The account history, as the server sends it.
 */
public class AccountHistory {

}
