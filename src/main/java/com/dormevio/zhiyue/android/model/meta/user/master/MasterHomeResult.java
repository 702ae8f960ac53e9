package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * The master home result, as the server sends it.
 */
public class MasterHomeResult implements java.io.Serializable {

}
