/*
 * Opens an ActivityRankHistoryDialog for the shown user when a rank label is clicked. The clicked
 * label itself is ignored, and nothing happens until binding.userInfoExtra has been set.
 */
package app.melritia

import app.activityrank.ActivityRankHistoryDialog
import com.pelrito.meet.biz.live.RankActivityLabel

class RankLabelClickHandler(private val holder: MelriTiaDialog) : (RankActivityLabel) -> Unit {

                            override fun invoke(rankActivityLabel: RankActivityLabel) {
                                holder.binding.userInfoExtra?.let { info ->
                                    ActivityRankHistoryDialog(holder.context, info).show()
                                }
                            }
                        }
