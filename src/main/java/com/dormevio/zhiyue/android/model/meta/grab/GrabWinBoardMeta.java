package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab win board meta, as the server sends it.
 */
public class GrabWinBoardMeta implements java.io.Serializable {

}
