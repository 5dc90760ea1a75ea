package app.callback

import com.pelrito.meet.biz.live.widget.MarqueeView

/** The marquee's default scroller, which MarqueeViewLazy makes for each MarqueeView. */
class RoomDatabaseFactory(view: MarqueeView) : MarqueeScroller(view)
