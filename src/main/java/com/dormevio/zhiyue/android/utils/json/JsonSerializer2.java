package com.dormevio.zhiyue.android.utils.json;

/**
 * Writes JSON as JsonSerializer does.
 */
public class JsonSerializer2 extends JsonSerializer {
}
