/*
 * Turns connectivity broadcasts into a network-kind pair and forwards it to web views. onReceive
 * reacts only to the connectivity action: it classifies the active network with parseNetworkInfo
 * and hands the pair to the listener's callback. With no listener, nothing is sent.
 */
package app.quaterio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import app.jsbridge.JsBridgeService
import logging.LogConfig
import java.util.Arrays

class NetworkStateReceiver(var listener: NetworkChangeListener?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val pair = parseNetworkInfo(connectivityManager.activeNetworkInfo)

            listener?.let {
                (it as NetworkChangeMonitor).callback?.let { callback ->
                    (callback as JsBridgeService).dispatchToWebViews(it, pair)
                }
            }
        }
    }


    interface NetworkChangeListener

    companion object {

        /**
         * 获取当前活跃的网络名称
         */
        @JvmStatic
        fun parseNetworkInfo(info: NetworkInfo?): KeyValuePair {

            val pair = KeyValuePair()

            // A null or disconnected network yields NONE.
            if (info == null || !info.isConnected) {
                pair.key = "NONE"
            } else {

                if (info.type != ConnectivityManager.TYPE_WIFI) {

                    pair.value =  info.subtypeName

                    // Known subtypes map to 2G, 3G or 4G; for example, HSPA gives key 3G with the
                    // subtype name as the value.
                    when (info.subtype) {

                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN
                        , TelephonyManager.NETWORK_TYPE_GSM -> pair.key = ("2G")

                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA
                        , TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> pair.key = "3G"

                        // 19 为 SDK 未公开的 LTE_CA
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> pair.key = "4G"

                        else -> pair.key = when {
                            // An unlisted subtype falls back to its name: TD-SCDMA, WCDMA or
                            // CDMA2000 count as 3G, and anything else is UNKNOWN.
                            pair.value.equals("TD-SCDMA", ignoreCase = true) || pair.value.equals("WCDMA", ignoreCase = true) || pair.value.equals("CDMA2000", ignoreCase = true) -> "3G"
                            else -> "UNKNOWN"
                        }
                    }
                } else {
                    pair.key = "WIFI"
                }
            }

            val args = arrayOf<Any?>(pair.key, pair.value)

            if (LogConfig.level <= 2 && args.isNotEmpty()) {
                val argsCopy = Arrays.copyOf(args, args.size)
                String.format("Network[%s:%s] activated", *argsCopy)
            }

            return pair
        }
    }
}
