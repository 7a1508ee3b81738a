/*
 * Runs two local partner servers, one plain HTTP and one HTTPS using the key from a PKCS#12 file,
 * and sends requests to them through HttpClientUtils, directly or through a proxy. The checks
 * expect every call to be a POST carrying the username and token headers from the environment
 * settings. Failures never throw; each is turned into a code string: "5000||Invoke url failed" for
 * a non-200 status, "5000||Invalid URL" for an empty URL, and "" for a body that breaks off.
 */
package vng.paygate.domain.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

class HttpClientUtilsTest {

    /**
     * Both servers start once for the class and are stopped in stopPartners.
     */
    private static HttpServer http;
    private static HttpsServer https;

    /**
     * A partner: /pay answers with the method and the headers it got, /fail with status 500, /cut
     * with a body that breaks off before its declared length.
     */
    static void partner(HttpServer server) {
        server.createContext("/pay", exchange -> answer(exchange, 200, exchange.getRequestMethod() + " "
                + exchange.getRequestHeaders().getFirst("username") + " " + exchange.getRequestHeaders().getFirst("token")));
        server.createContext("/fail", exchange -> answer(exchange, 500, "failed"));
        server.createContext("/cut", exchange -> {
            // Declares a 100-byte body but writes only 4 bytes before closing, so the client's
            // read of the body ends early.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write("part".getBytes());
            exchange.getResponseBody().flush();
            exchange.close();
        });
        server.start();
    }

    static void answer(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The status and length have to be sent before the body is written; closing the stream in
        // try-with-resources ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    @BeforeAll
    static void startPartners() throws Exception {
        // Port 0 makes the system choose a free port, which the tests read back with
        // getAddress().getPort().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partner(http);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(DigitalSignatureTest.resource("/partner.pfx")), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source leave the JSSE defaults in place, and the server
        // does not ask the client for a certificate.
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        partner(https);
    }

    @AfterAll
    static void stopPartners() {
        http.stop(0);
        https.stop(0);
    }

    @Test
    void postWithTheHeadersOfEnvironmentProperties() throws Exception {
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        assertEquals("POST paygate-user paygate-token", HttpClientUtils.invokeURL(url + "/pay"));
        // A 500 status becomes a code string rather than an exception.
        assertEquals("5000||Invoke url failed", HttpClientUtils.invokeURL(url + "/fail"));
        // A truncated body gives an empty string, the same result as an empty reply.
        assertEquals("", HttpClientUtils.invokeURL(url + "/cut"));
        // An empty URL is rejected with its own code before any request is made.
        assertEquals("5000||Invalid URL", HttpClientUtils.invokeURL(""));
    }

    @Test
    void postToSelfSignedHttpsPartner() throws Exception {
        String url = "https://127.0.0.1:" + https.getAddress().getPort();
        // The partner's certificate is self-signed, so this passes only because the client does
        // not check the certificate chain.
        assertEquals("POST paygate-user paygate-token", HttpClientUtils.invokeURL(url + "/pay"));
    }

    @Test
    void postThroughProxy() throws Exception {
        // the partner's host does not resolve: only the proxy, which answers itself, is reached
        int proxyPort = http.getAddress().getPort();
        // The local HTTP server plays the proxy: it receives the request for the absolute URL, and
        // the path still selects its /pay context.
        assertEquals("POST paygate-user paygate-token",
                HttpClientUtils.invokeURLProxy("http://partner.invalid/pay", "127.0.0.1", proxyPort));
        assertEquals("5000||Invoke url failed",
                HttpClientUtils.invokeURLProxy("http://partner.invalid/fail", "127.0.0.1", proxyPort));
        assertEquals("5000||Invalid URL", HttpClientUtils.invokeURLProxy("", "127.0.0.1", proxyPort));
    }
}
