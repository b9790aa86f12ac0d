/*
 * Starts a JDK HttpServer on a loopback port and checks HttpTools against it. The server answers
 * each request with one line built from what it received. Each assertion therefore reads how
 * HttpTools put the method, query, header, content type and body on the wire. All tests share the
 * one server, started before them and stopped after; they cover every verb, error statuses, an
 * asynchronous call and JSON request bodies.
 */
package com.github.braretra.toolkit.core.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpToolsTest {

    private static final Map<String, String> HEADERS = Collections.singletonMap("X-T", "yes");

    private static HttpServer server;
    private static String base;

    /**
     * Answers each request with one line: method, query, X-T header, content type and body.
     */
    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system choose a free port, which is read back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] chunk = new byte[1024];
                // Reads in 1 KB chunks until read returns -1 at end of stream.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    body.write(chunk, 0, n);
                }
            }
            // Fields are joined by single spaces. A missing query or header prints as "null", and
            // an empty body leaves a trailing space.
            String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-T") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8");
            byte[] answer = line.getBytes(StandardCharsets.UTF_8);
            // Only the path /missing answers 404, which drives the error path. The body length is
            // sent up front.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /**
     * Closing the Response in try-with-resources releases it after string() has read the whole
     * body.
     */
    private static String call(HttpMethod method, String url, Map<String, Object> params) throws IOException {
        try (Response response = HttpTools.request(method, url, params, HEADERS)) {
            return response.body().string();
        }
    }

    @Test
    void everyVerbCarriesParamsAndHeaders() throws IOException {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", 1);
        params.put("r", "b");
        // GET puts the parameters in the query in map order; LinkedHashMap keeps q before r. There
        // is no content type and the body is empty.
        assertEquals("GET q=1&r=b yes null ", call(HttpMethod.GET, "http://" + base + "/p", params));
        // The parameters are added after an existing query with '&'.
        assertEquals("GET x=1&q=1&r=b yes null ", call(HttpMethod.GET, "http://" + base + "/p?x=1", params));
        // Values are form-encoded: the space becomes '+' and '&' becomes "%26", giving "a+b%26c".
        assertEquals("GET q=a+b%26c yes null ", call(HttpMethod.GET, "http://" + base + "/p", Collections.singletonMap("q", "a b&c")));
        // POST, PUT and DELETE send the parameters as a JSON object with the UTF-8 JSON content
        // type, and add no query.
        assertEquals("POST null yes application/json; charset=utf-8 {\"q\":1,\"r\":\"b\"}", call(HttpMethod.POST, base + "/p", params));
        assertEquals("PUT null yes application/json; charset=utf-8 {\"q\":1,\"r\":\"b\"}", call(HttpMethod.PUT, base + "/p", params));
        assertEquals("DELETE null yes application/json; charset=utf-8 {\"q\":1,\"r\":\"b\"}", call(HttpMethod.DELETE, base + "/p", params));
    }

    @Test
    void failuresThrowHttpRequestException() {
        HttpTools.HttpRequestException missing = assertThrows(HttpTools.HttpRequestException.class,
                () -> HttpTools.request("http://" + base + "/missing"));
        // The message joins the host and path, the status code and the reason phrase with colons.
        assertEquals("127.0.0.1/missing:404:Not Found", missing.getMessage());
        // A null method is also reported as HttpRequestException.
        assertThrows(HttpTools.HttpRequestException.class, () -> HttpTools.request(null, "http://" + base + "/p"));
    }

    @Test
    void asyncCallReachesItsCallback() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // The callback completes the future, and the 5 s wait below bounds a call that never
        // answers.
        HttpTools.excuteRequest(HttpTools.newRequestBuilder("http://" + base + "/a?k=v").build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer.complete(response.body().string());
            }
        });
        // No headers are given here, so X-T and Content-Type both print as null.
        assertEquals("GET k=v null null ", answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    void jsonRequestBodies() throws IOException {
        assertEquals("{\"a\":1}", text(HttpTools.newJsonRequestBody("{\"a\":1}")));
        assertEquals("[1]", text(HttpTools.newJsonRequestBody("[1]".getBytes(StandardCharsets.UTF_8))));
        assertEquals("{\"a\":1}", text(HttpTools.newJsonRequestBody(Collections.singletonMap("a", 1))));
        // A null body is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> HttpTools.newJsonRequestBody(null));
    }

    private static String text(RequestBody body) throws IOException {
        // Every JSON body must carry the MDEIA_TYPE_JSON_UTF_8 media type. Writing the body into
        // an okio Buffer reads back exactly the bytes it sends.
        assertEquals(HttpTools.MDEIA_TYPE_JSON_UTF_8, body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
