/*
 * Each call loads the in-use decorator drawable through the adapter's context, so the current
 * resources are used every time. Its bounds are set to the drawable's minimum width and height
 * before it is returned. When the resource cannot be loaded, the result is null.
 */
package app.decorator2;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;

public final class InUseDecoratorIcon extends Lambda<Drawable> implements Function0<Drawable> {
    public final DecoratorItemAdapter adapter;

    @Override
    public final Drawable invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.adapter.getContext(), com.lorsavio.meet.R.drawable.metulive_ic_decorator_in_use);
        if (drawable != null) {
            // A drawable's bounds start empty and it draws nothing, so they are set here before
            // the drawable is handed out.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = null;
        }
        return drawable;
    }

    public InUseDecoratorIcon(DecoratorItemAdapter decoratoritemadapter) {
        super(0);
        this.adapter = decoratoritemadapter;
    }
}
