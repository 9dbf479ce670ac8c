/*
 * Stand-in for the NoHttp library: one HTTP request with its fields, files and headers. It is
 * sent by NoHttp.startRequestSync; fields go url-encoded, or as multipart once a file is added.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** A null value sends no field. */
    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, FileBinary file) {
        params.put(key, file);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** Marks the request so it is not sent, and so its reply is not handed on. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** Values are Strings (null for none) or FileBinary. */
    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
