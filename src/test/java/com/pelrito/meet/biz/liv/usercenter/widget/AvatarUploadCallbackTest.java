/*
 * Checks that AvatarUploadCallback passes upload events to an AvatarUploadView and, through it, to
 * the view's UploadListener. The listener records each result as a path|url string. The test
 * reports a start, a success, and then a success with an empty file name. It idles the main looper
 * after each report, so the view's updates are applied before the third icon's visibility and the
 * recorded results are read.
 */
package com.pelrito.meet.biz.liv.usercenter.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The avatar upload's events, as the uploader reports them, reach the avatar view and its form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarUploadCallbackTest {

    @Test
    public void anUploadShowsProgressAndHandsPathAndFileNameToTheForm() {
        AvatarUploadView view = new AvatarUploadView(RuntimeEnvironment.getApplication(), null);
        List<String> results = new ArrayList<>();
        view.setCallback(new AvatarUploadView.UploadListener() {
            @Override
            public void onUploadResult(String path, String url) {
                results.add(path + "|" + url);
            }

            @Override
            public void onUploadCancelled() {
            }

            @Override
            public void onUploadRetry() {
            }
        });
        AvatarUploadCallback callback = new AvatarUploadCallback(view);

        callback.onUploadStart("/cache/avatar.jpg");
        // The view is read only after the main looper has run, since the callback's effects reach
        // the view there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getBinding().thirdIcon.getVisibility());

        callback.onUploaded("/cache/avatar.jpg", "avatar/42.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getBinding().thirdIcon.getVisibility());
        // Exactly one result, joined as path|url, shows the listener got the local path and the
        // server's file name.
        assertEquals(1, results.size());
        assertEquals("/cache/avatar.jpg|avatar/42.jpg", results.get(0));

        // The server gave no file name: the form hears nothing and the view goes back.
        callback.onUploaded("/cache/avatar.jpg", "");
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1: an empty file name is not passed to the listener, yet the icon
        // still returns to GONE.
        assertEquals(1, results.size());
        assertEquals(View.GONE, view.getBinding().thirdIcon.getVisibility());
    }
}
