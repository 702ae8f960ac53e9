package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The message2me list bvo, as the server sends it.
 */
public class Message2MeListBvo implements java.io.Serializable {

}
