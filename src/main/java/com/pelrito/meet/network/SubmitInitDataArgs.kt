/*
 * Nullable list of ints that defaults to null, not an empty list.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class SubmitInitDataArgs(
    var supportVideoSdks:List<Int>? =null
)
