/* Stand-in for the NoHttp library: the error raised when the connection failed or broke off. */
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
