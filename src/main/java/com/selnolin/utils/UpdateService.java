/*
 * Downloads an update APK from a URL passed in the start intent, showing byte progress in
 * notification 2, and opens the installer when the file is complete. onStartCommand builds the
 * notification manager and builder before it starts the download, because the handler uses both.
 * Download callbacks update the shared length and fileLength fields and post messages to the
 * handler, which redraws or removes the notification. Deleting the notification sends a broadcast
 * to DeleteReceiver, which sets interrupted and stops the service. onDestroy then unregisters the
 * receiver and cancels the request.
 */
package com.selnolin.utils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.selnolin.yunnongke.R;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.error.ArgumentError;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.StorageReadWriteError;
import com.yolanda.nohttp.error.StorageSpaceNotEnoughError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

import nohttp.CallServer;

public class UpdateService extends Service {

    protected static final int TYPE_FINISHED = 0;
    protected static final int TYPE_DOWNLOADING = 1;
    protected NotificationCompat.Builder builder;
    protected DeleteReceiver deleteReceiver;
    protected long fileLength;
    protected boolean interrupted;
    protected String versionCode;
    protected long length;
    protected NotificationManager manager;
    public DownloadRequest mDownloadRequest;
    /**
     * Each message first drops any queued progress message, so a burst of progress events draws
     * only the latest state.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(TYPE_DOWNLOADING);
            switch (msg.what) {
                case TYPE_DOWNLOADING:
                    if (interrupted) {
                        manager.cancel(2);
                    } else {
                        // The percentage uses integer math. For example, 5242880 of 20971520 bytes
                        // gives 524288000 / 20971520 = 25.
                        manager.notify(2, builder.setAutoCancel(false)
                                .setContentText(formatToMegaBytes(length) + "M/" + formatToMegaBytes(fileLength) + "M")
                                // total size may be unknown (0) when the server sends no length
                                .setProgress(100, fileLength > 0 ? (int) (length * 100 / fileLength) : 0, false)
                                .build());
                    }
                    break;
                case TYPE_FINISHED:
                    manager.cancel(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        versionCode = intent.getStringExtra("versionCode");
        // With no URL the service stops at once and registers nothing.
        if (url == null || TextUtils.isEmpty(url)) {
            stopSelf();
        } else {
            // The receiver is registered only once for each service instance. It uses the
            // application context, and onDestroy unregisters it the same way.
            if (deleteReceiver == null) {
                deleteReceiver = new DeleteReceiver();
                getApplicationContext().registerReceiver(deleteReceiver, new IntentFilter("com.selnolin.update.DeleteUpdate"));
            }
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The delete intent carries the same action that the receiver filters on, so
            // dismissing the notification reaches DeleteReceiver. FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent with request code 3.
            builder = new NotificationCompat.Builder(this)
                    .setProgress(0, 0, false)
                    .setAutoCancel(false)
                    .setTicker(getApplicationName(getApplicationContext()) + versionCode + " 正在下载")
                    .setSmallIcon(getAppIconResId(getApplicationContext()))
                    .setContentTitle(getApplicationName(getApplicationContext()) + versionCode + " 正在下载...")
                    .setContentText("")
                    .setDeleteIntent(PendingIntent.getBroadcast(getApplicationContext(), 3, new Intent("com.selnolin.update.DeleteUpdate"), PendingIntent.FLAG_CANCEL_CURRENT));
            download(url);
        }
        // START_NOT_STICKY means a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // A request that has started and not finished is cancelled, and no new one begins; its
        // onCancel then stops the service. A request that is queued but not yet started is left
        // alone.
        if (mDownloadRequest != null && mDownloadRequest.isStarted() && !mDownloadRequest.isFinished()) {
            mDownloadRequest.cancel();
        } else if (mDownloadRequest == null || mDownloadRequest.isFinished()) {
            // The file always goes to the root of external storage under a fixed name, so each
            // update uses the same path.
            mDownloadRequest = NoHttp.createDownloadRequest(url, Environment.getExternalStorageDirectory().getAbsolutePath(), "wdlt.apk", true, true);
            CallServer.getDownloadInstance().add(0, mDownloadRequest, downloadListener);
        }
    }

    public String getApplicationName(Context app) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        // Falls back to an empty label if the package lookup fails.
        String applicationName = "";
        try {
            packageManager = app.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(app.getPackageName(), 0);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    public int getAppIconResId(Context app) {
        // Returns 0 if the lookup fails, and 0 is not a valid resource ID.
        int id = 0;
        PackageManager pm = app.getPackageManager();
        String pkg = app.getPackageName();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            id = ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }

    protected class DeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting this first makes any progress message still on its way cancel the
            // notification rather than post it again.
            interrupted = true;
            handler.sendEmptyMessage(TYPE_FINISHED);
            stopSelf();
        }
    }


    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
            // Progress is restored from the saved byte count. The total is replaced only when the
            // server reports one, so a 0 keeps the earlier value.
            length = PreferencesUtils.getLong(UpdateService.this, "download_file", 0);
            if (allCount != 0) fileLength = allCount;
            handler.sendEmptyMessage(TYPE_DOWNLOADING);
        }
        @Override
        public void onDownloadError(int what, Exception exception) {
            String errorFormat = getString(R.string.download_error);
            String message;

            if (exception instanceof ServerError) {
                message = getString(R.string.download_error_server);
            } else if (exception instanceof NetworkError) {
                message = getString(R.string.download_error_network);
            } else if (exception instanceof StorageReadWriteError) {
                message = getString(R.string.download_error_storage);
            } else if (exception instanceof StorageSpaceNotEnoughError) {
                message = getString(R.string.download_error_space);
            } else if (exception instanceof TimeoutError) {
                message = getString(R.string.download_error_timeout);
            } else if (exception instanceof UnKnownHostError) {
                message = getString(R.string.download_error_un_know_host);
            } else if (exception instanceof URLError) {
                message = getString(R.string.download_error_url);
            } else if (exception instanceof ArgumentError) {
                message = getString(R.string.download_error_argument);
            } else {
                message = getString(R.string.download_error_un);
            }

            // The message for the specific error type is put into the general error format string
            // and shown as a toast.
            message = String.format(Locale.getDefault(), errorFormat, message);
            CommonUtil.showToask(UpdateService.this, message);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount) {
            Log.i("onProgress", "onProgress : " + fileCount);
            // The byte count is saved on every progress event, so a later onStart can read it
            // back.
            PreferencesUtils.putLong(UpdateService.this, "download_file", fileCount);
            length = fileCount;
            // The notification is removed once the downloaded bytes equal the known total. Until
            // then each event redraws it.
            if (length == fileLength) {
                handler.sendEmptyMessage(TYPE_FINISHED);
            } else {
                handler.sendEmptyMessage(TYPE_DOWNLOADING);
            }
        }

        @Override
        public void onFinish(int what, String filePath) {
            Log.i("onFinish", "onFinish : " + filePath);
            installApk(new File(filePath));
        }

        @Override
        public void onCancel(int what) {
            stopSelf();
        }
        // A file Uri with the package-archive MIME type opens the system installer.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity starts from a service context,
        // not an activity.
        protected void installApk(File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    };

    public String formatToMegaBytes(long bytes) {
        DecimalFormat decimalFormat;
        double d = bytes / (1024.00 * 1024.00);
        // Values under 1 MB use "0.0", so 524288 bytes shows "0.5" where "#.0" would show ".5". At
        // 1 MB or more, "#.0" gives 1572864 bytes as "1.5".
        if (d < 1) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("#.0");
        }
        return decimalFormat.format(d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteReceiver != null) {
            getApplicationContext().unregisterReceiver(deleteReceiver);
        }
        // Cancelling here stops a download that would otherwise keep calling back into a destroyed
        // service.
        if (mDownloadRequest != null) mDownloadRequest.cancel();
    }
}
