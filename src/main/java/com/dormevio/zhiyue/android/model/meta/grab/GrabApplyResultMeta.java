package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab apply result meta, as the server sends it.
 */
public class GrabApplyResultMeta implements java.io.Serializable {

}
