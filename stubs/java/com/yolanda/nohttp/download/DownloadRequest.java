/*
 * Stand-in for the NoHttp library: downloads one url into fileFolder/fileName over
 * HttpURLConnection, on the thread that calls start, reporting to a DownloadListener. Bytes go to
 * fileName + ".part" first; isRange resumes such a leftover with a Range header, isDeleteOld
 * replaces a file already there (otherwise that file is reported finished at once).
 */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.error.ArgumentError;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.StorageReadWriteError;
import com.yolanda.nohttp.error.StorageSpaceNotEnoughError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class DownloadRequest {

    private final String url;
    private final String fileFolder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean canceled;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public boolean isStarted() {
        return started;
    }

    /** True once start has returned, whether the file came, failed or was cancelled. */
    public boolean isFinished() {
        return finished;
    }

    /** Stops a running download before its next block (the listener hears onCancel). */
    public void cancel() {
        canceled = true;
    }

    /** Runs the whole download on the calling thread; every callback comes on this thread. */
    public void start(int what, DownloadListener listener) {
        started = true;
        try {
            download(what, listener);
        } finally {
            finished = true;
        }
    }

    private void download(int what, DownloadListener listener) {
        if (canceled) {
            listener.onCancel(what);
            return;
        }
        if (url == null || url.length() == 0 || fileFolder == null || fileName == null || fileName.length() == 0) {
            listener.onDownloadError(what, new ArgumentError("url, folder and file name are needed"));
            return;
        }
        File folder = new File(fileFolder);
        File target = new File(folder, fileName);
        File part = new File(folder, fileName + ".part");
        if (target.exists()) {
            if (!isDeleteOld) {
                listener.onFinish(what, target.getAbsolutePath());
                return;
            }
            target.delete();
        }
        if (!isRange) {
            part.delete();
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            listener.onDownloadError(what, new StorageReadWriteError("cannot make folder " + folder));
            return;
        }
        long before = part.length();
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // This stub always sends a plain GET with no extra headers or fields, unlike NoHttp,
            // whose download requests take a request method and can carry headers and parameters.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are fixed here at 10 s to connect and 30 s to read, whereas NoHttp lets
            // each request set both.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(30 * 1000);
            if (before > 0) {
                connection.setRequestProperty("Range", "bytes=" + before + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                listener.onDownloadError(what, new ServerError("HTTP " + code + " from " + url));
                return;
            }
            boolean resume = code == HttpURLConnection.HTTP_PARTIAL;
            if (!resume) {
                before = 0;
            }
            long length = contentLength(connection);
            long allCount = length < 0 ? 0 : before + length;
            if (length > 0 && folder.getUsableSpace() < length) {
                listener.onDownloadError(what, new StorageSpaceNotEnoughError(length + " bytes needed in " + folder));
                return;
            }
            listener.onStart(what, resume, before, new Headers(connection.getHeaderFields()), allCount);
            in = connection.getInputStream();
            try {
                out = new FileOutputStream(part, resume);
            } catch (IOException e) {
                listener.onDownloadError(what, new StorageReadWriteError(e.getMessage()));
                return;
            }
            long count = before;
            long reported = -1;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (canceled) {
                    listener.onCancel(what);
                    return;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    listener.onDownloadError(what, new StorageReadWriteError(e.getMessage()));
                    return;
                }
                count += read;
                int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                // Reports each new percent; of a file of unknown size, each 100 KB.
                if (progress != lastProgress || (allCount == 0 && count - reported >= 100 * 1024)) {
                    listener.onProgress(what, progress, count);
                    lastProgress = progress;
                    reported = count;
                }
            }
            if (reported != count) {
                listener.onProgress(what, allCount > 0 ? (int) (count * 100 / allCount) : 100, count);
            }
            out.close();
            out = null;
            if (allCount > 0 && count < allCount) {
                listener.onDownloadError(what, new NetworkError("connection closed at " + count + " of " + allCount + " bytes"));
            } else if (!part.renameTo(target)) {
                listener.onDownloadError(what, new StorageReadWriteError("cannot rename " + part + " to " + target));
            } else {
                listener.onFinish(what, target.getAbsolutePath());
            }
        } catch (MalformedURLException | IllegalArgumentException e) {
            listener.onDownloadError(what, new URLError(e.getMessage()));
        } catch (UnknownHostException e) {
            listener.onDownloadError(what, new UnKnownHostError(e.getMessage()));
        } catch (SocketTimeoutException e) {
            listener.onDownloadError(what, new TimeoutError(e.getMessage()));
        } catch (IOException e) {
            listener.onDownloadError(what, new NetworkError(e.toString()));
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long contentLength(HttpURLConnection connection) {
        try {
            return Long.parseLong(connection.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to save
            }
        }
    }
}
