/*
 * Every overload ends in the four-argument create, which chooses the base URL, lets
 * RetrofitProvider.resolveHost map it through the host setting, and builds the service from the
 * Retrofit instance for the result; createService and newService add nothing to it.
 */
package app.dispatch;

import app.retrofit.RetrofitProvider;

/**
 * Creates the app's Retrofit service interfaces. Each call names the service's URL, the key of the
 * host setting it is served from, and a fallback URL; the host setting
 * (RetrofitProvider.resolveHost) decides which server answers.
 */
public final class ServiceFactory {

    public static final ServiceFactory instance = new ServiceFactory();

    private ServiceFactory() {
    }

    public static <T> T create(String url, String hostKey, String fallbackUrl, Class<T> service) {
        // Only a null url falls back; an empty one is passed on as is.
        String base = url != null ? url : fallbackUrl;
        return RetrofitProvider.getRetrofit(RetrofitProvider.resolveHost(hostKey, base)).create(service);
    }

    public static <T> T createService(String url, String hostKey, String fallbackUrl, Class<T> service) {
        return create(url, hostKey, fallbackUrl, service);
    }

    public static <T> T newService(String url, String hostKey, String fallbackUrl, Class<T> service) {
        return create(url, hostKey, fallbackUrl, service);
    }

    public static <T> T create(String url, String hostKey, Class<T> service) {
        // The url serves as its own fallback here.
        return create(url, hostKey, url, service);
    }
}
