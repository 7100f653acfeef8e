// Stand-in for PRDownloader.initialize: sets up the download queue and executor once.
package com.downloader;

import android.content.Context;

import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;

public class PRDownloader {
    public static void initialize(Context context) {
        Core.getInstance();
        DownloadRequestQueue.getInstance();
    }
}
