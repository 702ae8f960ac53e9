package com.brarolia.library.http.content;

/**
 * The answer to a key-server request: the parsed body, or the failure.
 */
public interface ApiCallback<T> {
    void callback(T result);

    void onError(Throwable e);
}
