/*
 * Caches the device's active network info and names its connection type. The first getNetworkInfo
 * call registers a ConnectivityReceiver for connectivity-change broadcasts, which then keeps the
 * shared activeInfo field current. If registration fails, calls made off the main thread query the
 * system service directly instead. getNetworkTypeName reads that info and maps its type and
 * subtype to a label such as WIFI or 4G.
 */
package network;

import app.support.StringFormat;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.common.AppContextHolder;

public final class LoginManager {
    /**
     * Set once, inside the class lock, before registration is attempted; it stays non-null even if
     * registration fails, so registration is never retried.
     */
    public static volatile ConnectivityReceiver receiver;
    public static volatile boolean registered;
    public static volatile NetworkInfo activeInfo;

    public static NetworkInfo getNetworkInfo() {
        // Read once into a local so the common path skips the lock; the block re-checks under the
        // lock so only one thread creates and registers the receiver.
        ConnectivityReceiver connectivityReceiver = receiver;
        if (connectivityReceiver == null) {
            synchronized (LoginManager.class) {
                if (receiver == null) {
                    activeInfo = fetchActiveInfo();
                    receiver = new ConnectivityReceiver();
                    final IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    try {
                        // If this throws, registered stays false and getNetworkInfo falls back to
                        // direct queries.
                        AppContextHolder.context.registerReceiver(receiver, intentFilter);
                        registered = true;
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        if (!registered) {
            // without a registered receiver, refresh on every call made off the main thread
            final boolean onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            if (!onMainLooper) {
                activeInfo = fetchActiveInfo();
            }
        }
        return activeInfo;
    }

    public static NetworkInfo fetchActiveInfo() {
        try {
            // Any failure, including a missing service or context, yields null, which
            // getNetworkTypeName reports as -1.
            final ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return null;
            }
            else {
                return connectivityManager.getActiveNetworkInfo();
            }
        }
        catch (Exception exception) {
            return null;
        }
    }

    public static String getNetworkTypeName() {
        final NetworkInfo networkInfo = getNetworkInfo();
        int subtype;
        if (networkInfo == null) {
            subtype = -1;
        } else if (networkInfo.getType() == 1) {
            subtype = 5;
        } else {
            subtype = networkInfo.getSubtype();
            // maps the mobile network subtype to a generation code; unknown subtypes stay as they are
            switch (subtype) {
                case 0:
                    subtype = 0;
                    break;
                case 1:
                    subtype = 2;
                    break;
                case 2:
                case 7:
                    subtype = 3;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    subtype = 4;
                    break;
                case 4:
                case 11:
                case 16:
                    subtype = 1;
                    break;
                case 13:
                case 18:
                case 19:
                    subtype = 6;
                    break;
                default:
                    break;
            }
        }
        // Worked example: subtype 13 maps to 6 and returns 4G, while subtype 1 maps to 2 and
        // returns 2.5G. An unmapped subtype such as 20 reaches the default branch and is passed
        // with UNKNOWN to StringFormat.concat.
        switch (subtype) {
            case -1:
                return "-1";
            case 0:
                return "0";
            case 1:
                return "2G";
            case 2:
                return "2.5G";
            case 3:
                return "2.75G";
            case 4:
                return "3G";
            case 5:
                return "WIFI";
            case 6:
                return "4G";
            default:
                return StringFormat.concat("UNKNOWN", subtype);
        }
    }
}
