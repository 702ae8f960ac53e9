package com.dormevio.zhiyue.android.utils.json;

/**
 * Holds the app's Jackson mapper; the same one JsonConfig gives.
 */
public class MapperHolder extends JsonConfig {
}
