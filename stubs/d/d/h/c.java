// Stand-in for PRDownloader's DownloadRunnable: fetches the URL into dir/name, then tells the listener on the main thread.
package d.d.h;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import d.d.d_2;
import network.StubNetwork;

public class c implements Runnable {
    private final d.d.i.a request;

    public c(d.d.i.a request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.m = d_2.RUNNING;
        IOException failure = null;
        try {
            byte[] bytes = StubNetwork.fetch(request.a_4);
            try (FileOutputStream out = new FileOutputStream(new File(request.b_3, request.c))) {
                out.write(bytes);
            }
            request.m = d_2.COMPLETED;
        } catch (IOException e) {
            failure = e;
            request.m = d_2.FAILED;
        }
        b.a().a.remove(request.l);
        d.d.a error = failure == null ? null : new d.d.a(failure);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.k == null) return;
            if (error == null) request.k.onDownloadComplete(); else request.k.onError(error);
        });
    }
}
