/*
 * Declares display calls only; apart from setLevel and the progress and dismiss calls, every
 * parameter is nullable, so implementations must handle null tags, messages, avatars,
 * recommendations and nicknames.
 */
package app.evaluation2

import android.graphics.drawable.Drawable
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend

/**
 * The after-call evaluation screen as its presenter drives it: the opponent's profile, the
 * evaluation tags, the recommendations and the page (0 the satisfied choice, 1 the tags).
 */
interface ProfileView {
    fun showTags(list: List<EvaluationTag?>?, messages: List<EvaluationTag?>?)

    fun setAvatarImage(uri: String?, placeHolder: Drawable?)

    fun showRecommends(recommends: List<Recommend>?)

    fun setAvatarUrl(endAt: String?)

    fun showProgress()

    fun dismissDialog()

    fun setLevel(level: Int)

    fun setNickName(nickname: String?)
}
