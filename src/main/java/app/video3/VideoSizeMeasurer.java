/*
 * Works out the size a video view should measure to, from parent measure specs and video
 * properties that the caller writes into the public fields beforehand. One measure call leaves its
 * answer in measuredWidth and measuredHeight for the caller to read. Aspect mode 3 passes the
 * specs through. With a known video size, two AT_MOST specs apply the aspect mode; other spec
 * pairs keep the native ratio.
 */
package app.video3;

import android.view.View;

import java.lang.ref.WeakReference;

public final class VideoSizeMeasurer {

    public int videoWidth;

    public int videoHeight;

    public int videoSarNum;

    public int videoSarDen;

    public int videoRotation;

    public int aspectRatio = 0;

    public int measuredWidth;

    public int measuredHeight;

    public VideoSizeMeasurer(View selfView) {
        new WeakReference<>(selfView);
    }

    public void measure(int w, int h) {
        // For 90 or 270 degrees the specs are swapped, so the fit runs in the video's own
        // orientation.
        if (this.videoRotation == 90 || this.videoRotation == 270) {
            int i = w;
            w = h;
            h = i;
        }
        // These fallbacks stand when the video size is not yet known: UNSPECIFIED gives the video
        // dimension, AT_MOST and EXACTLY give the spec size.
        int width = View.getDefaultSize(this.videoWidth, w);
        int height = View.getDefaultSize(this.videoHeight, h);
        if (this.aspectRatio != 3) {
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                float specAspectRatio;
                int widthMode = View.MeasureSpec.getMode(w);
                int widthSpecSize = View.MeasureSpec.getSize(w);
                int heightSpecMode = View.MeasureSpec.getMode(h);
                int heightSpecSize = View.MeasureSpec.getSize(h);
                float videoAspectRatio;
                // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so this branch runs when both
                // dimensions are upper bounds.
                if (widthMode == Integer.MIN_VALUE && heightSpecMode == Integer.MIN_VALUE) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    specAspectRatio = ((float) width) / ((float) height);
                    // Modes 4 and 5 force 16:9 and 4:3, inverted for a rotated video.
                    if (this.aspectRatio == 4) {
                        videoAspectRatio = 16.0f / 9.0f;
                        if (this.videoRotation == 90 || this.videoRotation == 270) {
                            videoAspectRatio = 9.0f / 16.0f;
                        }
                    } else if (this.aspectRatio == 5) {
                        videoAspectRatio = 4.0f / 3.0f;
                        if (this.videoRotation == 90 || this.videoRotation == 270) {
                            videoAspectRatio = 3.0f / 4.0f;
                        }
                    } else {
                        // Otherwise the native ratio is scaled by the sample aspect: 720x576 with
                        // SAR 16:15 gives 1.25 * 16 / 15 = 1.333.
                        videoAspectRatio = ((float) this.videoWidth) / ((float) this.videoHeight);
                        if (this.videoSarNum > 0 && this.videoSarDen > 0) {
                            videoAspectRatio = (videoAspectRatio * ((float) this.videoSarNum)) / ((float) this.videoSarDen);
                        }
                    }
                    // True when the video is relatively wider than the available box.
                    boolean shouldBeWider = videoAspectRatio > specAspectRatio;
                    switch (this.aspectRatio) {
                        // Fit inside: a 16:9 video in 1080x1920 keeps width 1080 and gets height
                        // (int)(1080 / 1.778) = 607.
                        case 0:
                        case 4:
                        case 5:
                            if (shouldBeWider) {
                                height = (int) (((float) width) / videoAspectRatio);
                            } else {
                                width = (int) (((float) height) * videoAspectRatio);
                            }
                            break;
                        // Fill: the same case gives width 1920 * 1.778 = 3413, larger than the
                        // box.
                        case 1:
                            if (shouldBeWider) {
                                width = (int) (((float) height) * videoAspectRatio);
                            } else {
                                height = (int) (((float) width) / videoAspectRatio);
                            }
                            break;
                        // Fit inside, but never larger than the native size: a 640x360 video in
                        // 1080x1920 stays 640x360.
                        default:
                            if (shouldBeWider) {
                                width = Math.min(this.videoWidth, width);
                                height = (int) (((float) width) / videoAspectRatio);
                            } else {
                                height = Math.min(this.videoHeight, height);
                                width = (int) (((float) height) * videoAspectRatio);
                            }
                            break;
                    }
                } else if (widthMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    if (this.videoWidth * height < this.videoHeight * width) {
                        width = (this.videoWidth * height) / this.videoHeight;
                    } else if (this.videoWidth * height > this.videoHeight * width) {
                        height = (this.videoHeight * width) / this.videoWidth;
                    }
                } else if (widthMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = (this.videoHeight * width) / this.videoWidth;
                    if (heightSpecMode == Integer.MIN_VALUE && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = (this.videoWidth * height) / this.videoHeight;
                    if (widthMode == Integer.MIN_VALUE && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    width = this.videoWidth;
                    height = this.videoHeight;
                    if (heightSpecMode == Integer.MIN_VALUE && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = (this.videoWidth * height) / this.videoHeight;
                    }
                    if (widthMode == Integer.MIN_VALUE && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = (this.videoHeight * width) / this.videoWidth;
                    }
                }

            }
        } else {
            // Aspect mode 3 passes the measure specs through unchanged
            width = w;
            height = h;
        }
        measuredWidth = width;
        measuredHeight = height;
    }
}
