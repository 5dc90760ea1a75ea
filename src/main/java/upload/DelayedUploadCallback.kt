/*
 * Accepts a file path through a ValueCallback and queues an UploadRunnable for it on the RxJava io
 * scheduler, three seconds after the value arrives.
 */
package upload

import android.webkit.ValueCallback
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class DelayedUploadCallback(
    private val uploader: ImageUploader,
    private val requestFile: NetworkJSApiHandler.NetRequestFile,
    private val fileRef: Ref.ObjectRef<*>,
) : ValueCallback<Any> {

    override fun onReceiveValue(result: Any?) {
        // The value must be a String. A null value throws at path!! before anything is scheduled.
        val path = result as String?
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(
            UploadRunnable(path!!, uploader, requestFile, fileRef),
            3,
            TimeUnit.SECONDS
        )
    }
}
