// Stand-in for PRDownloader's DownloadRequestQueue: requests by id and a sequence counter.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {
    private static DownloadRequestQueue instance;

    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) instance = new DownloadRequestQueue();
        return instance;
    }
}
