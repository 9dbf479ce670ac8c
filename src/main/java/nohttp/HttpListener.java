/*
 * Receives one request's outcome on the main thread; what echoes the id passed to CallServer.add.
 */
package nohttp;

import com.yolanda.nohttp.rest.Response;

/**
 * 请求结果的回调，CallServer 在主线程里调用
 */
public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
