/*
 * Times each phase of an OkHttp call and logs the result when the call ends. The factory makes one
 * tracker per call and records the URL and the wall-clock time at creation. Each callback stores
 * its elapsed milliseconds since then into that tracker's own NetworkEvent, and the response code
 * is kept as well. Logging happens only in callEnd. There a compact NetworkLog is always sent, and
 * the full event is sent as well when the URL is listed in the configured track list.
 */
package com.pelrito.meet.network

import com.pelrito.meet.tasks.InitConfigTask
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NetworkLog
import app.json.GsonHolder
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import androidx.annotation.Keep
import app.analytics.EventType
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Response

/**
 * Records the timing of each phase of a network call, relative to the creation of the call.
 */
class NetwrokEventTracker(val url:String, private val startTime:Long): EventListener() {

    companion object FACTORY : EventListener.Factory {

        /**
         * Process-wide count shared by all calls, incremented once for each listener created.
         */
        private val counter = AtomicLong(1)

        override fun create(call: Call): EventListener {
            counter.getAndIncrement()
            val url = call.request().url.toString()
            // OkHttp asks the factory once per Call when the call is created, so every offset
            // below also counts any wait before execution starts.
            val startTime = System.currentTimeMillis()
            return NetwrokEventTracker(url, startTime)
        }
    }


    /**
     * One event per call, written only by this call's callbacks, so no state is shared between
     * calls.
     */
    private val event = NetworkEvent(url)


    override fun callEnd(call: Call) {
        // Offsets are wall-clock differences; for example, created at 1000 and ended at 1350 gives
        // callEnd 350.
        event.callEnd = System.currentTimeMillis()-startTime
        if (InitConfigTask.configBundle.networkTrackUrl?.any { url.equals(it, true) } == true) {
            LogServer.instance.logByType(EventType.NetworkTrack, event)
        }
        // Sent for every finished call, whatever the track list holds.
        LogServer.instance.logByType(EventType.Network, NetworkLog(event.url, event.respCode, event.callEnd))
        // The serialized event only feeds a debug log that produces no output.
        GsonHolder.defaultGson.toJson(event)
    }

    override fun callStart(call: Call) {
        event.callStart = System.currentTimeMillis()-startTime
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        event.requestBodyEnd = System.currentTimeMillis()-startTime
    }

    override fun requestBodyStart(call: Call) {
        event.requestBodyStart = System.currentTimeMillis()-startTime
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        event.responseBodyEnd= System.currentTimeMillis()-startTime
    }

    override fun responseBodyStart(call: Call) {
        event.responseBodyStart = System.currentTimeMillis()-startTime
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // Set only when response headers arrive, otherwise the default of 200 stays.
        event.respCode = response.code
    }

    /**
     * Reached only for TLS connections, so the secure-connect offsets stay 0 for plain HTTP.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        event.secureConnectEnd = System.currentTimeMillis()-startTime
    }

    override fun secureConnectStart(call: Call) {
        event.secureConnectStart = System.currentTimeMillis()-startTime
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        event.connectEnd = System.currentTimeMillis()-startTime
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        event.connectStart = System.currentTimeMillis()-startTime
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        event.dnsEnd = System.currentTimeMillis()-startTime
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        event.dnsStart = System.currentTimeMillis()-startTime
    }

    /**
     * Millisecond offsets from listener creation; a phase OkHttp skips, such as DNS and connect on
     * a pooled connection, stays 0.
     */
    @Keep
    class NetworkEvent(val url:String) {
        var callStart:Long = 0
        var callEnd:Long = 0
        var dnsStart:Long = 0
        var dnsEnd:Long = 0
        var connectStart:Long = 0
        var connectEnd:Long = 0
        var secureConnectStart:Long = 0
        var secureConnectEnd:Long = 0
        var requestBodyStart:Long = 0
        var requestBodyEnd:Long = 0
        var responseBodyStart:Long = 0
        var responseBodyEnd:Long = 0
        /**
         * Stays 200 when no response headers are seen.
         */
        var respCode:Int = 200
    }
}
