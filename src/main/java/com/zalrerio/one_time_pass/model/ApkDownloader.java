/*
 * Queues one APK download with the system DownloadManager and returns its ID, which callers can
 * use to query or match the download later. The request allows Wi-Fi and mobile data and shows a
 * notification both during and after the download. It saves to the app's external files Downloads
 * directory under one fixed file name.
 */
package com.zalrerio.one_time_pass.model;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

//下载apk
public class ApkDownloader {
    /**
     * Used both to resolve the destination directory and to look up the DownloadManager service.
     */
    private Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public long downloadApk(String url, String title, String description) {
        Uri uri = Uri.parse(url);

        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 设置下载网络请求类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // 设置下载过程中及完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置下载文件保存的路径和文件名
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "DynamicToken.apk");

        // 设置下载的标题
        request.setTitle(title);

        // 设置下载的描述
        request.setDescription(description);

        // 设置可见的MIME类型
        request.setMimeType("application/vnd.android.package-archive");

        // 获取下载管理器服务的实例
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // 将下载请求加入下载队列
        long downloadId = downloadManager.enqueue(request);

        return downloadId; // 返回下载ID，可以用来查询下载状态
    }
}
