// Stand-in for PRDownloader's DefaultExecutorSupplier: the download executor.
package d.d.e;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
    public final ExecutorService a = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "download-stand-in");
        t.setDaemon(true);
        return t;
    });
}
