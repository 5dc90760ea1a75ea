/*
 * A zero-argument Kotlin function object that looks up the R.id.svga_bg SVGA image view inside the
 * given enter view.
 */
package app.callback;

import kotlin.jvm.internal.Lambda;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

public final class SvgaBgViewLazy extends Lambda<SVGAImageView> implements Function0<SVGAImageView> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    public final SVGAImageView invoke() {
        // Each call repeats the lookup by id and returns null when the enter view holds no view
        // with that id.
        return hostlessEnterView.findViewById(R.id.svga_bg);
    }

    public SvgaBgViewLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
