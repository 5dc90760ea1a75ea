/*
 * Times the stages of one call. Each DNS lookup and the connect attempt after it share a
 * ConnectCanceler that goes into dnsRecords, and each acquired connection's request and response
 * header and body stages share a ResponseCanceler that goes into connectRecords. Every stage is a
 * StepTimer started when its phase begins, and the matching end callback calls cancelPending on
 * the holder. Callbacks must come in OkHttp's order, since later ones use !! on holders made by
 * earlier ones.
 */
package app.network2

import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Records the DNS/connect stages and the request/response stages of a call.
 */
class CacheTimingEventListener(
    private val url: HttpUrl
) : EventListener() {

    /**
     * Null until the first connectStart sets it to true; later connects leave it unchanged.
     */
    private var connectionReused: Boolean? = null

    /**
     * Holds the lookup in progress and its connect attempt; null between attempts, and appended to
     * dnsRecords when the attempt ends or fails.
     */
    private var currentDns: ConnectCanceler? = null
    private val dnsRecords = ArrayList<ConnectCanceler>()
    /**
     * Holds the stages of the connection currently acquired, from connectionAcquired until
     * connectionReleased appends it to connectRecords.
     */
    private var currentConnect: ResponseCanceler? = null
    private val connectRecords = ArrayList<ResponseCanceler>()

    override fun callStart(call: Call) {
        super.callStart(call)
        val now = SystemClock.elapsedRealtime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        // Expects every lookup to be for Constants.HOST; this check only runs when assertions are
        // enabled.
        assert(domainName.isNotEmpty() && domainName == Constants.HOST)
        currentDns = ConnectCanceler()
        // StepTimer takes its start time when constructed, so the DNS stage starts here.
        currentDns!!.dnsStage = StepTimer()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        currentDns!!.cancelPending()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (currentDns != null) {
            // A lookup with no result is marked failed; otherwise the failure goes to the connect
            // stage, which connectStart must already have set, or the !! throws.
            if (!currentDns!!.dnsStage!!.hasResult()) {
                currentDns!!.dnsStage!!.result = false
                currentDns!!.dnsStage!!.duration =
                    SystemClock.elapsedRealtime() - currentDns!!.dnsStage!!.startTime
            } else if (!currentDns!!.connectStage!!.hasResult()) {
                currentDns!!.connectStage!!.result = false
                currentDns!!.connectStage!!.duration =
                    SystemClock.elapsedRealtime() - currentDns!!.connectStage!!.startTime
            }

            // After recording, the holder is cleared, so a later connectStart with no new dnsStart
            // keeps no connect timing.
            dnsRecords.add(currentDns!!)
            currentDns = null
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (connectionReused == null) {
            connectionReused = true
        }
        // A connect attempt that follows no open lookup has no holder, and its timing is dropped.
        if (currentDns != null) {
            currentDns!!.connectStage = StepTimer()
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (currentDns != null) {
            currentDns!!.cancelPending()
            dnsRecords.add(currentDns!!)
            currentDns = null
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // A new holder per acquired connection; any holder left unreleased is replaced without
        // being recorded.
        currentConnect = ResponseCanceler()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        // The !! requires connectionAcquired to have run first.
        currentConnect!!.headersStage = StepTimer()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        // Stage ends go through the holder's cancelPending rather than the StepTimer directly.
        currentConnect!!.cancelPending()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        currentConnect!!.bodyStage = StepTimer()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        currentConnect!!.cancelPending()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        currentConnect!!.proxyHeadersStage = StepTimer()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        currentConnect!!.cancelPending()
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        currentConnect!!.proxyBodyStage = StepTimer()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        currentConnect!!.cancelPending()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        // Close the first stage that is still open; only the last one counts as finished
        if (currentConnect!!.headersStage != null && !currentConnect!!.headersStage!!.hasResult()) {
            // Example: headers started at 1000 ms and released at 1250 ms with no result gives
            // result false, duration 250.
            currentConnect!!.headersStage!!.result = false
            currentConnect!!.headersStage!!.duration =
                SystemClock.elapsedRealtime() - currentConnect!!.headersStage!!.startTime
        } else if (currentConnect!!.bodyStage != null && !currentConnect!!.bodyStage!!.hasResult()) {
            currentConnect!!.bodyStage!!.result = false
            currentConnect!!.bodyStage!!.duration =
                SystemClock.elapsedRealtime() - currentConnect!!.bodyStage!!.startTime
        } else if (currentConnect!!.proxyHeadersStage != null
            && !currentConnect!!.proxyHeadersStage!!.hasResult()
        ) {
            currentConnect!!.proxyHeadersStage!!.result = false
            currentConnect!!.proxyHeadersStage!!.duration =
                SystemClock.elapsedRealtime() - currentConnect!!.proxyHeadersStage!!.startTime
        } else if (currentConnect!!.proxyBodyStage != null
            && !currentConnect!!.proxyBodyStage!!.hasResult()
        ) {
            // An open response-body stage is finished as a success with its elapsed time, unlike
            // the earlier stages.
            currentConnect!!.proxyBodyStage!!.finish()
        }
        // The holder is recorded whether or not a stage failed.
        connectRecords.add(currentConnect!!)
        currentConnect = null
    }

    companion object {
        /**
         * One listener per call, so the per-call fields are never shared between calls; the
         * counter starts at 1 and advances once per listener.
         */
        val FACTORY: EventListener.Factory = object : EventListener.Factory {
            private val uniqueIdGenerator = AtomicLong(1)

            override fun create(call: Call): EventListener {
                uniqueIdGenerator.getAndIncrement()
                return CacheTimingEventListener(call.request().url)
            }
        }
    }
}
