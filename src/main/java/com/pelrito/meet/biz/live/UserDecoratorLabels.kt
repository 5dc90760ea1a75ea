/*
 * Serializable holder that pairs a user id with one optional aristocratic decorator and a list of
 * further decorator items.
 */
package com.pelrito.meet.biz.live

import java.io.Serializable
import androidx.annotation.Keep

@Keep
data class UserDecoratorLabels(
    var aristocraticLabel: DecoratorItem? = null,
    var extraDecoratorLabel: List<DecoratorItem>? = null,
    var userId: String? = null
) : Serializable
