/*
 * Single callback with no arguments, named for a tap outside the photo.
 */
package gesture;

public interface OutsidePhotoTapListener {
    void onOutsidePhotoTap();
}
