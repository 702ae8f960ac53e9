package com.dormevio.zhiyue.android.utils.json;

/**
 * The JSON reader the draft services keep; it reads as JsonParser does.
 */
public class JsonDecoder extends JsonParser {
}
