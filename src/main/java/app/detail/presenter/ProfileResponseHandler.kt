package app.detail.presenter

import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

/** Stores the returned status string on the presenter and passes it to the view. */
class ProfileResponseHandler(val presenter: DetailPresenterImpl) : BaseResponseHandler<Any?>() {
  /**
   * Only a code 0 response carrying data updates the status; data that is not a String throws.
   */
  override fun onResponse(obj: Any?) {
    val response = (obj as BaseResponse<*>?)
    super.onResponse(response)
    if (response != null && response.code == 0 && response.data != null) {
      presenter.oppositeStatus = (response.data as String)
      presenter.view.onTagSelected(response.data as String)
    }
  }
}
