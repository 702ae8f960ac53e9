/*
 * Stand-in for the app's server: one entry of the stand-in's dispatcher table.
 */
package com.dormevio.zhiyue.android.server;

/**
 * Answers one call: returns the answer (a JsonNode, or anything Jackson writes), or throws
 * ServerError for an error answer.
 */
public interface Handler {
    Object handle(Call call) throws ServerError;
}
