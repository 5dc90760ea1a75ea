/*
 * Keeps one open page-view record at a time in shared static state. startEvent first closes any
 * open record through reportDuration, then stores a new one and logs its pv stat. reportDuration
 * later logs the elapsed milliseconds under duration and clears the record.
 */
package com.pelrito.meet.biz.live.logger

/**
 * 记录当前的 pv 事件，结束时上报停留时长
 */
object LiveEventTracker {



     var currentEvent:EventRecord? = null;

    class EventRecord(){
         var eventName:String? = null
         var resultCode:Int = -1
         var data:BaseEventData? = null
         var durationMs:Long = -1
         var startTime : Long = System.currentTimeMillis();
    }

    /**
     * 上报当前事件的停留时长并清除当前事件
     */
    @JvmStatic
    fun reportDuration(){
        val c = currentEvent
        if(c!=null){
            // Elapsed wall-clock time: a record started at 1000 and reported at 4500 gives 3500
            // ms.
            val durationMs = System.currentTimeMillis()-c.startTime
            c.durationMs = durationMs
            val oldData = c.data
            // Only TagsEventLog data keeps its tag and tag2. Any other data, or null, gets an
            // untagged DurationEventLog.
            if(oldData!=null && oldData is TagsEventLog){
                LiveLogServer.instance.logStatEvent(c.eventName!!, "duration",TagsDurationEventLog(tag = oldData.tag,tag2 = oldData.tag2,duration = c.durationMs))
            }else{
                LiveLogServer.instance.logStatEvent(c.eventName!!, "duration",DurationEventLog(null,null,durationMs))
            }
            currentEvent = null;
        }
    }


    /**
     * 先结束上一个事件，再开始新事件并上报 pv
     */
    @JvmStatic
    fun startEvent(eventName: String, data: BaseEventData?) : Int {
        // Closing the old record first keeps exactly one record open.
        if(currentEvent!=null){
            reportDuration()
            currentEvent = null
        }
        val c = EventRecord()
        c.eventName = eventName
        c.resultCode = 1000
        c.data = data
        currentEvent = c
        if(c.data!=null){
            LiveLogServer.instance.logStatEvent(c.eventName!!, "pv", c.data!!)
        }else{
            LiveLogServer.instance.logStatEvent(c.eventName!!, "pv",BaseEventData())
        }
        return c.resultCode
    }

}
