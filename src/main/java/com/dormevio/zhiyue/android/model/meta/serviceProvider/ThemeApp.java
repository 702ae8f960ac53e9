package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The theme app, as the server sends it.
 */
public class ThemeApp implements java.io.Serializable {

}
