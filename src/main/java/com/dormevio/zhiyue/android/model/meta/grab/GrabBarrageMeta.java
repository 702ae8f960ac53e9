package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab barrage meta, as the server sends it.
 */
public class GrabBarrageMeta implements java.io.Serializable {

}
