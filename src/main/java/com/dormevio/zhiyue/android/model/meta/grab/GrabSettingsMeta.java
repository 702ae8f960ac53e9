package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * The grab settings meta, as the server sends it.
 */
public class GrabSettingsMeta {

}
