/*
 * Builds a TLS socket factory and its matching X509TrustManager from the platform's default trust
 * store. OkHttp needs both together, and any setup error is rethrown as IllegalStateException.
 */
package com.zenlanor.abeachpatrolassistant.network.okhttp.https;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @Description: Https证书: the platform's trusted certificates, as OkHttp's sslSocketFactory takes them.
 */

public class CustomHttpsTrust {

    public SSLSocketFactory sSLSocketFactory;
    public X509TrustManager x509TrustManager;

    public CustomHttpsTrust() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust anchors.
            factory.init((KeyStore) null);
            // Uses only the first trust manager returned.
            x509TrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers means no client certificate is offered, and a null random source
            // uses the default.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
