/*
 * Runs live-room entry animations and welcome chat messages one after another, using two queues
 * that a one-second Timer drains. enqueue drops a config on low-memory devices or when heap use is
 * over 85%, and otherwise appends it; onCommand appends welcome messages. bindViews keeps the
 * views through weak references and starts the timer. Each tick takes the oldest config only while
 * idle is true, clears idle, and sends the config to SVGA decoding or to video download. Decode,
 * download and playback callbacks set idle back to true so the next tick can start another item;
 * each tick sends at most one welcome message, whatever idle is.
 */
package app.changeroom

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.SystemClock
import android.text.TextPaint
import app.common.LogBuffer
import app.download.FileDownloadCallback
import app.download.ResourceDownloadManager
import app.live.LiveRoomEvents
import app.live.animation.LiveAnimationConfig
import app.svga.DynamicEntity
import app.svga.EnterAnimDrawable
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.bean.AnimationVideo
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveSVGALog
import com.pelrito.meet.biz.live.logger.LiveShowEffectTraceLog
import com.pelrito.meet.biz.live.vapplayer.AnimView
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.biz.live.widget.HostlessEnterView
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch

/**
 * The timer thread, the decode and download callbacks and posts to the views' threads all read and
 * change this state; the companion functions take the manager as a parameter and work on its
 * fields.
 */
class SvgPlayQueueManager : live.socket.DetailViewModel {

    /** A user entered the room ("onLiveEnter"): the enter view shows the user, and the welcome message is queued for the chat. */
    override fun onCommand(command: String, commandId: String, data: org.json.JSONObject) {
        // Turns the JSON object back into text so Gson can map it onto the chat message type.
        val welcome = app.json.GsonHolder.gson.fromJson(data.toString(), LiveRoomChatMessagePkg::class.java)
        // Held under the queue's lock because the timer thread polls this queue; the message
        // reaches the chat on a later tick, not here.
        synchronized(welcomeQueue) { welcomeQueue.add(welcome) }
        // Posted because the view must be touched on its own thread; before bindViews, or after
        // the view is collected, only the queueing above takes place.
        enterItemRef?.get()?.let { view -> view.post { view.showEnterView(welcome.linkUserData?.firstOrNull()) } }
    }

    init {
        App.activityStack
    }

    /**
     * Made by bindViews; a later bindViews cancels and replaces it, and clear cancels it.
     */
    @JvmField
    var timer: Timer? = null

    /**
     * elapsedRealtime when the current item started, or 0 when none is playing; reported durations
     * are now minus this value, e.g. a start at 10000 ms and an end at 13500 ms gives 3500.
     */
    @JvmField
    var playStartTime: Long = 0

    /**
     * The item the timer took last; clear does not reset it, so callbacks can still read its title
     * after playback.
     */
    @JvmField
    var currentItem: LiveAnimationConfig? = null

    /**
     * The views are held weakly so this long-lived manager does not keep them alive; every use
     * goes through get() and skips the step when the view is gone.
     */
    @JvmField
    var svgaImageRef: WeakReference<SVGAImageView>? = null

    @JvmField
    var animViewRef: WeakReference<AnimView>? = null

    @JvmField
    var enterItemRef: WeakReference<EnterItemView>? = null

    @JvmField
    var hostlessEnterRef: WeakReference<HostlessEnterView>? = null

    // 待申请的动画播放队列
    @JvmField
    val animateQueue = LinkedList<LiveAnimationConfig>()

    // 待申请的欢迎信息播放队列
    @JvmField
    val welcomeQueue = LinkedList<LiveRoomChatMessagePkg>()

    /**
     * Gate for starting the next item: true lets the next tick take one. It is volatile because
     * the timer thread, the download callbacks and view posts all write it.
     */
    @Volatile
    @JvmField
    var idle = true

