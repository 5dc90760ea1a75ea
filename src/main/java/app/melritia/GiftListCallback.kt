/*
 * Shows the received-gifts group and hands the gift list to the dialog's giftsSubject when a
 * response has code 0 and a non-empty data list; any other response, including null, changes
 * nothing.
 */
package app.melritia

import app.image.setVisibleOrGone
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.biz.live.LiveGiftReceived

class GiftListCallback(
    private val holder: MelriTiaDialog,
    ): BaseResponseHandler<Any?>() {

    override fun onResponse(response: Any?) {
        val it = response as BaseResponse<List<LiveGiftReceived>>?

        super.onResponse(it)
        it?.let { resp ->
            if (resp.code == 0 && (resp.data?.isNotEmpty() == true)) {
                holder.binding.groupGifts.setVisibleOrGone(true)
                holder.giftsSubject.accept(resp.data!!)
            }
        }
    }

}
