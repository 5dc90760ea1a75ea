/*
 * Declares callbacks only; showSelectedTag must accept a null tag, while showRecommend is typed to
 * get a non-null recommendation.
 */
package app.evaluation2

import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend

/**
 * What the after-call evaluation screen tells its presenter: tag taps, a recommendation tap, the
 * loading state of the call result and of the recommendations, and the sheet closing.
 */
interface EvaluationView {
    fun showSelectedTag(tag: EvaluationTag?)

    fun showRecommend(recommend: Recommend)

    fun hideLoading()

    fun showLoading()

    fun onDialogDismissed()

    fun showEmpty()

    fun showError()

    fun setTotalCount(k: Int)
}
