/* Stand-in for the NoHttp library: the error raised when the server did not answer in time. */
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
