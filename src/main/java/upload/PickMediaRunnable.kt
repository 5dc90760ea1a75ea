/*
 * Opens a single-pick gallery through PictureSelector, using Glide to draw its images, once the
 * uploader holds a signature. The chosen file is not returned here; it comes back as an activity
 * result under REQUEST_PICK.
 */
package upload

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler

/**
 * The step after the upload signature has come: opens the gallery for one file of the requested
 * kind (a video for FILE_TYPE_VIDEO, else an image). The pick comes back to the activity under
 * request code 1001, which hands it to ImageUploader.handleActivityResult.
 */
class PickMediaRunnable(
    private val requestFile: NetworkJSApiHandler.NetRequestFile?,
    private val uploader: ImageUploader,
) : Runnable {

    override fun run() {
        // Without a signature nothing could be uploaded, so nothing is picked.
        if (uploader.ossSignature == null) {
            return
        }
        // A null requestFile, or any type other than video, opens the image gallery.
        val video = requestFile?.type == NetworkJSApiHandler.NetRequestFile.FILE_TYPE_VIDEO
        // One selection at most, delivered to the uploader's activity under REQUEST_PICK.
        PictureSelector.create(uploader.activity)
            .openGallery(if (video) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setMaxSelectNum(1)
            .forResult(REQUEST_PICK)
    }

    /** Thumbnails of the gallery, drawn by Glide. */
    private object GlideImageEngine : ImageEngine {
        /**
         * Plain Glide load into the view.
         */
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * The override makes Glide decode at most maxWidth by maxHeight.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Grid cells are center-cropped so every thumbnail fills its square.
         */
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * Pauses Glide's requests for the given context until resumeRequests is called.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    companion object {
        /**
         * The result side checks this same code, so both must change together.
         */
        const val REQUEST_PICK = 1001
    }
}
