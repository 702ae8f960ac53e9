/*
 * Stand-in for the app's server: an error answer of the stand-in (sent as an HTTP error status,
 * which ApiClient turns into ApiException).
 */
package com.dormevio.zhiyue.android.server;

public class ServerError extends Exception {
    final int status;

    public ServerError(int status, String message) {
        super(message);
        this.status = status;
    }

    static ServerError notFound(String what, String id) {
        return new ServerError(404, what + " " + id + " not found");
    }

    /** A service the stand-in doesn't provide (SMS, payment, push, share): never answered as done. */
    static ServerError unavailable(String what) {
        return new ServerError(503, what + " is not available on this server");
    }
}
