/*
 * Holds today's and yesterday's mission figures side by side: missed calls, penalties, online time
 * and bonuses.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; every field is nullable, and the
 * online times are kept as text.
 */
@Keep
data class MissionInfo(
    var isShowClaimBtn: Boolean?,  // 是否显示领取按钮
    var todayMissedCalls: Int?,  // 今日未接来电次数
    var todayMissedCallsPenalty: Int?,  // 今日未接来电扣款
    var todayOnlineTime: String?,  // 今日线上时间
    var todayOnlineTimeBonus: Int?,  // 今日在线时长奖励
    var todaySettlementTime: Long?,  // 今日结算时间
    var balanceTime: Long?,
    var todayTotalBonus: Int?,  // 今日总奖励
    var yesterdayMissedCalls: Int?,  // 昨日未接来电次数
    var yesterdayMissedCallsPenalty: Int?,  // 昨日未接来电扣款
    var yesterdayOnlineTime: String?,  // 昨日线上时间
    var yesterdayOnlineTimeBonus: Int?,  // 昨日线上时长奖励
    var yesterdayTotalBonus: Int?,  // 昨日总奖励
)
