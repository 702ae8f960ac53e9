package com.dormevio.zhiyue.android.utils.json;

/**
 * A JSON reader handed to DraftApi by the second-hand post screen; it reads as JsonParser does.
 */
public class JsonProcessor extends JsonParser {
}
