// Stand-in for PRDownloader's DownloadRequestQueue: requests by id and a sequence counter.
package d.d.h;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b {
    private static b instance;

    public final Map<Integer, d.d.i.a> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static synchronized b a() {
        if (instance == null) instance = new b();
        return instance;
    }
}
