/*
 * Shows time elapsed since startTime as text, refreshed once a second by TimeTicker reposting
 * itself on handler once tickRunnable has been posted. Each tick splits the elapsed milliseconds
 * into days, hours, minutes and seconds, padded to two digits, and shows mm:ss, adding hours when
 * they are nonzero or alwaysShowHour is set, and a day prefix once a day has passed. Detaching
 * drops every pending callback on handler and clears format.
 */
package com.pelrito.meet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class TimingView extends AppCompatTextView {

    public Handler handler;
    public boolean alwaysShowHour;
    public long startTime = System.currentTimeMillis();
    public String timeText = "00:00:00";
    public SimpleDateFormat format;

    public TimingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null == handler) {
            // new Handler() binds to the Looper of the constructing thread, normally the main
            // thread for views.
            handler = new Handler();
        }
        if (null == format) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
    }

    public void setAlwaysShowHour(boolean alwaysShowHour) {
        this.alwaysShowHour = alwaysShowHour;
    }

    private class TimeTicker implements Runnable {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            long startTimeLong = startTime;
            long endTimeLong = System.currentTimeMillis();
            long durationTime = endTimeLong - startTimeLong;
            // e.g. 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
            long day = durationTime / (24 * 60 * 60 * 1000);
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            long hour = (durationTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            long min = ((durationTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            String minStr = min < 10 ? "0" + min : String.valueOf(min);
            long s = (((durationTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            String ss = s < 10 ? "0" + s : String.valueOf(s);
            if ("0".equals(dayStr)) dayStr = "00";
            if ("0".equals(hourStr)) hourStr = "00";
            if ("0".equals(minStr)) minStr = "00";
            if ("0".equals(ss)) ss = "00";
            StringBuilder builder = new StringBuilder();
            // Without days, hours show only when nonzero or alwaysShowHour is set, e.g. 65 s shows
            // 01:05, or 00:01:05 with alwaysShowHour.
            if (!Objects.equals(dayStr, "00")) {
                builder.append(dayStr).append("").append(hourStr).append(":");;
            } else {
                if (!Objects.equals(hourStr, "00")) {
                    builder.append(hourStr).append(":");
                } else {
                    if (alwaysShowHour) {
                        builder.append("00:");
                    }
                }
            }
            timeText = builder.append(minStr).append(":").append(ss).toString();
        setText(timeText);
        // Reposts itself each second; onDetachedFromWindow is what stops it.
        handler.postDelayed(tickRunnable, 1000);
        }
    }

    public TimeTicker tickRunnable = new TimeTicker();

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes all callbacks and messages on this handler, including the ticker.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != format) {
            format = null;
        }
    }
}
