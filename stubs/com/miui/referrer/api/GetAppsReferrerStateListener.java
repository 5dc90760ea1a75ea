// Stand-in for the listener of Xiaomi's GetApps install-referrer service (a device store's service,
// not served): the AppsFlyer SDK has a class that implements it, and the JVM that runs the app under
// Robolectric must find it to load that SDK. The service's client is not here, so AppsFlyer's own
// check for it finds none and it never connects.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
