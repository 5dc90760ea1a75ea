/*
 * Handles the extra-profile request for the user dialog. It records the outcome in extraInfoState,
 * logs it, and passes both this outcome and the basic-profile outcome in userInfoState to
 * traceUserInfoResult, so the trace sees whichever of the two requests has already finished. On a
 * code-0 response with data it fills the ranking, coin, income banner, language, activity label
 * and gold-id views. It also stores the data on binding.userInfoExtra, which RankLabelClickHandler
 * reads.
 */
package app.melritia

import android.view.View
import app.common.formatCount
import app.common.logEvent
import app.image.setVisibleOrGone
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse
import kotlin.jvm.internal.Ref

class UserExtraRequestCallback(
    private val extraInfoState: Ref.ObjectRef<Result<BaseResponse<UserInfoExtra>?>?>,
    private val holder: MelriTiaDialog,
    private val userInfoState: Ref.ObjectRef<Result<BaseResponse<UserInfo>?>?>,
    ) : BaseResponseHandler<Any?>() {

    override fun onResponse(value: Any?) {

        run {
            val baseResponse = value as BaseResponse<UserInfoExtra>?
            super.onResponse(baseResponse)
            // Stored before the trace call so that the trace includes this result.
            extraInfoState.element = Result.success(baseResponse)
            logEvent(LiveLogEvent2.ViewUserInfoExtra, extraInfoState.element!!)
            MelriTiaDialog.traceUserInfoResult(holder, userInfoState.element, extraInfoState.element)

            if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null) {
                val userInfo = baseResponse.data!!
                holder.apply {
                    binding.userInfoExtra = userInfo

                    userInfo.contributionCredit?.let {
                        binding.rankText.text = formatCount(it.toLong())
                    }

                    userInfo.luckWinDiamond?.let {
                        binding.coinText.text = formatCount(it.toLong())
                    }

                    run {
                        userInfo.income?.let { income ->
                            val currentAdapter = charmAdapter ?: return@let
                            val currentRealCount = currentAdapter.realCount
                            if (currentRealCount > 0) {
                                //轮播列表，显示服务器返回的数值
                                binding.bottomBanner.setDatas(
                                    (1..2).map { income.toLong() },
                                )
                            }

                        }
                    }

                    var discessesText: String? = null
                    val first = userInfo.language
                    // A blank first language hides the label even if a second one exists; for
                    // example, "en" and "ar" give "en,ar", while "en" and a blank second give
                    // "en".
                    if (!first.isNullOrBlank()) {
                        val second = userInfo.secondLanguage
                        discessesText = if (second.isNullOrBlank()) {
                            first
                        } else {
                            "$first,$second"
                        }
                    }
                    binding.tvLanguage.text = discessesText

                    binding.tvLanguage.setVisibleOrGone(!discessesText.isNullOrBlank())

                    // An empty or null label list leaves the banner's visibility unchanged.
                    userInfo.activityLabels?.let { list ->
                        if (list.isNotEmpty()) {
                            binding.bannerActivityRank.setDatas(list)
                            binding.bannerActivityRank.setVisibleOrGone(true)
                        }
                    }

                    binding.backIcon.setOnClickListener(ClickListener(0, holder, userInfo))

                    if (userInfo.uid != null) {
                        binding.tvGoldId.text = buildString {
                            // The prefix is kept only if the current text already has it, for
                            // example when DecoratorListCallback added it first. Otherwise that
                            // callback can still prepend it later, so with no message background
                            // the prefix ends up there once, whichever response arrives first.
                            val prefix = if (binding.tvGoldId.text.contains(idPrefix)) idPrefix else ""
                            append(prefix)
                            append(userInfo.uid)
                        }
                        binding.tvGoldId.visibility = View.VISIBLE
                        binding.backIcon.visibility = View.VISIBLE
                    } else {
                        binding.tvGoldId.visibility = View.GONE
                        binding.backIcon.visibility = View.GONE
                    }

                }

                // Only a successful response with data is reported to LiveLogServer; failures are
                // logged through logEvent alone.
                LiveLogServer.report(
                    LiveLogEvent2.ViewUserInfoExtra.log_type,
                    LiveLogEvent2.ViewUserInfoExtra.subtype,
                    "event",
                    false,
                    LiveTraceLog.LiveTraceLogFactory.createOkWithMsg(baseResponse.msg),
                    null,
                    LiveLogEvent2.ViewUserInfoExtra.event_type,
                    LiveLogEvent2.ViewUserInfoExtra.event_name,
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The failure is stored before tracing so that traceUserInfoResult sees it next to the
        // other request's state.
        extraInfoState.element = Result.failure(e)
        MelriTiaDialog.traceUserInfoResult(holder, userInfoState.element, extraInfoState.element)
        logEvent(LiveLogEvent2.ViewUserInfoExtra, Result.failure<Any>(e))
    }

}
