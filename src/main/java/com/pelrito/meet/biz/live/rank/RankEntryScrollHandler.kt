/*
 * Slides the rank entry sideways in answer to a stream of scrolling flags. It keeps one animator
 * on the activity, so each new flag cancels the slide that is still running.
 */
package com.pelrito.meet.biz.live.rank

import android.animation.ObjectAnimator
import android.view.View
import io.reactivex.functions.Consumer

/**
 * Follows the rich list's scrolling on the rank screen: while the list scrolls the activity entry
 * slides mostly out to the side, and it slides back once the list rests. [kind] is the rank
 * screen's (2).
 */
class RankEntryScrollHandler(private val activity: LiveRankActivity, private val kind: Int) : Consumer<Boolean> {
    override fun accept(scrolling: Boolean) {
        val entry = activity.binding.ivActivityRank
        // A hidden entry is left where it is.
        if (entry.visibility != View.VISIBLE) return
        activity.animator?.cancel()
        // While scrolling, the entry moves by 60% of its width: a 100 px entry slides to 60 px. At
        // rest it returns to 0.
        val target = if (scrolling) entry.width * 0.6f else 0f
        activity.animator = ObjectAnimator.ofFloat(entry, "translationX", entry.translationX, target).also {
            it.duration = 200L
            it.start()
        }
    }
}
