/*
 * A Glide RequestBuilder subclass whose overrides return the builder typed as ImageRequestBuilder,
 * so a call chain keeps this class. Most methods call the parent method of the same name and cast
 * its result. The exceptions: loadUri, T, V and W go to the parent's X; clone and e_5 go to P_2;
 * transformAll goes to J; F goes to G with true; and o sets the inherited field A itself. Each
 * cast holds only while the parent returns an ImageRequestBuilder, which the whole chain relies
 * on.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import j2.m_2;

import java.io.File;

import l2.l_2;

/**
 * TranscodeType appears only in the signatures of L, S, a, c, k, l, w, x, transformAll and F; the
 * parent is extended without a type argument.
 */
public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Passes all four arguments to the parent unchanged; this class declares no fields of its own.
     */
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * loadUri, T, V and W differ only in the declared argument type. Each passes its argument to
     * the same parent method X and casts the result.
     */
    @NonNull
    public final RequestBuilder loadUri(Uri uri) {
        return (ImageRequestBuilder) super.X(uri);
    }

    @Override
    @NonNull
    public final RequestBuilder T(File file) {
        return (ImageRequestBuilder) super.X(file);
    }

    @Override
    @NonNull
    public final RequestBuilder V(Object obj) {
        return (ImageRequestBuilder) super.X(obj);
    }

    @Override
    @NonNull
    public final RequestBuilder W(String str) {
        return (ImageRequestBuilder) super.X(str);
    }

    @Override
    @NonNull
    public final a3.a_2 B(@NonNull j2.h_2 option, @NonNull Object value) {
        return (ImageRequestBuilder) super.B(option, value);
    }

    @Override
    @NonNull
    public final a3.a_2 C(@NonNull j2.f_2 key) {
        return (ImageRequestBuilder) super.C(key);
    }

    @Override
    @NonNull
    public final a3.a_2 D() {
        return (ImageRequestBuilder) super.D();
    }

    @Override
    @NonNull
    public final a3.a_2 E(boolean flag) {
        // The flag is passed through to the parent.
        return (ImageRequestBuilder) super.E(flag);
    }

    @Override
    @NonNull
    public final a3.a_2 J(@NonNull m_2[] transformations) {
        return (ImageRequestBuilder) super.J(transformations);
    }

    @Override
    @NonNull
    public final a3.a_2 K() {
        return (ImageRequestBuilder) super.K();
    }

    /**
     * P_2, clone and e_5 all return the parent's P_2 result, so clone never goes through
     * Object.clone.
     */
    @Override
    public final RequestBuilder P_2() {
        return (ImageRequestBuilder) super.P_2();
    }

    @Override
    @NonNull
    public final RequestBuilder U(Integer num) {
        return (ImageRequestBuilder) super.U(num);
    }

    @Override
    @NonNull
    public final RequestBuilder b0(@NonNull u2.d options) {
        return (ImageRequestBuilder) super.b0(options);
    }

    /**
     * L and S are not marked as overrides. Both take a listener typed to TranscodeType and forward
     * it to the parent method of the same name.
     */
    @NonNull
    public final ImageRequestBuilder<TranscodeType> L(a3.g_2<TranscodeType> listener) {
        return (ImageRequestBuilder) super.L(listener);
    }

    @NonNull
    public final ImageRequestBuilder<TranscodeType> S(a3.g_2<TranscodeType> listener) {
        return (ImageRequestBuilder) super.S(listener);
    }

    @Override
    public final Object clone() {
        return (ImageRequestBuilder) super.P_2();
    }

    @NonNull
    public final ImageRequestBuilder<TranscodeType> a(@NonNull a3.a_2<?> options) {
        return (ImageRequestBuilder) super.a(options);
    }

    @Override
    public final a3.a_2 e_5() {
        return (ImageRequestBuilder) super.P_2();
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    @NonNull
    public final a3.a_2 f(@NonNull Class cls) {
        return (ImageRequestBuilder) super.f(cls);
    }

    @Override
    @NonNull
    public final a3.a_2 h(@NonNull l_2 strategy) {
        return (ImageRequestBuilder) super.h(strategy);
    }

    @Override
    @NonNull
    public final a3.a_2 i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    @NonNull
    public final a3.a_2 j(@NonNull s2.m_2 strategy) {
        return (ImageRequestBuilder) super.j(strategy);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<TranscodeType> k(int i) {
        return (ImageRequestBuilder) super.k(i);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<TranscodeType> l(Drawable drawable) {
        return (ImageRequestBuilder) super.l(drawable);
    }

    /**
     * Does not call the parent's o: its only effect is setting the inherited field A to true. It
     * returns the same object, so no cast is needed.
     */
    @Override
    @NonNull
    public final a3.a_2 o() {
        A = true;
        return this;
    }

    @Override
    @NonNull
    public final a3.a_2 p(boolean flag) {
        return (ImageRequestBuilder) super.p(flag);
    }

    @Override
    @NonNull
    public final a3.a_2 q() {
        return (ImageRequestBuilder) super.q();
    }

    @Override
    @NonNull
    public final a3.a_2 r() {
        return (ImageRequestBuilder) super.r();
    }

    @Override
    @NonNull
    public final a3.a_2 s() {
        return (ImageRequestBuilder) super.s();
    }

    @Override
    @NonNull
    public final a3.a_2 v(int width, int height) {
        return (ImageRequestBuilder) super.v(width, height);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<TranscodeType> w(int i) {
        return (ImageRequestBuilder) super.w(i);
    }

    @Override
    @NonNull
    public final ImageRequestBuilder<TranscodeType> x(Drawable drawable) {
        return (ImageRequestBuilder) super.x(drawable);
    }

    @Override
    @NonNull
    public final a3.a_2 y(@NonNull com.bumptech.glide.k_2 priority) {
        return (ImageRequestBuilder) super.y(priority);
    }

    /**
     * Java builds an array from the varargs and passes it straight to the parent's J, bypassing
     * the J override above. The result is the same, since that override only forwards.
     */
    @NonNull
    public final ImageRequestBuilder<TranscodeType> transformAll(@NonNull m_2<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.J(transformations);
    }

    /**
     * Passes true as G's second argument together with the single transformation, the same call
     * ImageRequestOptions.F makes.
     */
    @NonNull
    public final ImageRequestBuilder<TranscodeType> F(@NonNull m_2<Bitmap> transformation) {
        return (ImageRequestBuilder) G(transformation, true);
    }
}
