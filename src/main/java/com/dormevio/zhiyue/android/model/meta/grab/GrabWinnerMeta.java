package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab winner meta, as the server sends it.
 */
public class GrabWinnerMeta implements java.io.Serializable {

}
