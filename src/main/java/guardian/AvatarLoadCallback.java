/*
 * Receives a user-info response for one guardian row, stores that user's avatar thumbnail URL in
 * the adapter's cache and redraws the row.
 */
package guardian;

import com.pelrito.meet.biz.detail.GuardianItem;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import functions.ValueConsumer;

public final class AvatarLoadCallback implements ValueConsumer {
   public final GuardianAdapter adapter;
   public final GuardianItem item;
   public final int position;

   public AvatarLoadCallback(GuardianAdapter adapter, GuardianItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public void accept(Object result) {
      BaseResponse response = (BaseResponse) result;
      // A result is used only when it is non-null, has code 0 and carries data. Any other result
      // leaves the cache and the row untouched.
      if (response != null && response.getCode() == 0 && response.getData() != null) {
         UserInfo data = (UserInfo) response.getData();
         adapter.avatarCache.put(item.getUserId(), data.getAvatarThumbUrl());
         // Redraws only the row at the position captured when this callback was built.
         adapter.notifyItemChanged(position);
      }
   }
}
