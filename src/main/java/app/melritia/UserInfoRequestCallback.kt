/*
 * Handles the basic-profile request for the user dialog and is the counterpart of
 * UserExtraRequestCallback: it records the outcome in userInfoState and traces it together with
 * extraInfoState. On a code-0 response with data it wraps the user in LiveRoomMsgLinkDataUser and
 * stores it on the holder and the binding. It then refreshes the country flag, the follow button,
 * the level icon and the age-and-gender badge.
 */
package app.melritia

import android.view.View
import app.common.dpToPx
import app.common.levelIcon
import app.common.logEvent
import app.network2.BaseResponseHandler
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.UserInfoExtra
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse
import kotlin.jvm.internal.Ref

class UserInfoRequestCallback(
    private val userInfoState: Ref.ObjectRef<Result<BaseResponse<UserInfo>?>?>,
    private val holder: MelriTiaDialog,
    private val extraInfoState: Ref.ObjectRef<Result<BaseResponse<UserInfoExtra>?>?>,
    ): BaseResponseHandler<Any?>() {

                        override fun onResponse(it: Any?) {
                            val baseResponse = it as BaseResponse<UserInfo>?
                            userInfoState.element = Result.success(baseResponse)
                            logEvent(LiveLogEvent2.ViewUserInfo1v1, userInfoState.element!!)
                            MelriTiaDialog.traceUserInfoResult(holder, userInfoState.element, extraInfoState.element)

                            if (baseResponse != null && baseResponse.code == 0) {
                                val data = baseResponse.data
                                if (data != null) {
                                    // holder.user is assigned before the helper calls below, and
                                    // the level icon and the age badge read it back through
                                    // holder.user.
                                    val user = LiveRoomMsgLinkDataUser(data)
                                    holder.user = user
                                    with(holder.binding) {
                                        msgLinkData = user

                                        holder.bindCountryFlag()

                                        holder.updateFollowButton()

                                        val levelIcon= levelIcon(holder.user?.level)
                                        // The level icon shows only when currentIndex is 0 or 2
                                        // and levelIcon maps the level to a drawable; any other
                                        // case hides it.
                                        if ((currentIndex == 2 || currentIndex == 0) && levelIcon != null) {
                                            vipIcon.visibility = View.VISIBLE
                                            vipIcon.setImageResource(levelIcon)
                                        } else {
                                            vipIcon.visibility = View.GONE
                                        }

                                        // The age is shown with a leading space so that it sits
                                        // apart from the gender icon.
                                        signText.text = " ${holder.user?.age}"
                                        // Gender 1 picks the male icon and background; any other
                                        // value, including null, picks the female ones.
                                        val res = if (holder.user?.gender == 1) R.drawable.ic_live_male else R.drawable.ic_live_female

                                        val icon = androidx.core.content.ContextCompat.getDrawable(signText.context, res)
                                        // setCompoundDrawables draws with each drawable's own
                                        // bounds, so the bounds are set first to a 10dp square.
                                        icon?.setBounds(
                                            0,
                                            dpToPx(0).toInt(),
                                            dpToPx(10).toInt(),
                                            dpToPx(10).toInt()
                                        )
                                        signText.setCompoundDrawables(icon, null, null, null)

                                        val res1 = if (holder.user?.gender == 1) R.drawable.shape_live_fans_age_bg else R.drawable.shape_live_fans_age_female_bg
                                        signText.setBackgroundResource(res1)

                                    }
                                }
                                // Reported for any code-0 response, even when data is null.
                                LiveLogServer.report(
                                    LiveLogEvent2.ViewUserInfo1v1.log_type,
                                    LiveLogEvent2.ViewUserInfo1v1.subtype,
                                    "event",
                                    false,
                                    LiveTraceLog.LiveTraceLogFactory.createOkWithMsg(baseResponse.msg),
                                    null,
                                    LiveLogEvent2.ViewUserInfo1v1.event_type,
                                    LiveLogEvent2.ViewUserInfo1v1.event_name
                                )
                            }
                        }

    override fun onError(e: Throwable) {
        // The failure is stored first so that the trace and the log both see it; unlike the
        // success path, nothing is sent to LiveLogServer.
        userInfoState.element = Result.failure(e)
        MelriTiaDialog.traceUserInfoResult(holder, userInfoState.element, extraInfoState.element)
        logEvent(LiveLogEvent2.ViewUserInfo1v1, Result.failure<Any?>(e))
    }

                    }
