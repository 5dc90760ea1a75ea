package app.call.state;

public final class ResetRunnable implements Runnable {
    @Override
    public final void run() {
        // Closes the float's call without a second hang-up request.
        WelroRoController.INSTANCE.hangupVideoCall(false, false);
    }
}
