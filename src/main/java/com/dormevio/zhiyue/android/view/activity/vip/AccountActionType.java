/*
 * Five plain constants, REGISTE through CHANGEBIND, with no fields or methods of their own.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

public enum AccountActionType {
    REGISTE,
    BIND,
    RESET,
    LOGIN,
    CHANGEBIND;


}
