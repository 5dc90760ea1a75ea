/*
 * Declares the callbacks a screen receives: start, resume, pause and destroy, state changes, touch
 * events and requests carrying an animation config.
 */
package app.ui;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

import anim.AnimConfig;

public interface ScreenCallback
{
    void onStateChanged(int state);

    void onResume();

    void onPause();

    boolean onTouchEvent(@NotNull MotionEvent ev);

    int handleRequest(@NotNull AnimConfig config);

    void onDestroy();

    void onStart();
}
