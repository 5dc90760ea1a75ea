/*
 * Glide request listener for one gift resource load that reports back through
 * SvgPlayQueueManager.onItemDecoded. It passes the stored path on success and null on failure,
 * along with the shared list and DynamicEntity. Both callbacks return true, which tells Glide the
 * result was handled so it does not notify the target itself.
 */
package app.changeroom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import app.svga.DynamicEntity;
import com.bumptech.glide.request.target.Target;

public final class GiftLoadCallback implements RequestListener<Object> {

    public final SvgPlayQueueManager owner;
    public final List<Object> list;
    public final DynamicEntity callback;
    public final String path;

    public GiftLoadCallback(SvgPlayQueueManager svgPlayQueueManager, ArrayList list, DynamicEntity dynamicEntity, String path) {
        owner = svgPlayQueueManager;
        this.list = list;
        this.callback = dynamicEntity;
        this.path = path;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target<Object> loadTarget, boolean z) {
        SvgPlayQueueManager.onItemDecoded(owner, null, 1, list, callback);
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object obj2, Target<Object> loadTarget, DataSource loadSource, boolean z) {
        // The resource is cast to File, so the request must load a file; the path passed on is the
        // one given at construction.
        File file = (File) resource;
        SvgPlayQueueManager.onItemDecoded(owner, path, 1, list, callback);
        return true;
    }
}
