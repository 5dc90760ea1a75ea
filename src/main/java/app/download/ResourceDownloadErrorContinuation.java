/*
 * Holds the coroutine state for ResourceDownloadManager's suspending error path. When resumed, it
 * stores the result and goes back into deliverCallback with itself as the continuation.
 */
package app.download;

import app.coroutines.SuspendContinuation;
import app.coroutines.jvm.ContinuationBase;
import app.coroutines.jvm.DebugInfo;

import org.jetbrains.annotations.NotNull;

@DebugInfo(
        c = "com.pelrito.meet.biz.live.utils.ResourceDownloadManager",
        f = "ResourceDownloadManager.kt",
        l = {216},
        m = "error"
)
public final class ResourceDownloadErrorContinuation extends ContinuationBase {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final ResourceDownloadManager downloadManager;

    public ResourceDownloadErrorContinuation(ResourceDownloadManager downloadManager, SuspendContinuation<? super ResourceDownloadErrorContinuation> completion) {
        super(completion);
        this.downloadManager = downloadManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits as they were, before handing this
        // continuation back with null arguments.
        this.label |= Integer.MIN_VALUE;
        return ResourceDownloadManager.deliverCallback(this.downloadManager, null, null, this);
    }
}
