/*
 * Provides TLS trust pieces for the OkHttp client in BaseRepository, each of which defers to the
 * platform's own certificate and hostname checks. SystemTrustManager passes each client and server
 * chain check to the default X509TrustManager, which it looks up again on every call.
 * SslSocketFactoryHolder wraps that manager in a TLS SSLContext, and the static sslFactoryHolder
 * is the instance BaseRepository uses. SystemHostnameVerifier likewise delegates to the default
 * HttpsURLConnection verifier.
 */
package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书处理
 */
public final class SystemTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain the platform manager rejects raises its CertificateException, which fails the
        // handshake.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // 系统默认的信任管理器，按系统证书库校验
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising the factory with a null KeyStore makes it use the platform's default
            // trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping the error keeps lookup failures within the CertificateException that the
            // check methods declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public static final class SystemHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static final class SslSocketFactoryHolder {
        public final SSLSocketFactory createSocketFactory() {
            SSLSocketFactory sslSocketFactory = null;
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // This context trusts certificates only through SystemTrustManager. If getInstance
                // or init throws, the exception is dropped and null is returned.
                context.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
                sslSocketFactory = context.getSocketFactory();
            } catch (Exception exception) {
            }
            return sslSocketFactory;
        }
    }

    public static final SslSocketFactoryHolder sslFactoryHolder = new SslSocketFactoryHolder();
}
