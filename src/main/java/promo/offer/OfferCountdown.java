/*
 * Counts down an offer's remaining time once per second and pushes it to the
 * SpecialOfferController's listeners. Each tick splits the remaining milliseconds into hours,
 * minutes and seconds, stores them on the controller and sends a zero-padded text. On finish,
 * listeners get null with the finished flag, and the controller's offer and timer are cleared.
 */
package promo.offer;

import android.os.CountDownTimer;

/**
 * 控制特价显示
 * 促销倒计时
 */

public final class OfferCountdown extends CountDownTimer {

    public final SpecialOfferController controller;

    @Override
    public final void onFinish() {
        this.controller.notifyListeners(null, true);
        this.controller.offerInfo = null;
        // cancel is called on offerTimer directly, so the controller must have stored its timer
        // there before the countdown ends.
        this.controller.offerTimer.cancel();
        this.controller.offerTimer = null;
        this.controller.getClass();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.controller.getClass();
        SpecialOfferController current = this.controller;
        StringBuilder str = new StringBuilder();
        // Integer division truncates, so 1999 ms shows as 1 second.
        int totalSeconds = (int)(millisUntilFinished / 1000);
        current.remainSeconds = totalSeconds % 60;
        current.remainMinutes = totalSeconds / 60 % 60;
        // Example: 3725000 ms gives 3725 s, which is 5 seconds, 2 minutes and 1 hour, shown as
        // "01:02:05". Hours are not wrapped, so 100 hours print as "100".
        current.remainHours = totalSeconds / 3600;
        if (current.remainHours < 10) {
            str.append("0");
        }

        str.append(controller.remainHours).append(":");
        if (controller.remainMinutes < 10) {
            str.append("0");
        }

        str.append(controller.remainMinutes).append(":");
        if (controller.remainSeconds < 10) {
            str.append("0");
        }

        str.append(controller.remainSeconds);
        this.controller.notifyListeners(str.toString(), false);
    }

    public OfferCountdown(SpecialOfferController controller, long millisecond) {
        // The 1000 ms interval sets the tick rate over the given total.
        super(millisecond, 1000L);
        this.controller = controller;
    }
}
