/*
 * Builds an ApacheHttpTransport whose https connections are checked against the certificate trust
 * store from GoogleUtils, by assembling the HTTP client piece by piece. Schemes are registered on
 * a pooled connection manager, request and response interceptor chains are collected, and
 * registries of auth schemes and cookie specs are filled. Construction runs in dependency order
 * because each stage is a constructor argument of the next: the connection manager goes into
 * MainExec, MainExec into ProtocolExec, and all parts into InternalClient.
 */
package com.google.api.client.googleapis.apache;

import androidx.appcompat.widget.k_2;

import app.common.AppContextHolder;
import auth.BasicSchemeFactory;
import auth.DigestSchemeFactory;
import auth.KerberosSchemeFactory;
import auth.NegotiateSchemeFactory;
import auth.NtlmSchemeFactory;

import client.ClientBuilder;
import client.ConnectionManagerCloser;
import client.CookieStore;
import client.CredentialsStore;
import client.DefaultReuseStrategy;
import client.InternalClient;
import client.ProxyAuthStrategy;
import client.TargetAuthStrategy;

import com.android.billingclient.api.j0_2;
import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.util.SslUtils;

import conn.ApacheClientConnectionManager;
import conn.ProxyRoutePlanner;

import cookie.DefaultCookieSpec;
import cookie.IgnoreCookieSpec;
import cookie.NetscapeCookieSpec;
import cookie.StandardCookieSpec;

import execution.MainExec;
import execution.ProtocolExec;

import http.ConnectionReuseStrategy;
import http.HttpRequestInterceptor;

import interceptor.AcceptEncodingInterceptor;
import interceptor.AddCookiesInterceptor;
import interceptor.AuthCacheInterceptor;
import interceptor.ConnectionControlInterceptor;
import interceptor.ContentEncodingInterceptor;
import interceptor.DefaultHeadersInterceptor;
import interceptor.ExpectContinueInterceptor;
import interceptor.ProcessCookiesInterceptor;

import java.io.IOException;
import java.net.ProxySelector;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import protocol.ChainBuilder;
import protocol.ContentLengthInterceptor;
import protocol.HttpProcessor;
import protocol.RequestExecutor;
import protocol.TargetHostInterceptor;
import protocol.UserAgentInterceptor;

import registry.RegistryBuilder;
import registry.RegistryMap;

import scheme.HttpScheme;

import security.KeyManagerProvider;
import security.TrustManagerProvider;

import ssl.SslSocketFactory;
import ssl.SslSocketLayerFactory;

import utils.FileUtils;

import version.VersionInfo;

