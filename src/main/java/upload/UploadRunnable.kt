package upload

import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import yi.r_2
import zj.g0_2
import zj.y_2
import java.io.File

class UploadRunnable(
    private val path: String,
    private val uploader: ImageUploader,
    private val requestFile: NetworkJSApiHandler.NetRequestFile,
    private val fileRef: r_2<*>,
) : Runnable {

    /**
     * Reports the start using path, then builds an octet-stream body from that file. The upload
     * itself is keyed by the absolute path of the file held in fileRef. A null fileRef element
     * throws here.
     */
    override fun run() {
        uploader.callback?.onUploadStart(path)
        val file = File(path)
        val exists = file.exists()
        val size = file.length()
        val mediaType =
            y_2.a_2.a("application/octet-stream")
        val requestBody = g0_2.a_2.a(mediaType, file)
        // The uploaded part is named after the file held by fileRef, not the path above
        val fileBody = NetworkJSApiHandler.FileBody(
            requestFile.id,
            (fileRef.element as File?)!!.name,
            requestBody
        )
        uploader.uploadToOss((fileRef.element as File?)!!.absolutePath, fileBody)
    }
}
