package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * The master rank result, as the server sends it.
 */
public class MasterRankResult implements java.io.Serializable {

}
