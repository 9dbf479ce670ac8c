/* Stand-in for the NoHttp library: the callbacks of a download, as UpdateService implements them. */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface DownloadListener {

    /** beforeLength: bytes kept from an earlier try; allCount: the whole file's size, 0 when unknown. */
    void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount);

    void onDownloadError(int what, Exception exception);

    /** progress: percent done (0 while the size is unknown); fileCount: bytes on disk so far. */
    void onProgress(int what, int progress, long fileCount);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
