package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab win detail meta, as the server sends it.
 */
public class GrabWinDetailMeta implements java.io.Serializable {

}
