/*
 * Handles the history response for ActivityRankHistoryDialog by writing directly into the dialog's
 * adapter and views. A successful response that carries data replaces the adapter's rows through a
 * DiffUtil pass and toggles the bottom layer by the dialog's userType. It also builds the "my
 * highest ranking" line with the rank highlighted. A failed response, or one without data, changes
 * nothing beyond what the base handler does.
 */
package app.activityrank

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

import app.common.DisplayUtils
import app.image.setVisibleOrGone
import app.network2.BaseResponseHandler

import strings.StringResources

import com.pelrito.meet.biz.live.ActivityRankHistoryDataResp
import com.pelrito.meet.network.BaseResponse

/**
 * FileName: HistoryResponseCallback
 */
class HistoryResponseCallback(val dialog: ActivityRankHistoryDialog) : BaseResponseHandler<Any?>() {

    override fun onResponse(response: Any?) {

        response as BaseResponse<*>?
        super.onResponse(response)
        if (DisplayUtils.isSuccess(response)) {
            response!!.data?.let {

                val data = response.data!! as ActivityRankHistoryDataResp
                data.history?.let { history ->

                    val oldList = dialog.adapter?.items
                    oldList?.let {
                        // Runs only when the dialog's adapter exists; the diff between the current
                        // items and the new history is dispatched to the adapter, and then the
                        // backing list is cleared and refilled with history.
                        val diffResult = DiffUtil.calculateDiff(RankHistoryAdapter.RankDiffCallback(oldList, history))
                        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(dialog.adapter as RankHistoryAdapter))
                        (dialog.adapter as RankHistoryAdapter).items.clear()
                        (dialog.adapter as RankHistoryAdapter).items.addAll(history)
                    }

                }

                dialog.layerBottom.setVisibleOrGone(
                    dialog.userType != ActivityRankHistoryDialog.USER_TYPE_HOST
                )
                // A positive myTopRanking such as 3 becomes "Top3"; zero, a negative value or null
                // all become "None".
                val tops = (response.data as ActivityRankHistoryDataResp?)?.myTopRanking?.let {
                    if (it > 0) {
                        "Top$it"
                    } else {
                        "None"
                    }
                } ?: "None"

                val myHighestRanking = StringResources.getString("activity_rank_history_my_highest_ranking").format(tops)
                val ssb = SpannableStringBuilder(myHighestRanking)
                // The spans cover only the first occurrence of tops in the formatted text; for
                // "Top3" that is four characters, starting wherever the template placed them.
                val startIndex = myHighestRanking.indexOf(tops)
                val endIndex = startIndex + tops.length
                ssb.setSpan(
                    ForegroundColorSpan(0XFFFBD249.toInt()), // text color
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC), // bold italic
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                dialog.tvMyHighestRanking.text = ssb

            }
        }
    }

}
