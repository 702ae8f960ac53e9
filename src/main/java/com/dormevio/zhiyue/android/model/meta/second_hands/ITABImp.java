package com.dormevio.zhiyue.android.model.meta.second_hands;

/**
 * The itabimp, as the server sends it.
 */
public class ITABImp implements java.io.Serializable {

}
