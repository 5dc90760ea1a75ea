/*
 * Run on the RxJava io scheduler by ImageUploader and DelayedUploadCallback. It reports
 * onUploadStart, wraps the file at path as an octet-stream body, tags it with the request id and
 * hands it to ImageUploader.uploadToOss.
 */
package upload

import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadRunnable(
    private val path: String,
    private val uploader: ImageUploader,
    private val requestFile: NetworkJSApiHandler.NetRequestFile,
    private val fileRef: Ref.ObjectRef<*>,
) : Runnable {

    override fun run() {
        uploader.callback?.onUploadStart(path)
        val file = File(path)
        val exists = file.exists()
        val size = file.length()
        val mediaType =
            "application/octet-stream".toMediaType()
        val requestBody = file.asRequestBody(mediaType)
        // The uploaded part is named after the file held by fileRef, not the path above
        val fileBody = NetworkJSApiHandler.FileBody(
            requestFile.id,
            (fileRef.element as File?)!!.name,
            requestBody
        )
        // fileRef must hold a File, or the !! read throws. Its absolute path becomes the localPath
        // passed to onUploaded after a successful response.
        uploader.uploadToOss((fileRef.element as File?)!!.absolutePath, fileBody)
    }
}
