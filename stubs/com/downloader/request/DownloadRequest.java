// Stand-in for PRDownloader's DownloadRequest, its fields as the caller fills them in.
package com.downloader.request;

import com.downloader.OnDownloadListener;
import com.downloader.Status;

import java.util.concurrent.Future;

public class DownloadRequest {
    public String url, dirPath, fileName;
    public OnDownloadListener onDownloadListener;
    public int downloadId;
    public volatile Status status;
    public int sequenceNumber;
    public Future<?> future;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
