/*
 * Runs N7Http against a local HTTP server whose reply echoes the method, raw query and body. Each
 * assertion therefore shows how N7Http built the request, how it reports a failure and how its
 * threaded calls deliver the reply.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class N7HttpTest extends AppTest {

    private HttpServer server;
    private String url;

    /** A local server: GET answers its query, POST its form body, /missing is 404. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                for (int b; (b = in.read()) != -1; ) body.write(b);
                // A request with no query gives the word null, and an empty body leaves a trailing
                // space.
                String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body;
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPost() {
        assertEquals("GET a=1&b=2 ", N7Http.get(url + "/q", "a=1&b=2"));
        // GET puts the params in the query with an empty body; POST sends them as the body with no
        // query.
        assertEquals("POST null a=1&b=2", N7Http.post(url + "/f", "a=1&b=2"));
    }

    @Test
    public void failuresAreErrorStrings() {
        // A 404 yields ERROR Unexpected:, then the params, a bar and the response's text, instead
        // of an exception.
        assertEquals("ERROR Unexpected:a=1&b=2|Response{protocol=http/1.1, code=404, message=Not Found, url="
                + url + "/missing?a=1&b=2}", N7Http.get(url + "/missing", "a=1&b=2"));
        // A POST of a lone a also comes back as an error string that starts with its params.
        assertTrue(N7Http.post(url + "/f", "a").startsWith("ERROR Unexpected:a|"));
    }

    @Test
    public void threadedGetsReply() throws Exception {
        // The callback runs on another thread, so the reply goes through a queue that waits up to
        // ten seconds.
        final BlockingQueue<String> got = new ArrayBlockingQueue<String>(1);
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("a", "1");
        N7Http.JThread_get(url + "/q", map, new N7Http.GetCallBack() {
            public void callback(String ret) {
                got.add(ret);
            }
        });
        assertEquals("GET a=1 ", got.poll(10, TimeUnit.SECONDS));

        N7Http.thread_get(url + "/q", "b=2");
        // thread_get answers the script instead, so the test polls the engine's log up to 100
        // times at 100 ms each; the reply body arrives Base64-encoded without line breaks.
        for (int i = 0; i < 100 && js().isEmpty(); i++) Thread.sleep(100);
        assertEquals(Arrays.asList("N7HttpToJava.java_get_response('"
                + Base64.encodeToString("GET b=2 ".getBytes(), Base64.NO_WRAP) + "')"), js());
    }
}
