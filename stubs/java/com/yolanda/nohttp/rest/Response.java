/* Stand-in for the NoHttp library: the outcome of a request, from NoHttp.startRequestSync. */
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;
    private final int responseCode;
    private final Exception exception;
    private final long networkMillis;

    public Response(T result, int responseCode, Exception exception, long networkMillis) {
        this.result = result;
        this.responseCode = responseCode;
        this.exception = exception;
        this.networkMillis = networkMillis;
    }

    /** The reply body; null when no reply was read. */
    public T get() {
        return result;
    }

    /** True when the server answered with a status below 400 and the body was read. */
    public boolean isSucceed() {
        return exception == null;
    }

    /** Why the request failed; null when it succeeded. */
    public Exception getException() {
        return exception;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int responseCode() {
        return responseCode;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }
}
