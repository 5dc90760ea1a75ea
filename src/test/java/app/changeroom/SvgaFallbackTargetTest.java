/*
 * Builds a gift effect target over an effect view on a live screen and calls either the
 * load-failed or the resource-ready handler. It then runs the main looper so the work posted to
 * the view runs. Both paths must put an effect drawable holding the same video item on the view
 * and start it. A loaded icon is also stored in the effect's dynamic images under the icon key.
 */
package app.changeroom;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.svga.EnterAnimDrawable;
import app.svga.SvgaVideoItem;

/** A decoded gift effect starts playing whether or not the gift's icon loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SvgaFallbackTargetTest {
    private final SvgaVideoItem item = new SvgaVideoItem(300f, 300f, 20, 40);

    /** The effect view of a showing screen: posts to it run only once it is attached. */
    private SVGAImageView attachedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SVGAImageView view = new SVGAImageView(activity);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void aFailedIconStillPlaysTheEffect() {
        SVGAImageView view = attachedView();
        new SvgaFallbackTarget(view, item).onLoadFailed(null);
        // Idling the main looper runs the work the target posted to the view.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.getDrawable() instanceof EnterAnimDrawable);
        assertSame(item, ((EnterAnimDrawable) view.getDrawable()).getVideoItem());
        assertTrue(view.isAnimating());
    }

    @Test
    public void aLoadedIconGoesIntoTheEffect() {
        SVGAImageView view = attachedView();
        // Any small bitmap will do; the test checks it is the same object, not its pixels.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new SvgaFallbackTarget(view, item).onResourceReady(icon, null);
        shadowOf(Looper.getMainLooper()).idle();

        EnterAnimDrawable drawable = (EnterAnimDrawable) view.getDrawable();
        assertSame(icon, drawable.getDynamicEntity().images.get(BitmapRunnable.ICON_KEY));
        assertTrue(view.isAnimating());
    }
}
