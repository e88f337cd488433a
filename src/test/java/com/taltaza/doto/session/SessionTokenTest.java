package com.taltaza.doto.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.taltaza.doto.TestSupport;
import com.taltaza.doto.api.ApiFactory;
import com.taltaza.doto.api.DotoApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The token round trip: saveToken stores it encrypted, getToken reads it back, and every
 * API request carries the stored token (or the default one) in X-Duotu-Token; an answer that isn't
 * JSON fails the call.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {
    private HttpServer server;
    /**
     * Written on the server's thread, read on the test's.
     */
    private volatile String sentToken;
    private SessionStore store;
    /**
     * May be changed by a test before the server thread reads it.
     */
    private volatile String answer = "{\"docs\":[],\"pagination\":\"0\"}";

    @Before
    public void setUp() throws IOException {
        // Points the shared prefs at this test's fresh app, for getInstance() too.
        store = new SessionStore();
        // Records the token header on the port the settings name and answers `answer`, an empty page
        // unless the test sets another.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", TestSupport.BACKEND_PORT), 0);
        server.createContext("/", exchange -> {
            // Recorded before the response is sent, so it is set by the time the blocking call
            // returns.
            sentToken = exchange.getRequestHeaders().getFirst("X-Duotu-Token");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Ends the exchange once the fixed-length body is written.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String tokenSentByApi() {
        DotoApi api = ApiFactory.createApi(DotoApi.class);
        // Blocks until the answer arrives, and sentToken is set before that.
        api.getFeatured(20, "0").toBlocking().first();
        return sentToken;
    }

    @Test
    public void savedTokenReadsBackAndIsSent() {
        store.saveToken("token-42");

        // The raw preference the token is kept under, here "deviceId". It must not hold the token
        // in plain text.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .getString("deviceId", "");
        assertFalse(stored.contains("token-42"));
        assertEquals("token-42", SessionStore.getInstance().getToken());
        assertEquals("token-42", tokenSentByApi());
    }

    @Test
    public void nothingSavedReadsNullAndDefaultTokenIsSent() {
        assertNull(SessionStore.getInstance().getToken());
        // With nothing saved, requests still carry a header: the default token.
        assertEquals("YOUR_DEFAULT_TOKEN", tokenSentByApi());
    }

    @Test
    public void anAnswerThatIsNotJsonFailsTheCall() {
        answer = "<html>busy</html>";
        try {
            ApiFactory.<DotoApi>createApi(DotoApi.class).getFeatured(20, "0").toBlocking().first();
            fail("a page that can't be read was taken as a result");
        } catch (RuntimeException expected) {
            // The blocking call rethrows the parse failure wrapped in a RuntimeException, with the
            // IOException as its cause.
            assertTrue(expected.getCause() instanceof IOException);
        }
    }
}
