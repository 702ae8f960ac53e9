package com.dormevio.zhiyue.android.model.meta.app;

/**
 * The portal all, as the server sends it.
 */
public class PortalAll implements java.io.Serializable {

}
