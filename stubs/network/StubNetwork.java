// Stand-in network helper for the library stand-ins: the stickers.server redirect and a plain fetch.
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class StubNetwork {
    // With stickers.server set, swaps the URL's scheme, host and port for it, keeping path and query.
    public static String redirect(String url) {
        String server = System.getProperty("stickers.server");
        int s = url.indexOf("://");
        if (server == null || server.isEmpty() || s < 0) return url;
        int p = s + 3;
        while (p < url.length() && "/?#".indexOf(url.charAt(p)) < 0) p++;
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        return server + url.substring(p);
    }

    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(redirect(url)).openConnection();
        try {
            int code = c.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + c.getURL());
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            c.disconnect();
        }
    }
}
