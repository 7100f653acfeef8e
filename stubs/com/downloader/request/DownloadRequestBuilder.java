// Stand-in for PRDownloader's DownloadRequestBuilder: url, directory, file name.
package com.downloader.request;

public class DownloadRequestBuilder {
    final String url, dirPath, fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
