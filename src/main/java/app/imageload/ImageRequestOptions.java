/*
 * An option-set subclass of a3.h_2 whose overrides return ImageRequestOptions, so option chains
 * keep this type. Most methods call the parent method of the same name and cast the result. The
 * exceptions: u applies a fixed size through v, F goes to G with true, clone and e_5 both return
 * the parent's e_5, and o sets the inherited field A itself.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import j2.m_2;

import l2.l_2;

/**
 * Declares no constructor or fields, so it is built with the implicit no-argument constructor and
 * holds only inherited state.
 */
public final class ImageRequestOptions extends a3.h_2 {
    /**
     * Calls this class's v rather than the parent's, with 198 for both width and height. Since v
     * only forwards, the effect is the parent's v(198, 198).
     */
    @Override
    @NonNull
    public final a3.a_2 u() {
        return (ImageRequestOptions) v(198, 198);
    }

    @Override
    @NonNull
    public final a3.a_2 B(@NonNull j2.h_2 option, @NonNull Object value) {
        return (ImageRequestOptions) super.B(option, value);
    }

    @Override
    @NonNull
    public final a3.a_2 C(@NonNull j2.f_2 key) {
        return (ImageRequestOptions) super.C(key);
    }

    @Override
    @NonNull
    public final a3.a_2 D() {
        return (ImageRequestOptions) super.D();
    }

    @Override
    @NonNull
    public final a3.a_2 E(boolean flag) {
        // The flag is passed through to the parent.
        return (ImageRequestOptions) super.E(flag);
    }

    /**
     * Passes true as G's second argument along with the given transformation, instead of calling
     * the parent's F.
     */
    @Override
    @NonNull
    public final a3.a_2 F(@NonNull m_2 transformation) {
        return (ImageRequestOptions) G(transformation, true);
    }

    @Override
    @NonNull
    public final a3.a_2 K() {
        return (ImageRequestOptions) super.K();
    }

    @Override
    @NonNull
    public final ImageRequestOptions a(@NonNull a3.a_2<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final a3.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @NonNull
    public final a3.a_2 c() {
        return (ImageRequestOptions) super.c();
    }

    /**
     * clone and e_5 share one path through the parent's e_5, so copying never goes through
     * Object.clone.
     */
    @Override
    public final Object clone() {
        return (ImageRequestOptions) super.e_5();
    }

    @Override
    @NonNull
    public final a3.a_2 d() {
        throw null;
    }

    @Override
    public final a3.a_2 e_5() {
        return (ImageRequestOptions) super.e_5();
    }

    @Override
    @NonNull
    public final a3.a_2 f(@NonNull Class cls) {
        return (ImageRequestOptions) super.f(cls);
    }

    @Override
    @NonNull
    public final a3.a_2 h(@NonNull l_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    @NonNull
    public final a3.a_2 j(@NonNull s2.m_2 strategy) {
        return (ImageRequestOptions) super.j(strategy);
    }

    @Override
    @NonNull
    public final a3.a_2 k(int i) {
        return (ImageRequestOptions) super.k(i);
    }

    @Override
    @NonNull
    public final a3.a_2 l(Drawable drawable) {
        return (ImageRequestOptions) super.l(drawable);
    }

    @Override
    @NonNull
    public final a3.a_2 m() {
        return (ImageRequestOptions) super.m();
    }

    /**
     * Sets the inherited A and returns this without calling the parent's o. No cast is needed
     * because the object itself is returned.
     */
    @Override
    @NonNull
    public final a3.a_2 o() {
        this.A = true;
        return this;
    }

    @Override
    @NonNull
    public final a3.a_2 p(boolean flag) {
        return (ImageRequestOptions) super.p(flag);
    }

    @Override
    @NonNull
    public final a3.a_2 q() {
        return (ImageRequestOptions) super.q();
    }

    @Override
    @NonNull
    public final a3.a_2 r() {
        return (ImageRequestOptions) super.r();
    }

    @Override
    @NonNull
    public final a3.a_2 s() {
        return (ImageRequestOptions) super.s();
    }

    @Override
    @NonNull
    public final a3.a_2 v(int width, int height) {
        return (ImageRequestOptions) super.v(width, height);
    }

    @Override
    @NonNull
    public final a3.a_2 w(int i) {
        return (ImageRequestOptions) super.w(i);
    }

    @Override
    @NonNull
    public final a3.a_2 x(Drawable drawable) {
        return (ImageRequestOptions) super.x(drawable);
    }

    @Override
    @NonNull
    public final a3.a_2 y(@NonNull com.bumptech.glide.k_2 priority) {
        return (ImageRequestOptions) super.y(priority);
    }
}