public final class GoogleApacheHttpTransport {
    public static ApacheHttpTransport newTrustedTransport()
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Unit for the connection time-to-live handed to the connection manager together with the
        // scheme registry.
        TimeUnit maxTimeToLive = TimeUnit.MILLISECONDS;
        HashMap map = new HashMap<>();
        HttpScheme httpScheme = HttpScheme.INSTANCE;
        j0_2.l("http", "ID");
        Locale locale = Locale.ROOT;
        // Keys are lower-cased under Locale.ROOT so the result does not depend on the device
        // locale.
        map.put("http".toLowerCase(locale), httpScheme);
        Object layerFactory = SslSocketFactory.DEFAULT_LAYER_FACTORY;
        SSLContext sslContext = k_2.a();
        KeyManagerProvider trustManagers = TrustManagerProvider.getDefault();
        SslSocketLayerFactory sslLayerFactory = new SslSocketLayerFactory(trustManagers);
        // The TLS context is initialised with the trust store from GoogleUtils and a PKIX trust
        // manager factory, so https connections built from it validate servers against that store.
        KeyStore certificateTrustStore = GoogleUtils.getCertificateTrustStore();
        SSLContext tlsSslContext = SslUtils.getTlsSslContext();
        SslUtils.initSslContext(tlsSslContext, certificateTrustStore, SslUtils.getPkixTrustManagerFactory());
        SslSocketFactory sslSocketFactory = new SslSocketFactory(tlsSslContext, sslLayerFactory);
        j0_2.l("https", "ID");
        // Only http and https are registered, so a request to any other scheme has no socket
        // factory to use.
        map.put("https".toLowerCase(locale), sslSocketFactory);
        RegistryMap registryMap = new RegistryMap<>(map);
        // This one manager is shared by MainExec, InternalClient and the ConnectionManagerCloser
        // placed in closeables.
        ApacheClientConnectionManager apacheClientConnectionManager = new ApacheClientConnectionManager(registryMap, maxTimeToLive);
        apacheClientConnectionManager.pool.validateAfterInactivity = -1;
        KeyManagerProvider tlsTrustManagers = TrustManagerProvider.getDefault();
        SslSocketLayerFactory tlsLayerFactory = new SslSocketLayerFactory(tlsTrustManagers);
        new SslSocketFactory(tlsSslContext, tlsLayerFactory);
        TimeUnit connectionTimeUnit = TimeUnit.MILLISECONDS;
        ProxySelector proxySelector = ProxySelector.getDefault();
        // Routes come from the JVM default ProxySelector, so system-wide proxy settings are
        // honoured.
        ProxyRoutePlanner routePlanner = new ProxyRoutePlanner(null, proxySelector);
        KeyManagerProvider cookieTrustManagers = TrustManagerProvider.getDefault();
        RequestExecutor requestExecutor = new RequestExecutor();
        // Reuse is on unless http.keepAlive is set to something other than "true", compared
        // ignoring case; a missing property defaults to "true".
        ConnectionReuseStrategy reuseStrategy = "true".equalsIgnoreCase(System.getProperty("http.keepAlive", "true"))
                ? DefaultReuseStrategy.INSTANCE : FileUtils.NO_REUSE_STRATEGY;
        TargetAuthStrategy targetAuthStrategy = TargetAuthStrategy.INSTANCE;
        ProxyAuthStrategy proxyAuthStrategy = ProxyAuthStrategy.INSTANCE;
        String property = System.getProperty("http.agent");
        // The http.agent system property wins; only when it is absent is the agent derived from
        // ClientBuilder's version information.
        String userAgent = property == null ? VersionInfo.userAgentFor(ClientBuilder.class) : property;
        // The processor given to MainExec carries only target host and User-Agent interceptors and
        // no response interceptors.
        HttpRequestInterceptor[] proxyInterceptors = {new TargetHostInterceptor(), new UserAgentInterceptor(userAgent)};
        HttpProcessor proxyProcessor = new HttpProcessor(proxyInterceptors, null);
        MainExec mainExec = new MainExec(requestExecutor, apacheClientConnectionManager, reuseStrategy,
                proxyProcessor, targetAuthStrategy, proxyAuthStrategy);
        // Request interceptors run in the order they are added; duplicates are rejected.
        HttpRequestInterceptor[] defaultInterceptors = {new DefaultHeadersInterceptor(), new ContentLengthInterceptor(),
                new TargetHostInterceptor(), new ConnectionControlInterceptor(), new UserAgentInterceptor(userAgent),
                new ExpectContinueInterceptor()};
        // Requests pass the six defaults first, then cookies, accept-encoding and auth cache, in
        // the order appended.
        ChainBuilder requestChain = new ChainBuilder<>();
        // The bound 6 equals the array length; null entries are skipped, not added.
        for (int i = 0; i < 6; i++) {
            HttpRequestInterceptor requestInterceptor = defaultInterceptors[i];
            if (requestInterceptor != null) {
                requestChain.ensureUnique(requestInterceptor);
                requestChain.chain.addLast(requestInterceptor);
            }
        }
        AddCookiesInterceptor addCookiesInterceptor = new AddCookiesInterceptor();
        requestChain.ensureUnique(addCookiesInterceptor);
        requestChain.chain.addLast(addCookiesInterceptor);
        AcceptEncodingInterceptor acceptEncodingInterceptor = new AcceptEncodingInterceptor();
        requestChain.ensureUnique(acceptEncodingInterceptor);
        requestChain.chain.addLast(acceptEncodingInterceptor);
        AuthCacheInterceptor authCacheInterceptor = new AuthCacheInterceptor();
        requestChain.ensureUnique(authCacheInterceptor);
        requestChain.chain.addLast(authCacheInterceptor);
        ProcessCookiesInterceptor processCookiesInterceptor = new ProcessCookiesInterceptor();
        // Responses pass cookie processing first, then content decoding.
        ChainBuilder responseChain = new ChainBuilder<>();
        responseChain.ensureUnique(processCookiesInterceptor);
        responseChain.chain.addLast(processCookiesInterceptor);
        ContentEncodingInterceptor contentEncodingInterceptor = new ContentEncodingInterceptor(0);
        responseChain.ensureUnique(contentEncodingInterceptor);
        responseChain.chain.addLast(contentEncodingInterceptor);
        LinkedList requestItems = requestChain.chain;
        // Copies the chains into new lists, so later changes to either builder would not reach the
        // HttpProcessor.
        LinkedList requestList = new LinkedList<>(requestItems);
        LinkedList responseItems = responseChain.chain;
        LinkedList responseList = new LinkedList<>(responseItems);
        HttpProcessor httpProcessor = new HttpProcessor(requestList, responseList);
        // ProtocolExec gets the full request and response processor, while MainExec keeps only the
        // proxy processor built earlier.
        ProtocolExec protocolExec = new ProtocolExec(mainExec, httpProcessor);
        // register takes the factory first and its name second; the collected items map is then
        // wrapped in a RegistryMap for lookup by name.
        RegistryBuilder authSchemeBuilder = new RegistryBuilder<>();
        authSchemeBuilder.register(new BasicSchemeFactory(), "Basic");
        authSchemeBuilder.register(new DigestSchemeFactory(), "Digest");
        authSchemeBuilder.register(new NtlmSchemeFactory(), "NTLM");
        authSchemeBuilder.register(new NegotiateSchemeFactory(), "Negotiate");
        authSchemeBuilder.register(new KerberosSchemeFactory(), "Kerberos");
        HashMap authSchemeItems = authSchemeBuilder.items;
        RegistryMap authSchemeRegistry = new RegistryMap<>(authSchemeItems);
        // All cookie specs here share cookieTrustManagers; the standard and strict specs differ
        // only by their first constructor argument, 2 against 1.
        DefaultCookieSpec defaultCookieSpec = new DefaultCookieSpec(cookieTrustManagers);
        StandardCookieSpec standardCookieSpec = new StandardCookieSpec(2, cookieTrustManagers);
        StandardCookieSpec strictCookieSpec = new StandardCookieSpec(1, cookieTrustManagers);
        RegistryBuilder cookieSpecBuilder = new RegistryBuilder<>();
        cookieSpecBuilder.register(defaultCookieSpec, "default");
        // One default spec instance is registered under three names: default, best-match and
        // compatibility.
        cookieSpecBuilder.register(defaultCookieSpec, "best-match");
        cookieSpecBuilder.register(defaultCookieSpec, "compatibility");
        cookieSpecBuilder.register(standardCookieSpec, "standard");
        cookieSpecBuilder.register(strictCookieSpec, "standard-strict");
        cookieSpecBuilder.register(new NetscapeCookieSpec(), "netscape");
        cookieSpecBuilder.register(new IgnoreCookieSpec(), "ignoreCookies");
        HashMap cookieSpecItems = cookieSpecBuilder.items;
        RegistryMap cookieSpecRegistry = new RegistryMap<>(cookieSpecItems);
        // Each call creates its own cookie and credentials stores, so separately built transports
        // share neither.
        CookieStore cookieStore = new CookieStore();
        CredentialsStore credentialsStore = new CredentialsStore();
        // Sized for its single entry, the closer for the shared connection manager.
        ArrayList closeables = new ArrayList<>(1);
        closeables.add(new ConnectionManagerCloser(apacheClientConnectionManager));
        InternalClient client = new InternalClient(protocolExec, apacheClientConnectionManager, routePlanner,
                cookieSpecRegistry, authSchemeRegistry, cookieStore, credentialsStore, closeables);
        // Each call builds a separate pool and client, all wrapped in the returned transport.
        return new ApacheHttpTransport(client);
    }

    /**
     * Private so the class is used only through its static method.
     */
    private GoogleApacheHttpTransport() {
    }
}
