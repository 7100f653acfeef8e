// Stand-in for PRDownloader's DownloadRunnable: fetches the URL into dir/name, then tells the listener on the main thread.
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import network.StubNetwork;

public class DownloadRunnable implements Runnable {
    private final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.status = Status.RUNNING;
        IOException failure = null;
        try {
            byte[] bytes = StubNetwork.fetch(request.url);
            // The whole body is written straight to dir/name in one go, whereas PRDownloader
            // streams into a temporary file and renames it when done.
            try (FileOutputStream out = new FileOutputStream(new File(request.dirPath, request.fileName))) {
                out.write(bytes);
            }
            request.status = Status.COMPLETED;
        } catch (IOException e) {
            failure = e;
            request.status = Status.FAILED;
        }
        DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
        Error error = failure == null ? null : new Error(failure);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.onDownloadListener == null) return;
            if (error == null) request.onDownloadListener.onDownloadComplete(); else request.onDownloadListener.onError(error);
        });
    }
}
