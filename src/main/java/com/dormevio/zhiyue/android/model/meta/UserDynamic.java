package com.dormevio.zhiyue.android.model.meta;

/**
 * The user dynamic, as the server sends it.
 */
public class UserDynamic implements java.io.Serializable {

}
