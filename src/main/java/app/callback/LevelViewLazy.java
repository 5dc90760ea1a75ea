/*
 * A zero-argument Kotlin function object that looks up the R.id.iv_level image view inside the
 * given enter view.
 */
package app.callback;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

public final class LevelViewLazy extends Lambda<ImageView> implements Function0<ImageView> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    public final ImageView invoke() {
        // The lookup runs again on every call, and it returns null if no view with that id exists.
        return hostlessEnterView.findViewById(R.id.iv_level);
    }

    public LevelViewLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
