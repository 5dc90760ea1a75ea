/*
 * Shows one string at a time in a centered TextView and moves to the next every interval
 * milliseconds on the main thread. setData stores the array and resets the index; restartRotation
 * shuffles the array in place, shows the current index and schedules the ticker, which reschedules
 * itself until the view is detached. texts must be set before restartRotation or the ticker runs.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;

import app.common.RandomUtil;

public final class RollingTextView extends FrameLayout {

    public String[] texts;
    public long interval = 5000;
    public int index;
    public TextView textView;
    public Handler handler;
    public RollTicker rotateRunnable;

    private class RollTicker implements Runnable {
        @Override
        public void run() {
            // Wraps around, e.g. with 3 texts index goes 1, 2, 0, 1; an empty array makes the
            // modulo throw.
            index = (++index) % texts.length;
            if (index >= 0 && index < texts.length) {
                textView.setText(texts[index]);
            }
            // Reposts itself, so the text keeps changing until onDetachedFromWindow removes it.
            handler.postDelayed(rotateRunnable, interval);
        }
    }

    public RollingTextView(@NonNull Context context) {
        super(context);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        int padding = (int) getResources().getDimension(R.dimen.dimen_EJ4K6o_10dp);
        setPadding(padding, 0, padding, 0);
        addView(textView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        handler = new Handler(Looper.getMainLooper());
        rotateRunnable = new RollTicker();
    }

    public void setTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setData(String[] texts) {
        this.texts = texts;
        index = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(rotateRunnable);
    }

    public void restartRotation() {
        // 原地随机打乱文案顺序
        int length = texts.length;
        // Fisher-Yates shuffle: each step swaps a random slot of the unshuffled prefix with its
        // last slot, then shrinks the prefix by one.
        while (length > 0) {
            int swapIndex = RandomUtil.random.nextInt(length);
            length--;
            String s = texts[swapIndex];
            texts[swapIndex] = texts[length];
            texts[length] = s;
        }
        if (index >= 0 && index < texts.length) {
            textView.setText(texts[index]);
        }
        // Removing first leaves only one pending ticker even when this is called repeatedly.
        handler.removeCallbacks(rotateRunnable);
        handler.postDelayed(rotateRunnable, interval);
    }

}
