/* Stand-in for the NoHttp library: the error raised when an argument of the request is unusable (no url, folder or file name). */
package com.yolanda.nohttp.error;

public class ArgumentError extends Exception {

    public ArgumentError(String message) {
        super(message);
    }
}
