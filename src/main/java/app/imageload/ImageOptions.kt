/*
 * Builds the Glide request options that image loads share. The class adds nothing to
 * RequestOptions itself; its companion holds the factories.
 */
package app.imageload

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** The picture-load options the screens share. */
class ImageOptions : RequestOptions() {

    companion object {
        /** Cached on disk as Glide sees fit, cropped to fill the view. */
        @JvmStatic
        fun defaultOptions(): RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop()

        /** Avatars: cropped to a circle. */
        @JvmStatic
        fun avatarOptions(): RequestOptions = defaultOptions().circleCrop()

        /**
         * Unlike avatarOptions, this sets no disk-cache strategy and no center crop, only the
         * circle.
         */
        @JvmStatic
        fun circleOptions(): RequestOptions = RequestOptions().circleCrop()

        /**
         * create and standard both return bare options with Glide's defaults.
         */
        @JvmStatic
        fun create(): RequestOptions = RequestOptions()

        @JvmStatic
        fun standard(): RequestOptions = RequestOptions()
    }
}
