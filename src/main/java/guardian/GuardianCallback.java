/*
 * Handles the guardian-list response. A successful response has its guardians stored on the
 * entrance view, and then a GuardianShowTask is queued on the shared executor.
 */
package guardian;

import com.pelrito.meet.biz.detail.Guardians;
import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView;
import com.pelrito.meet.network.BaseResponse;

import app.executor.TaskExecutor;

import app.network2.BaseResponseHandler;

import org.jetbrains.annotations.NotNull;

public final class GuardianCallback extends BaseResponseHandler {
   public final GuardianEntranceView view;

   public GuardianCallback(GuardianEntranceView view) {
      this.view = view;
   }

   @Override
   public void onError(@NotNull Throwable error) {
      // Errors get only the base handler's treatment and nothing view-specific.
      super.onError(error);
   }

   @Override
   public void onResponse(Object result) {
      BaseResponse response = (BaseResponse) result;
      // The base handler sees every response first, including ones with a nonzero code or no data.
      super.onResponse(response);
      if (response != null && response.getCode() == 0 && response.getData() != null) {
         view.setGuardians((Guardians)response.getData());
         // The task is queued only after setGuardians, so it runs with the new data already on the
         // view.
         TaskExecutor.getInstance().execute(new GuardianShowTask(view));
      }
   }
}
