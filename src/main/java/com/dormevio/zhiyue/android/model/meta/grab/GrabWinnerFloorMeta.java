package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab winner floor meta, as the server sends it.
 */
public class GrabWinnerFloorMeta implements java.io.Serializable {

}
