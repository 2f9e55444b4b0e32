package app.base.util.net;

import javax.net.ssl.SSLSocketFactory;

import app.http.SystemTrustManager;

/**
 * The TLS socket factory of the app's image client: the one the backend client uses (platform
 * trust).
 */
public final class SslSocketFactoryProvider {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final SSLSocketFactory getSocketFactory() {
            return SystemTrustManager.sslFactoryHolder.createSocketFactory();
        }
    }
}