    /**
     * Entry point for new animations; the item either is rejected here or plays later on a timer
     * tick, never right away.
     */
    fun enqueue(bean: LiveAnimationConfig) {
        // Without an App instance the memory checks are skipped and the item is always queued.
        if (App.instance != null) {
            // Integer division gives whole gigabytes, so 3.8 GB is logged as 3.
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getTotalMem()=" + App.instance!!.memoryInfo.totalMem / 1024 / 1024 / 1024
            )
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getAvailableMem()=" + App.instance!!.memoryInfo.availMem / 1024 / 1024 / 1024
            )
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getRuntimeAvailableMem()=" + Runtime.getRuntime().freeMemory() / 1024 / 1024
            )
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getRuntimeMaxMemory()=" + Runtime.getRuntime().maxMemory() / 1024 / 1024
            )
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getRuntimeTotalMemory()=" + Runtime.getRuntime().totalMemory() / 1024 / 1024
            )
            val maxMemoryMb = Runtime.getRuntime().maxMemory() / 1024 / 1024
            // Share of the maximum heap already reserved, e.g. 400 MB total of 512 MB max gives
            // 78.1%, which passes the 85% check below.
            val infoPercentage = (Runtime.getRuntime().totalMemory() / 1024 / 1024).toFloat() / maxMemoryMb * 100
            LogBuffer.InstanceHolder.instance.logWarning(
                "SvgPlayQueueManager",
                ",App.app.getRuntimeTotalMemory()/getRuntimeMaxMemory=" + infoPercentage + " %"
            )
            // On a low-memory device the item is never queued; it is only reported.
            if (App.isLowMemoryDevice()) {
                LogBuffer.InstanceHolder.instance.logWarning(
                    "SvgPlayQueueManager",
                    ",App.app!!.getTotalMem()<4 \u5c0f\u4e8e4G\u76f4\u63a5return"
                )
                val type = LiveLogEvent.LiveSVGALOG
                val log = LiveSVGALog(
                    "gift", bean.title ?: "null",
                    "join queue fail memory low App.app!!.getTotalMem()<4 \u5c0f\u4e8e4G"
                )
                LiveLogServer.instance.report(type, log)

                return
            } else {
                // Over 85% of the heap in use, the item is dropped after the report.
                if (infoPercentage > 85F) {
                    LogBuffer.InstanceHolder.instance.logWarning(
                        "SvgPlayQueueManager",
                        ",App.app.getRuntimeTotalMemory()/getRuntimeMaxMemory=" + infoPercentage + " % \u5185\u5b58\u4f7f\u7528\u8d85\u8fc7 85% \u76f4\u63a5return"
                    )
                    val type = LiveLogEvent.LiveSVGALOG
                    val log = LiveSVGALog(
                        "gift", bean.title ?: "null",
                        "join queue fail memory low \u5185\u5b58\u4f7f\u7528\u8d85\u8fc7 90%"
                    )
                    LiveLogServer.instance.report(type, log)
                    return
                }
            }
        }
        // add() appends at the tail of the LinkedList while the timer takes with pollFirst(),
        // so the oldest item plays next.
        synchronized(animateQueue) { animateQueue.add(bean) }
        // Reports that the item joined the queue.
        val type = LiveLogEvent.LiveSVGALOG
        val log = LiveSVGALog("gift", bean.title ?: "null", "join queue")
        LiveLogServer.instance.report(type, log)
    }

    /**
     * Used by playVideo; on success the downloaded file is started in the AnimView, and only
     * onError sets idle back to true here.
     */
    @JvmField
    val fileCallback = object : FileDownloadCallback {

        override fun onSuccess(file: File) {
            animViewRef?.get()?.startPlay(file)
        }

        // A failed download frees the queue for the next tick.
        override fun onError() {
            idle = true
        }
    }

    /**
     * Ends the current item as failed: sets idle back to true and reports error code -104 with the
     * time since the start, once as a download event and once as a total event.
     */
    fun decodeFailed() {
        LogBuffer.InstanceHolder.instance.logDebug(
            "SvgPlayQueueManager",
            "\u89e3\u6790\u7684svga\u5931\u8d25" + currentItem!!.title
        )
        idle = true
        // Takes the start time before zeroing it, so both reports measure from the real start.
        val startTime = playStartTime
        playStartTime = 0L
        LiveLogServer.instance.report(
            LiveLogEvent.LiveSVGALOG,
            LiveSVGALog("gift", currentItem?.title ?: "null", "decode fail...... play fail")
        )
        run {
            val logType = LiveLogEvent2.ShowEffectDownload
            LiveLogServer.instance.reportEvent(
                logType.log_type, logType.subtype, "event", false,
                LiveShowEffectTraceLog(-104, "decode fail", SystemClock.elapsedRealtime() - startTime, "gift"),
                null, logType.event_type, logType.event_name
            )
        }
        run {
            val logType = LiveLogEvent2.ShowEffectTotal
            LiveLogServer.instance.reportEvent(
                logType.log_type, logType.subtype, "event", false,
                LiveShowEffectTraceLog(-104, "decode fail", SystemClock.elapsedRealtime() - startTime, "gift"),
                null, logType.event_type, logType.event_name
            )
        }
    }

    /**
     * After this no tick runs until bindViews is called again; the queued items and messages are
     * dropped, not played.
     */
    fun clear() {
        timer?.cancel()
        synchronized(animateQueue) { animateQueue.clear() }
        synchronized(welcomeQueue) { welcomeQueue.clear() }
        idle = true
        playStartTime = 0L
    }

    /**
     * Must be called before anything plays, because the timer only starts here; each call replaces
     * all four views and starts a new timer whose first tick comes one second later.
     */
    fun bindViews(
        svgaImageView: SVGAImageView,
        enterItemView: EnterItemView,
        animView: AnimView,
        hostlessEnterView: HostlessEnterView
    ) {
        svgaImageRef = WeakReference(svgaImageView)
        enterItemRef = WeakReference(enterItemView)
        animViewRef = WeakReference(animView)
        hostlessEnterRef = WeakReference(hostlessEnterView)
        // Cancels any earlier timer so that two tasks never poll the same queues.
        timer?.cancel()
        val newTimer = Timer()
        timer = newTimer
        // every second: start the next queued animation when idle, then push one welcome message
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // The queues are read and changed from the timer thread as well as by callers,
                // so each access holds the queue's own lock.
                val next = if (idle) synchronized(animateQueue) { animateQueue.pollFirst() } else null
                if (next != null) {
                    currentItem = next
                    LogBuffer.InstanceHolder.instance.logDebug(
                        "SvgPlayQueueManager",
                        "\u4e3a\u65f6\u7a7a\uff1a" + svgaImageRef?.get()
                    )
                    // Cleared before the start call, because decoding and downloading finish
                    // later; this keeps later ticks from starting a second item on top.
                    idle = false
                    playStartTime = SystemClock.elapsedRealtime()
                    try {
                        // A title is passed to the SVGA loader as its source, so it takes the
                        // decode path before any video.
                        if (currentItem!!.title != null) {
                            decodeCurrent(this@SvgPlayQueueManager)
                        } else if (currentItem!!.video != null && currentItem!!.video!!.url != null) {
                            playVideo(this@SvgPlayQueueManager, currentItem!!.video)
                        } else {
                            // An item with neither a title nor a video URL is skipped, and the
                            // next tick takes the following one.
                            idle = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        idle = true
                        val startTime = playStartTime
                        playStartTime = 0L
                        val logType = LiveLogEvent2.ShowEffectTotal
                        val traceLog = LiveShowEffectTraceLog(
                            -104,
                            e.toString(),
                            SystemClock.elapsedRealtime() - startTime,
                            "gift"
                        )
                        LiveLogServer.instance.reportEvent(
                            logType.log_type,
                            logType.subtype,
                            "event",
                            false,
                            traceLog,
                            null,
                            logType.event_type,
                            logType.event_name
                        )
                    }
                } else {
                    LogBuffer.InstanceHolder.instance.logDebug(
                        "SvgPlayQueueManager",
                        "\u6b63\u5728\u663e\u793a\u52a8\u753b wating......animatePlayQueue.isNullOrEmpty()" + animateQueue.isEmpty()
                    )
                }
                // Runs on every tick, busy or idle, so welcome messages go out at most one per
                // second.
                triggerWelcomeMessage()
            }
        }, 1000L, 1000L)
    }

    /**
     * Sends the oldest welcome message to the chat stream with setShowBottom(true); exceptions are
     * swallowed so the timer keeps running.
     */
    private fun triggerWelcomeMessage() {
        try {
            val welcome = synchronized(welcomeQueue) { welcomeQueue.pollFirst() }
            if (welcome != null) {
                welcome.setShowBottom(true)
                LiveRoomEvents.chatMessageEvent.accept(welcome)
                LogBuffer.InstanceHolder.instance.logDebug(
                    "SvgPlayQueueManager", "trigerWelcomeMassage 发送欢迎消息到公屏......"
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Counts the decode results still due; decodeCurrent sets it to 1, onItemDecoded counts it
     * down, and reaching 0 hands the items on. It starts at 0.
     */
    @JvmField
    var latch = CountDownLatch(0)

    companion object {

        @Volatile
        @JvmField
        var instance: SvgPlayQueueManager? = null

        /** The shared manager, made on first use. */
        @JvmStatic
        fun instance(): SvgPlayQueueManager = synchronized(SvgPlayQueueManager::class.java) {
            instance ?: SvgPlayQueueManager().also { instance = it }
        }

        // Stores one decode result in its slot and, once the latch reaches 0, passes the list on
        // for playback.
        @JvmStatic
        fun onItemDecoded(
            manager: SvgPlayQueueManager,
            result: Any?,
            index: Int,
            videoItems: MutableList<Any?>,
            entity: DynamicEntity
        ) {
            // Locks the manager so the slot write and the countdown happen together when results
            // arrive from more than one thread.
            synchronized(manager) {
                if (result != null) {
                    try {
                        // A null result leaves the slot as it is; an index outside the list is
                        // caught, and the latch is still counted down.
                        videoItems[index] = result
                    } catch (e: Exception) {
                        videoItems.size
                    }
                }
                manager.latch.countDown()
                // all decodes have reported back
                if (manager.latch.count == 0L) {
                    Objects.toString(videoItems)
                    if (videoItems.isEmpty()) {
                        manager.decodeFailed()
                    } else {
                        // Posted to the SVGA view so playback starts on the thread that owns the
                        // view.
                        manager.svgaImageRef?.get()?.post(SvgaPlayTask(entity, manager, videoItems))
                    }
                }
            }
        }

        @JvmStatic
        fun renderEnterSvgaByUserInfo(
            manager: SvgPlayQueueManager,
            bitmap: Bitmap?,
            svgaView: SVGAImageView?,
            videoItem: SvgaVideoItem?,
            entity: DynamicEntity
        ) {
            // Right-aligned white text, 24 px, for the name slot that currentItem.nameKey selects.
            val namePaint = TextPaint()
            namePaint.textSize = 24.0f
            namePaint.textAlign = Paint.Align.RIGHT
            namePaint.setARGB(255, 255, 255, 255)
            manager.currentItem!!
            // the user name is never filled in, so this fails here
            val userName: String? = null
            // fitLength pads or cuts the name to 12 characters.
            val text = fitLength(12, userName!!)
            entity.setDynamicText(text, namePaint, manager.currentItem!!.nameKey)
            // The level text uses the same size and alignment in yellow, ARGB 255, 255, 241, 0.
            val levelPaint = TextPaint()
            levelPaint.textSize = 24.0f
            levelPaint.textAlign = Paint.Align.RIGHT
            levelPaint.setARGB(255, 255, 241, 0)
            manager.currentItem!!
            val levelText: String? = null
            levelText!!
        }

        @JvmStatic
        fun decodeCurrent(manager: SvgPlayQueueManager) {
            // Does nothing when the title is null; the timer only calls this when it is not null.
            manager.currentItem!!.title?.let {
                val type = LiveLogEvent.LiveSVGALOG
                val log = LiveSVGALog("gift", it, "start decode")
                LiveLogServer.instance.report(type, log)
                // One null slot is made ready so onItemDecoded can write index 0 in place.
                val videoItems = ArrayList<Any?>()
                videoItems.add(null)
                val entity = DynamicEntity()
                // One result is expected, so the single countdown in onItemDecoded ends the wait.
                manager.latch = CountDownLatch(1)
                // The parser manager is created lazily under its class lock, so only one is ever
                // made.
                synchronized(SvgaParserManager::class.java) {
                    if (SvgaParserManager.instance == null) {
                        SvgaParserManager.instance = SvgaParserManager()
                    }
                }
                val parseManager = SvgaParserManager.instance!!
                parseManager.loadFromUrl(it, QueueLoadCallback(entity, manager, videoItems))
            }
        }

        @JvmStatic
        fun playVideo(manager: SvgPlayQueueManager, it: AnimationVideo?) {
            if (it == null) {
                manager.idle = true
            }

            // The listener is set before the download starts, so it is already in place when
            // playback begins.
            manager.animViewRef?.get()?.setAnimListener(VapPlayCallback(manager))
            // The file is downloaded by URL and md5, and fileCallback starts playback or frees the
            // queue.
            ResourceDownloadManager.download(it!!.url, it.md5, null, manager.fileCallback)
        }

        @JvmStatic
        fun playEntry(
            manager: SvgPlayQueueManager,
            videoItems: List<Any?>,
            svgaView: SVGAImageView?,
            enterView: EnterItemView?,
            hostlessView: HostlessEnterView?,
            entity: DynamicEntity?,
            hostlessEntity: DynamicEntity?
        ) {
            // Slot 0 must hold an SvgaVideoItem; anything else, or an empty list, ends the item as
            // a decode failure.
            val videoItem = videoItems.getOrNull(0) as? SvgaVideoItem
            if (videoItem == null) {
                manager.decodeFailed()
                return
            }
            // Slot 1 is optional; when it is present, the hostless view shows it instead of the
            // enter view.
            val hostlessItem = videoItems.getOrNull(1)
            // rowCount picks the layout: 3 plays the drawable in the SVGA view, 5 ends as a decode
            // failure, and 4 shows the hostless or enter view; any other value shows nothing here.
            if (manager.currentItem!!.rowCount != 3) {
                if (manager.currentItem!!.rowCount == 5) {
                    svgaView?.context
                    manager.currentItem!!
                    // the user info for this layout is never filled in, so it is reported as a decode failure here
                    val userInfo: String? = null
                    if (userInfo == null) {
                        manager.decodeFailed()
                        return
                    }
                }
                if (manager.currentItem!!.rowCount == 4) {
                    if (hostlessItem != null) {
                        hostlessView?.showEnter(null, hostlessItem, hostlessEntity)
                    } else {
                        // With rowCount 4 and only slot 0 filled, the enter view shows the
                        // drawable and idle goes back to true 1000 ms later.
                        enterView?.postDelayed({ manager.idle = true }, 1000L)
                        enterView?.showEnterViewWithDrawable(null, videoItem)
                    }
                }
            } else {
                // EnterAnimRunnable passes a null entity, so that path always uses the
                // single-argument drawable.
                var drawable = EnterAnimDrawable(videoItem)
                if (entity != null) {
                    drawable = EnterAnimDrawable(videoItem, entity)
                }
                svgaView?.setImageDrawable(drawable)
                svgaView?.f()
                // The hostless item is shown if present; otherwise the enter view opens with no
                // user.
                if (hostlessItem != null) {
                    hostlessView?.showEnter(null, hostlessItem, hostlessEntity)
                } else if (enterView != null) {
                    manager.currentItem!!
                    enterView.showEnterView(null)
                }
            }
        }

        // pads the text with spaces or cuts it to the given length
        @JvmStatic
        fun fitLength(length: Int, text: String): String {
            // Pads with spaces or cuts to the given length.
            LogBuffer.InstanceHolder.instance.logDebug(
                "renderEnterSvgaByUserInfo=",
                "enterText=+" + text + ",+" + text.length
            )
            var result = text
            try {
                // With length 12, "abcdef" gets six spaces and a 15-character text keeps its first
                // 12; an empty text becomes 12 spaces.
                if (result.length < length) {
                    val padding = length - result.length
                    for (i in 1..padding) {
                        result += " "
                    }
                } else {
                    result = result.substring(0, length)
                }
            } catch (e: Exception) {
            }
            LogBuffer.InstanceHolder.instance.logDebug(
                "renderEnterSvgaByUserInfo=",
                "fitLength=" + result.length
            )
            return result
        }
    }
}
