/* Stand-in for the NoHttp library: the HTTP method of a request (the app sends POST through share.Const). */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
