package app.bitmap

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** The picture pages' base transform: the image is cropped to fill the page. */
typealias ImageTransform = CenterCrop

/** Media thumbnails: corners rounded by the given radius in pixels. */
typealias BitmapTransform = RoundedCorners
