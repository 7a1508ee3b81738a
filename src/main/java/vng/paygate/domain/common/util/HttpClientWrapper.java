package vng.paygate.domain.common.util;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.TrustAllStrategy;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientWrapper {

    /**
     * Returns a client over the same connection manager and params whose https scheme trusts any
     * certificate, self-signed ones included, and does not check the host name.
     */
    public static HttpClient wrapClient(HttpClient base) throws IOException {
        try {
            SSLSocketFactory ssf = new SSLSocketFactory(TrustAllStrategy.INSTANCE, SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            ClientConnectionManager ccm = base.getConnectionManager();
            ccm.getSchemeRegistry().register(new Scheme("https", 443, ssf));
            return new DefaultHttpClient(ccm, base.getParams());
        } catch (GeneralSecurityException ex) {
            throw new IOException("Can't create SSL socket factory", ex);
        }
    }
}
