/*
 * Hostname verifier built with the welcome page. It hands every call to HttpsURLConnection's
 * default verifier, so it accepts and rejects exactly the hosts that the default does.
 */
package cn.com.misano.android.activity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class HostnameVerifierImpl implements HostnameVerifier {
    
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    final WelcomePageActivity activity;
    
    HostnameVerifierImpl(WelcomePageActivity welcomepageactivity) {
        activity = welcomepageactivity;
    }
}
