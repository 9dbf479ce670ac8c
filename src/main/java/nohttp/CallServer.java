/*
 * Runs NoHttp requests and downloads on a fixed thread pool and hands each result back to the main
 * thread through a Handler on the main looper. There are two lazily created instances. The request
 * instance runs up to three requests at once. The download instance has one thread, so downloads
 * run one after another in the order they were added. The static loadingCount is shared by both
 * instances and every request. It is raised on the caller's thread and lowered on the main thread,
 * so add must be called on the main thread for the count to stay consistent.
 */
package nohttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selnolin.yunnongke.BaseActivity;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：在后台线程里发请求，结果交回主线程的回调。
 * getRequestInstance() 同时最多跑 3 个请求，getDownloadInstance() 一次下载一个文件。
 */
public class CallServer {

    /**
     * Created on first use by the synchronized getters below and kept for the life of the process.
     */
    private static CallServer requestInstance;
    private static CallServer downloadInstance;

    // 正在转“加载中”的请求数，减到 0 时关掉加载框
    private static int loadingCount = 0;

    /**
     * Nothing in this class shuts the pool down, so its threads stay alive with the instance.
     */
    private final ExecutorService executor;
    /**
     * Every result and download callback is posted through this handler, so listeners run on the
     * UI thread whichever pool thread produced the data.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CallServer(int threadCount) {
        executor = Executors.newFixedThreadPool(threadCount);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build their own instance and
     * pool.
     */
    public synchronized static CallServer getRequestInstance() {
        if (requestInstance == null)
            requestInstance = new CallServer(3);
        return requestInstance;
    }

    public synchronized static CallServer getDownloadInstance() {
        if (downloadInstance == null)
            downloadInstance = new CallServer(1);
        return downloadInstance;
    }

    /**
     * 添加一个请求（在主线程调用）。
     *
     * @param canCancel 请求可被取消：request.cancel()（如 BaseActivity.onDestroy）之后回调不再收到结果
     * @param isLoading 请求进行中显示 BaseActivity.loading()，结束后 dismiss()
     */
    public <T> void add(Context context, final int what, final Request<T> request, final HttpListener<T> callback,
                        final boolean canCancel, final boolean isLoading) {
        // The increment runs on the caller's thread while the decrement runs in a main-thread
        // post, and neither is synchronized, which is why add belongs on the main thread.
        if (isLoading) {
            loadingCount++;
            BaseActivity.loading();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the pool thread until the response is complete; with three threads, a
                // fourth request waits in the executor queue.
                final Response<T> response = NoHttp.startRequestSync(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed only when the last loading request ends. For
                        // example, two loading requests take the count from 2 to 1 with no
                        // dismiss, then from 1 to 0 with a dismiss. The decrement comes before the
                        // cancel check, so a canceled request still releases its share of the
                        // dialog.
                        if (isLoading && --loadingCount == 0) {
                            BaseActivity.dismiss();
                        }
                        // Cancellation only silences the callback when canCancel is true; a
                        // request added with canCancel false still reaches onSucceed or onFailed
                        // after cancel().
                        if (canCancel && request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            callback.onSucceed(what, response);
                        } else {
                            // The tag argument is always null from this class.
                            callback.onFailed(what, request.url(), null, response.getException(),
                                    response.responseCode(), response.getNetworkMillis());
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加一个下载：在后台线程里下载，listener 的每个回调都在主线程里收到。
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        // Each request.start call runs on the single pool thread, so a later add waits until the
        // earlier start call returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Wraps the caller's listener: each callback captures its arguments as finals and
                // reposts them, so events reach the listener in the order they were posted.
                request.start(what, new DownloadListener() {
                    @Override
                    public void onStart(final int what, final boolean isResume, final long beforeLength,
                                        final Headers headers, final long allCount) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart(what, isResume, beforeLength, headers, allCount);
                            }
                        });
                    }

                    @Override
                    public void onDownloadError(final int what, final Exception exception) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadError(what, exception);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int what, final int progress, final long fileCount) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, fileCount);
                            }
                        });
                    }

                    @Override
                    public void onFinish(final int what, final String filePath) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish(what, filePath);
                            }
                        });
                    }

                    @Override
                    public void onCancel(final int what) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCancel(what);
                            }
                        });
                    }
                });
            }
        });
    }
}
