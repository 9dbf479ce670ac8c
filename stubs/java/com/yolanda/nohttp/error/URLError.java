/* Stand-in for the NoHttp library: the error raised when the url is malformed. */
package com.yolanda.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
