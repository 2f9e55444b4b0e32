/*
 * Checks that a TLS session's certificate matches the requested host by delegating to the
 * platform's default HttpsURLConnection verifier, the same check that
 * SystemTrustManager.SystemHostnameVerifier makes.
 */
package app.ssl;

import com.pelritec.enter.BaseApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AppHostnameVerifier implements HostnameVerifier {

    public final BaseApplication application;

    public AppHostnameVerifier(BaseApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
