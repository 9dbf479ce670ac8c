/* Stand-in for the NoHttp library: the error raised when the server answered with an HTTP error status. */
package com.yolanda.nohttp.error;

public class ServerError extends Exception {

    public ServerError(String message) {
        super(message);
    }
}
