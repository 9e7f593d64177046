/*
 * X509 trust manager that WelcomePageActivity.downloadApk installs in a TLS context for https
 * downloads. The constructor looks up the platform default X509TrustManager once, and all three
 * methods pass their work to it. If the lookup fails, both check methods throw
 * CertificateException through platformManager, and getAcceptedIssuers returns an empty array. No
 * state changes after construction.
 */
package cn.com.misano.android.activity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check is handed to the platform's default X509 trust manager.
 */
final class DefaultTrustManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate [] chain, String authType) throws CertificateException {
        // A client check fails the same way as a server check when no platform manager was found.
        platformManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate [] chain, String authType) throws CertificateException {
        // Throws CertificateException if no platform manager was found, so the server is then
        // refused.
        platformManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Without a platform manager this returns an empty array rather than null.
        return defaultManager != null ? defaultManager.getAcceptedIssuers() : new X509Certificate[0];
    }

    final WelcomePageActivity activity;

    // the platform's trust manager, which does the actual certificate checks
    private final X509TrustManager defaultManager;
    
    DefaultTrustManager(WelcomePageActivity welcomepageactivity) {
        activity = welcomepageactivity;
        // Looked up once per instance; the result is null if the lookup fails.
        defaultManager = findDefaultManager();
    }

    /**
     * This is the single guard for both check methods. It turns a missing platform manager into a
     * CertificateException, the type those methods declare, so callers see an ordinary trust
     * failure.
     */
    private X509TrustManager platformManager() throws CertificateException {
        if (defaultManager == null) {
            throw new CertificateException("No default trust manager");
        }
        return defaultManager;
    }

    /**
     * Initialising with a null KeyStore makes the factory use the system's default trust store.
     * The first X509TrustManager it returns is used.
     */
    private static X509TrustManager findDefaultManager() {
        try {
            // getDefaultAlgorithm gives the platform's default algorithm name, so no algorithm
            // string is hard-coded here.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // getTrustManagers may return managers of several kinds, and the ones that are not
            // X509 are skipped. If none is X509, the loop ends and the method returns null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // On failure this falls through to null.
            e.printStackTrace();
        }
        return null;
    }
}
