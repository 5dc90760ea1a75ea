/*
 * Loads bitmaps by relative path into BitmapDrawables, and builds solid rounded-rectangle
 * GradientDrawables for backgrounds. loadDrawable first checks the shared static bitmapCache. On a
 * miss it reads either a bundled asset or a file under basePath, decodes it and caches the bitmap.
 * loadIntoView and setImage then put the result on an ImageView. basePath only matters for a
 * path's first successful load, since later calls are served from the cache, and all work runs on
 * the calling thread.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.pelrito.meet.App;
import com.pelrito.meet.widget.DpUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class DrawableHelper {
    /**
     * Maps each requested path to its decoded Bitmap. The map is declared with raw types, so
     * values are cast when read. Nothing in this class removes entries.
     */
    public static final HashMap bitmapCache = new HashMap();

    public static String basePath = "";

    public static BitmapDrawable loadDrawable(String path) {
        Bitmap bd = null;
        // The key is the path alone, so a bitmap cached earlier is returned even if basePath has
        // changed since.
        boolean hit = DrawableHelper.bitmapCache.containsKey(path);

        if (hit) {
            bd = (Bitmap) DrawableHelper.bitmapCache.get(path);
        }

        if (bd != null) {
            return new BitmapDrawable(App.instance.getResources(), bd);
        }

        InputStream asset = null;
        try {
            if (DrawableHelper.basePath.startsWith("file://")) {
                final String Path = "lorsavio/drawable/" + path;
                asset = App.instance.getAssets().open(Path);
            } else {
                // For example, basePath /data/imgs and path icon.png open /data/imgs/icon.png.
                asset = new FileInputStream(DrawableHelper.basePath +  "/" + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening failed, asset is still null. BitmapFactory.decodeStream returns null for a
        // null or undecodable stream, so the method then returns a BitmapDrawable with no bitmap
        // rather than throwing.
        bd = BitmapFactory.decodeStream(asset);
        // Only successful decodes are cached, so a path that failed is read again on the next
        // call.
        if (bd != null) {
            DrawableHelper.bitmapCache.put(path, bd);
        }

        BitmapDrawable bitmapDrawable = new BitmapDrawable(App.instance.getResources(), bd);
        return bitmapDrawable;
    }

    /**
     * Converts the dp radius with DpUtils.dpToPx before use. The overload is chosen by the
     * argument's static type: an int such as 8 lands here as dp, while 8f picks the pixel version
     * below.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DpUtils.dpToPx(context, radius));
        return drawable;
    }

    /** The same with a radius already converted to pixels. */
    public static GradientDrawable createRoundedDrawable(Context context, int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /** A solid [color] background with all corners rounded by [radius] dp (as createRoundedDrawable). */
    public static GradientDrawable createColorDrawable(Context context, int color, int radius) {
        return createRoundedDrawable(context, color, radius);
    }

    /**
     * Converts radius once per array slot, so all four top values come out equal and the top
     * corners are circular arcs.
     */
    public static GradientDrawable createCornerRadiiDrawable(Context context, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);

        float topLeftX = DpUtils.dpToPx(context, radius);
        float topLeftY = DpUtils.dpToPx(context, radius);
        float topRightX = DpUtils.dpToPx(context, radius);
        float topRightY = DpUtils.dpToPx(context, radius);

        // Only the top corners are rounded
        float[] radii = new float[]{
                topLeftX, topLeftY,   // topLeft X, topLeft Y
                topRightX, topRightY, // topRight X, topRight Y
                0, 0,                 // bottomRight X, bottomRight Y
                0, 0                  // bottomLeft X, bottomLeft Y
        };

        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** Same as loadIntoView. */
    public static void setImage(ImageView iv, String path) {
        loadIntoView(iv, path);
    }

    /**
     * Runs synchronously on the calling thread. Because ImageView.setImageDrawable belongs on the
     * UI thread, reading and decoding an uncached path happen on that thread too.
     */
    public static void loadIntoView(ImageView iv, String path) {
        iv.setImageDrawable(DrawableHelper.loadDrawable(path));
    }
}
