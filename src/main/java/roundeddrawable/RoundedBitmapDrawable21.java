/*
 * A rounded bitmap drawable that gives views a rounded-rectangle outline matching its drawn area
 * and hands gravity placement to the framework's Gravity.apply.
 */
package roundeddrawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.annotation.NonNull;

public final class RoundedBitmapDrawable21 extends RoundedBitmapDrawable {
    @Override
    public final void getOutline(@NonNull Outline outline) {
        // Refreshes the destination rect first, so the outline uses the current placement rather
        // than an older one.
        updateDstRect();
        outline.setRoundRect(this.dstRect, this.cornerRadius);
    }

    public RoundedBitmapDrawable21(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final void applyGravity(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect outRect) {
        // The trailing 0 is the layout direction argument, so relative gravity always resolves as
        // left-to-right.
        Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds, outRect, 0);
    }
}
