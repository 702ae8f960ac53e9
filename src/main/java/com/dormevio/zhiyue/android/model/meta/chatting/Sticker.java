package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * The sticker, as the server sends it.
 */
public class Sticker implements java.io.Serializable {

}
