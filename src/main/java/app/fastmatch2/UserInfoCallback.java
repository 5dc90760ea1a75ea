/*
 * Handles the matched user's info. A successful reply stores the user on the presenter, and both
 * outcomes then call scheduleMatch.
 */
package app.fastmatch2;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

public final class UserInfoCallback extends BaseResponseHandler {
  public final FastMatchPresenter owner;

  @Override
  public void onError(@NonNull Throwable e) {
    super.onError(e);
    // An error still moves matching forward, leaving matchedUser unchanged.
    FastMatchPresenter.scheduleMatch(owner);
  }

  @Override
  public void onResponse(Object response) {
    BaseResponse rsp = (BaseResponse) response;
    super.onResponse(rsp);
    // A failed code or null data leaves the earlier matchedUser in place.
    if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null) {
      owner.matchedUser = (UserInfo) rsp.getData();
    }

    FastMatchPresenter.scheduleMatch(owner);
  }

  public UserInfoCallback(FastMatchPresenter presenter) {
    super();
    this.owner = presenter;
  }
}
