package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Request manager that hands out ImageRequestBuilder instances so every request chain keeps the
 * typed API.
 */
public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.i_2 lifecycle, @NonNull com.bumptech.glide.manager.p_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder) super.b();
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<Drawable> c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public final void m(@NonNull a3.h_2 options) {
        // Foreign option objects are first merged into a fresh ImageRequestOptions so the stored
        // field always holds this subclass.
        if (!(options instanceof ImageRequestOptions)) {
            options = new ImageRequestOptions().a(options);
        }
        synchronized (this) {
            // Copies the options before storing them under the lock, so later edits by the caller
            // don't change the stored defaults.
            this.o = options.e_5().b();
        }
    }

    @Override
    @NonNull
    public final RequestBuilder a(@NonNull Class cls) {
        // Every builder created here is an ImageRequestBuilder, which is what makes the casts in
        // the other methods hold.
        return new ImageRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    @NonNull
    public final RequestBuilder d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    @NonNull
    public final RequestBuilder e() {
        return (ImageRequestBuilder) super.e();
    }

    @Override
    @NonNull
    public final RequestBuilder g(File file) {
        return (ImageRequestBuilder) super.g(file);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<Drawable> h(Integer num) {
        return (ImageRequestBuilder) super.h(num);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<Drawable> i(Object obj) {
        return (ImageRequestBuilder) super.i(obj);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<Drawable> j(String str) {
        return (ImageRequestBuilder) super.j(str);
    }
}
