/* Stand-in for the NoHttp library: the error raised when the host name could not be resolved. */
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
