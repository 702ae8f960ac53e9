package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * A page of grab winner metas, as the server sends it.
 */
public class GrabWinnerMetas implements java.io.Serializable {

}
