package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * The who view me meta, as the server sends it.
 */
public class WhoViewMeMeta implements java.io.Serializable {

}
