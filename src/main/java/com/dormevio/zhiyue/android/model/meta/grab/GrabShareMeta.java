package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab share meta, as the server sends it.
 */
public class GrabShareMeta implements java.io.Serializable {

}
