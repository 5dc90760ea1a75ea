/*
 * Reads the wlan0 interface's hardware address and formats it as colon-separated hex.
 */
package wifi

import java.net.NetworkInterface

/** The Wi-Fi interface's MAC address as "aa:bb:cc:dd:ee:ff"; "" when there is none to read. */
object WifiMacReader {
    @JvmStatic
    fun read(): String {
        // A missing interface or a null hardware address gives "".
        val address = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
        // Formatter adds 256 to negative bytes, so each byte becomes two lower-case digits. For
        // example, -2 gives "fe".
        return address.joinToString(":") { String.format("%02x", it) }
    }
}
