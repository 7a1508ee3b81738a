/*
 * Sends an HTTP POST carrying user and token headers, read from config/environment.properties, to
 * a given URL and returns the response body as a string. Both methods take the same steps: load
 * the properties, set the connect and read timeouts, pick a client, post, and read the body only
 * on status 200. The first method wraps the client for https. The second also routes the request
 * through a proxy. Failures before or after the call come back as strings starting with "5000||",
 * while I/O errors are logged and rethrown. Each call builds its own client and shuts its
 * connection manager down before returning.
 */
package vng.paygate.domain.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientUtils {
    private final static Logger log = LoggerFactory.getLogger(HttpClientUtils.class.getName());

    /**
     * Returns the body on 200, an empty string when a 200 carries no entity or reading it fails,
     * or a "5000||" message otherwise.
     */
    public static String invokeURL(String URL) throws IOException {
        HttpParams params = new BasicHttpParams();
        // Two minutes by default, kept when the timeout property is absent or not an integer,
        // because Integer.parseInt throws NumberFormatException both for null and for text like
        // "2m".
        int timeoutInMilliSecond = 120000;
        //step 1: load client properties
        Properties properties = FileUtils.loadWsClientURL("config/environment.properties");
        // A null result is how the loader reports failure; the method returns before any client
        // exists, so nothing needs shutting down.
        if (properties == null) {
            log.info("Can't load config environment.properties");
            return "5000||Invoke url failed";
        }

        //step 2: get timeout config
        try {
            timeoutInMilliSecond = Integer.parseInt(properties.getProperty("timeout"));
        } catch (NumberFormatException nfe) {
            log.error("Can't read timeout config", nfe);
        }
        log.debug("Connetion timeout read from config : " + timeoutInMilliSecond);
        /*Set the timeout in milliseconds until a connection is established.*/
        HttpConnectionParams.setConnectionTimeout(params, timeoutInMilliSecond);
        /*Set the default socket timeout (SO_TIMEOUT) in milliseconds
        which is the timeout for waiting for data*/
        HttpConnectionParams.setSoTimeout(params, timeoutInMilliSecond);

        // Built from params so both timeouts apply; each call gets its own client, closed in the
        // finally block.
        HttpClient httpClient = new DefaultHttpClient(params);
        String message = "";

        try {
            //check if the connect is https protocol and wrap the client
            String protocol = StringUtils.substringBefore(URL, ":");
            if (protocol == null || protocol.equals("")) {
                return "5000||Invalid URL";
            } else {
                if (protocol.equals("https")) {
                    httpClient = HttpClientWrapper.wrapClient(httpClient);
                }
            }

            HttpPost httpPost = new HttpPost(URL);
            String username = properties.getProperty("123pay.header.user");
            String key = properties.getProperty("123pay.header.token");
            log.debug("Username Header : {}", username);

            httpPost.addHeader("username", username);
            httpPost.addHeader("token", key);

            // Connect and read timeouts surface here as IOException subclasses and reach the catch
            // below.
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            log.info("HTTP response code after invoke URL : " + statusCode);
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream instream = entity.getContent();
                    try {
                        message = FileUtils.converInputStreamToString(instream);
                    } catch (RuntimeException ex) {
                        // Aborting releases the connection after a failed read; message keeps its
                        // empty value.
                        httpPost.abort();
                        log.error(null, ex);
                    }
                }
            } else {
                // Any non-200 status, including redirects and 204, is reported as failure without
                // reading the body.
                message = "5000||Invoke url failed";
            }
        } catch (IOException ex) {
            log.error("Can't call servlet", ex);
            // Rethrown after logging, so callers see network errors as exceptions rather than
            // "5000||" strings.
            throw ex;
        } finally {
            // Runs on every exit, the early "Invalid URL" return included, and shuts down
            // whichever client httpClient points to at that time, the wrapped one for https.
            httpClient.getConnectionManager().shutdown();
        }
        return message;
    }

    /**
     * Same flow as invokeURL, but the request goes through the proxy at host:port.
     */
    public static String invokeURLProxy(String URL, String host, int port) throws IOException {
        HttpParams params = new BasicHttpParams();
        int timeoutInMilliSecond = 120000;
        //step 1: load client properties
        Properties properties = FileUtils.loadWsClientURL("config/environment.properties");
        if (properties == null) {
            log.info("Can't load config environment.properties");
            return "5000||Invoke url failed";
        }

        //step 2: get timeout config
        try {
            timeoutInMilliSecond = Integer.parseInt(properties.getProperty("timeout"));
        } catch (NumberFormatException nfe) {
            log.error("Can't read timeout config", nfe);
        }
        log.debug("Connetion timeout read from config : " + timeoutInMilliSecond);
        /*Set the timeout in milliseconds until a connection is established.*/
        HttpConnectionParams.setConnectionTimeout(params, timeoutInMilliSecond);
        /*Set the default socket timeout (SO_TIMEOUT) in milliseconds
        which is the timeout for waiting for data*/
        HttpConnectionParams.setSoTimeout(params, timeoutInMilliSecond);

        // Given only a name and a port, HttpHost uses the http scheme to reach the proxy.
        HttpHost proxy = new HttpHost(host, port);
        HttpClient httpClient = new DefaultHttpClient(params);
        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        String message = "";

        try {
            //check if the connect is https protocol and wrap the client
            String protocol = StringUtils.substringBefore(URL, ":");
            if (protocol == null || protocol.equals("")) {
                return "5000||Invalid URL";
            } else {
                if (protocol.equals("https")) {
                    // Wrapping happens after the proxy parameter has been set on the original
                    // client.
                    httpClient = HttpClientWrapper.wrapClient(httpClient);
                }
            }

            HttpPost httpPost = new HttpPost(URL);
            String username = properties.getProperty("123pay.header.user");
            String key = properties.getProperty("123pay.header.token");
            log.debug("Username Header : {}", username);

            httpPost.addHeader("username", username);
            httpPost.addHeader("token", key);

            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            log.info("HTTP response code after invoke URL : " + statusCode);
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream instream = entity.getContent();
                    try {
                        message = FileUtils.converInputStreamToString(instream);
                    } catch (RuntimeException ex) {
                        httpPost.abort();
                        log.error(null, ex);
                    }
                }
            } else {
                message = "5000||Invoke url failed";
            }
        } catch (IOException ex) {
            log.error("Can't call servlet", ex);
            throw ex;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return message;
    }
}
