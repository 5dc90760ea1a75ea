/*
 * The three ways an image may be scaled into its container.
 */
package app.media.scale;

public enum ImageScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
