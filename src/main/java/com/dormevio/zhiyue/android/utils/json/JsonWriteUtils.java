package com.dormevio.zhiyue.android.utils.json;

/**
 * Writes JSON as JsonSerializer does.
 */
public class JsonWriteUtils extends JsonSerializer {
}
