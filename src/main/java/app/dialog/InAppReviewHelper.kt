/*
 * A mutable holder; @JvmField lets Java read and write reviewId and reviewInfo as plain fields,
 * and reviewInfo stays null until it is set.
 */
package app.dialog

import com.google.android.play.core.review.ReviewInfo

/**
 * State of one in-app review request: the id its log events carry, and the ReviewInfo that the
 * request flow hands back for launching the review.
 */
class InAppReviewHelper(@JvmField var reviewId: String? = "") {
    @JvmField
    var reviewInfo: ReviewInfo? = null
}
