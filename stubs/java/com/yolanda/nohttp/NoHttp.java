/*
 * Stand-in for the NoHttp library: makes requests and sends them over HttpURLConnection on the
 * calling thread. POST fields go url-encoded, or as multipart/form-data once a FileBinary is
 * added; the reply body comes back as a String. Running requests in the background is the app's
 * own nohttp.CallServer.
 */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.CancellationException;

public class NoHttp {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private static Context context;

    public static void initialize(Context context) {
        NoHttp.context = context.getApplicationContext();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method);
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, isRange, isDeleteOld);
    }

    /**
     * Sends the request on the calling thread and reads the whole reply. A request cancelled
     * before this call is not sent. Only string requests exist, so the body is the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> Response<T> startRequestSync(Request<T> request) {
        if (request.isCanceled()) {
            return new Response<T>(null, 0, new CancellationException("canceled"), 0);
        }
        long begin = System.currentTimeMillis();
        int code = 0;
        HttpURLConnection connection = null;
        try {
            boolean post = request.getRequestMethod() == RequestMethod.POST;
            String url = request.url();
            String form = encodeForm(request.getParams());
            if (!post && form.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(request.getRequestMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                connection.setDoOutput(true);
                if (hasFile(request.getParams())) {
                    writeMultipart(connection, request.getParams());
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                }
            }
            code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : new String(readAll(in), charsetOf(connection.getContentType()));
            Logger.d(request.getRequestMethod() + " " + url + " -> " + code + "\n" + body);
            Exception error = code >= 400 ? new ServerError("HTTP " + code + " from " + url) : null;
            // This unchecked cast holds only because every request this stub creates is a string
            // request, so the raw body is returned as the result, whereas NoHttp's own Request
            // types each parse the reply into their result.
            return new Response<T>((T) body, code, error, System.currentTimeMillis() - begin);
        } catch (IOException | IllegalArgumentException e) {
            Logger.d(request.getRequestMethod() + " " + request.url() + " failed: " + e);
            return new Response<T>(null, code, toError(e), System.currentTimeMillis() - begin);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static Exception toError(Exception e) {
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return new URLError(e.getMessage());
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage());
        }
        return new NetworkError(e.toString());
    }

    private static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    private static String encodeForm(Map<String, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static void writeMultipart(HttpURLConnection connection, Map<String, Object> params) throws IOException {
        String boundary = "NoHttpBoundary" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value == null) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (value instanceof FileBinary) {
                File file = ((FileBinary) value).file;
                boolean readable = file != null && file.isFile();
                String name = readable ? file.getName() : "";
                String type = URLConnection.guessContentTypeFromName(name);
                head.append("; filename=\"").append(name).append("\"\r\n")
                        .append("Content-Type: ").append(type == null ? "application/octet-stream" : type)
                        .append("\r\n\r\n");
                out.write(head.toString().getBytes("UTF-8"));
                if (readable) {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                }
            } else {
                head.append("\r\n\r\n").append(value);
                out.write(head.toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
