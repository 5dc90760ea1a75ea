/*
 * Receives the outcome of an image request: a response object on success, or a failure object when
 * it fails.
 */
package app.avatar;

import com.pelrito.meet.biz.image.ImageFailed;
import com.pelrito.meet.biz.image.ImageResponse;

import org.jetbrains.annotations.NotNull;

public interface ImageCallback {
    void onImageResponse(@NotNull ImageResponse response);
    void onImageFailed(@NotNull ImageFailed failed);
}
