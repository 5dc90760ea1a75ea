package com.pelrito.meet.biz.live

import android.widget.FrameLayout
import app.databinding.LiveRoomBinding7
import com.opensource.svgaplayer.SVGAImageView

// The room screen's views under their layout ids (live_activity_live_room); LiveRoomBinding7 holds
// them under other names.

/** svga_live_call_gift: the call gift effect. */
val LiveRoomBinding7.svgaLiveCallGift: SVGAImageView get() = svgaEffect

/** svgGift: the gift effect. */
val LiveRoomBinding7.svgGift: SVGAImageView get() = svgaGift

/** group_anchor_leave: the cover shown while the broadcaster is away. */
val LiveRoomBinding7.groupAnchorLeave: FrameLayout get() = flFrame

/** widget_layer: the room's widgets over the stream. */
val LiveRoomBinding7.widgetLayer: FrameLayout get() = flRoot

/** stream_layer: the stream's video. */
val LiveRoomBinding7.streamLayer: FrameLayout get() = flRight

/** fl_progress_and_cover: the loading cover. */
val LiveRoomBinding7.flProgressAndCover: FrameLayout get() = flTop
