/*
 * Every method here calls the parent method with the same signature and returns its result as is,
 * with no casts. The class changes the static type of Glide's manager but not its behaviour.
 */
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
 * The request manager Glide makes for this app (its factory is in GeneratedAppGlideModuleImpl), so
 * GlideRequests and callers can cast Glide's managers to it.
 */
public final class ImageRequestManager extends RequestManager {
    /**
     * Arguments go straight to the parent, and the class keeps no state of its own.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public final RequestBuilder<Bitmap> asBitmap() {
        return super.asBitmap();
    }

    @Override
    @NonNull
    public final RequestBuilder<Drawable> asDrawable() {
        return super.asDrawable();
    }

    /**
     * Unlike the other as methods, asGif returns a raw RequestBuilder that names no result type.
     */
    @Override
    @NonNull
    public final RequestBuilder asGif() {
        return super.asGif();
    }

    @Override
    @NonNull
    public final RequestBuilder<File> asFile() {
        return super.asFile();
    }

    @Override
    @NonNull
    public final RequestBuilder<Drawable> load(File file) {
        return super.load(file);
    }

    @Override
    @NonNull
    public final RequestBuilder<Drawable> load(Integer num) {
        return super.load(num);
    }

    /**
     * The load overloads are chosen by the argument's static type. For example, a String held in
     * an Object variable goes to load(Object), not load(String); all four return a Drawable
     * builder.
     */
    @Override
    @NonNull
    public final RequestBuilder<Drawable> load(Object obj) {
        return super.load(obj);
    }

    @Override
    @NonNull
    public final RequestBuilder<Drawable> load(String str) {
        return super.load(str);
    }
}
