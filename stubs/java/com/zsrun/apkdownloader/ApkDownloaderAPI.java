package com.zsrun.apkdownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the APK downloader library: enqueues the APK on Android's DownloadManager into the
 * public Downloads folder as name + ".apk".
 */
public class ApkDownloaderAPI {

    private static final String TAG = "ApkDownloaderAPI";

    public static void download(Context context, String url, String name, String desc) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "download: empty url, nothing enqueued");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(desc);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        Log.i(TAG, "download: enqueued " + url + " as " + name + ".apk, id=" + id);
    }
}
