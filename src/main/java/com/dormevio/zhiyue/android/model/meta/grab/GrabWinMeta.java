package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab win meta, as the server sends it.
 */
public class GrabWinMeta implements java.io.Serializable {

}
