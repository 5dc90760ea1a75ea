/*
 * Declares one no-argument, no-result callback, onOutsidePhotoTap, for listeners to implement.
 */
package photo.view;

public interface OutsidePhotoTapListener {
    void onOutsidePhotoTap();
}
