/* Stand-in for the NoHttp library: the header fields of a reply, handed to DownloadListener.onStart. */
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {

    private final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }
}
