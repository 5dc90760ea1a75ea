/*
 * Receives a user's info and sets the guardian screen title to that user's nickname followed by
 * "'s Guardian knights".
 */
package guardian;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;

public final class NicknameCallback implements ValueCallback {
   public final GuardianPresenter host;

   public NicknameCallback(GuardianPresenter host) {
      this.host = host;
   }

   @Override
   public void onReceiveValue(Object value) {
      UserInfo info = (UserInfo) value;
      GuardianView view = host.view;
      String nickname = info.getNickname();
      // The cast reaches the binding only when the presenter's view is a GuardiansController, and
      // any other GuardianView throws ClassCastException.
      GuardiansController viewImpl = (GuardiansController) view;
      // A null or empty nickname leaves the title as just "'s Guardian knights".
      String name = TextUtils.isEmpty(nickname) ? "" : nickname;
      viewImpl.binding.titleText.setText(name + "'s Guardian knights");
   }
}
