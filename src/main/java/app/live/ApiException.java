/*
 * An unchecked exception wrapping a server response, which may be null; its message joins the
 * code, key and message with spaces.
 */
package app.live;

import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.Nullable;

public final class ApiException extends RuntimeException {
   @Nullable
   private final BaseResponse<?> response;

   public ApiException(@Nullable BaseResponse<?> response) {
      // With a null response each part appends as null, giving "null null null".
      super(new StringBuilder().append(response != null ? Integer.valueOf(response.getCode()) : null).append(' ')
              .append(response != null ? response.getKey() : null).append(' ')
              .append(response != null ? response.getMsg() : null).toString());
      this.response = response;
   }

   @Nullable
   public final BaseResponse<?> getResponse() {
      return this.response;
   }
}
