/*
 * Tests the API client against a local mock HTTP server. One test queues a canned nested JSON
 * answer, points the client's base URL at the server, and checks both the form-encoded POST it
 * sends and the fields it parses. The other checks that a base URL without a trailing slash is
 * refused. Both tests change the client's shared static settings, so reset puts them back after
 * each test.
 */
package stickers.wastickers.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stickers.wastickers.models.Category;
import stickers.wastickers.models.CategoryResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * JUnit makes a new instance for each test, so this holds the URL in force before that test
     * changes it.
     */
    private final String defaultUrl = ApiClient.Companion.getBaseUrl();

    @After
    public void reset() {
        ApiClient.Companion.setBaseUrl(defaultUrl);
        ApiClient.Companion.setApiInterface(null);
    }

    @Test
    public void postsFormAndReadsNestedAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"result\":{\"datacount\":\"2\",\"category\":["
                    + "{\"cid\":\"7\",\"title\":\"Cats\",\"stikker\":[{\"id\":\"70\",\"title\":\"Tom\",\"Isfree\":\"1\"},{\"id\":\"71\"}]},"
                    + "{\"cid\":\"8\",\"title\":\"Dogs\",\"stikker\":[]}]}}"));
            // Port 0 lets the system choose a free port, and server.url then reports it.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            ApiClient.Companion.setBaseUrl(server.url("/api/").toString());
            // Cleared so that getClient builds the interface again from the base URL just set.
            ApiClient.Companion.setApiInterface(null);

            CategoryResponse body = ApiClient.Companion.getClient().getCategory("x y", "10").execute().body();

            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("/api/apilsthwp", request.getPath());
            // The space in the data argument is sent as %20, not as a plus sign.
            assertEquals("data=x%20y&limit=10", request.getBody().readUtf8());
            assertEquals("2", body.getResult().getDatacount());
            Category cats = body.getResult().getCategory().get(0);
            assertEquals("Cats", cats.getTitle());
            assertEquals(2, cats.getStikker().size());
            assertEquals("Tom", cats.getStikker().get(0).getTitle());
            assertEquals("1", cats.getStikker().get(0).getIsfree());
            assertEquals("71", cats.getStikker().get(1).getId());
            assertEquals(0, body.getResult().getCategory().get(1).getStikker().size());
        }
    }

    @Test
    public void refusesBaseUrlWithoutSlash() {
        ApiClient.Companion.setBaseUrl("http://127.0.0.1:1/api");
        ApiClient.Companion.setApiInterface(null);
        assertThrows(IllegalArgumentException.class, () -> ApiClient.Companion.getClient());
    }
}
