/*
 * Supplies a user's info as an observable source. A locally stored copy is emitted at once;
 * otherwise the info is fetched from SocialApi and the reply goes to UserInfoCacheConsumer. On the
 * network path this source emits nothing itself, and neither path calls onComplete, so subscribers
 * get a value only on a local hit.
 */
package app.chat2;

import android.app.Application;

import com.pelrito.meet.biz.entity.UserInfo;

import app.db.UserInfoStore;
import app.dispatch.UserInfoCacheConsumer;
import app.network2.SocialApi;

import com.pelrito.meet.network.BaseResponse;

import io.reactivex.Observable;
import functions.RxFunctions;
import observable.ObservableCreate;
import observers.CallbackObserver;
import source.EventConsumer;

public final class UserInfoLoader implements EventConsumer<UserInfo> {
   public final ChatManager chatManager;
   public final Application app;
   public final String userId;

   @Override
   public void subscribe(ObservableCreate.Emitter<UserInfo> emitter) {
      Application application = this.app;
      String id = this.userId;
      UserInfo info = UserInfoStore.loadUserInfo(application, id);
      if (info != null) {
         emitter.onNext(info);
      } else {
         Observable<BaseResponse<UserInfo>> stream = SocialApi.INSTANCE.getUserInfo(id);
         UserInfoCacheConsumer cacheConsumer = new UserInfoCacheConsumer(2);
         // Fetch errors are only printed; they are not passed to the emitter.
         io.reactivex.functions.Consumer<Throwable> errorHandler = Throwable::printStackTrace;
         RxFunctions.Action emptyAction = RxFunctions.EMPTY_ACTION;
         RxFunctions.CompleteAction emptyCompleteAction = RxFunctions.EMPTY_COMPLETE_ACTION;
         stream.subscribe(new CallbackObserver<>(cacheConsumer, errorHandler, emptyAction, emptyCompleteAction));
      }
   }

   public UserInfoLoader(ChatManager chatManager, Application app, String userId) {
      this.chatManager = chatManager;
      this.app = app;
      this.userId = userId;
   }
}
