// Stand-in for PRDownloader's DefaultExecutorSupplier: the download executor.
package com.downloader.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {
    public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "download-stand-in");
        t.setDaemon(true);
        return t;
    });
}
