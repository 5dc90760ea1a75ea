/*
 * Holds a party payment event with two extra string fields, each defaulting to empty.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PartyPayment(var event: String? = "", var ext: String? = "", var ext2: String? = "")
