/*
 * Receives the install referrer setup result and reports it to TimingTracker under the given
 * request code. On OK it reports the referrer URL and the click and install-begin times in
 * seconds; otherwise it reports a status name. The connection is ended after every setup result,
 * so each client is used for one read.
 */
package app.startup

import app.analytics.TimingTracker
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerListener(private val referrerClient: InstallReferrerClient, private val requestCode: Int) : InstallReferrerStateListener {

    /**
     * A disconnect is ignored, and no reconnect is attempted.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(pResponseCode: Int) {
        // Any other response code stops no timer here but still reaches endConnection.
        when (pResponseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val response = referrerClient.installReferrer
                val referrerUrl = response.installReferrer
                val referrerClickTime = response.referrerClickTimestampSeconds
                val appInstallTime = response.installBeginTimestampSeconds
                TimingTracker.stopWithReferrer(requestCode, referrerUrl, referrerClickTime.toString(), appInstallTime.toString())
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                TimingTracker.stop(requestCode, "NOT_SUPPORTED")
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                TimingTracker.stop(requestCode, "SERVICE_UNAVAILABLE")
            }
        }
        referrerClient.endConnection()
    }
}
