package app.call.state;

public final class ResetRunnable implements Runnable {
    @Override
    public final void run() {
        // Clears the stored delayed task after dispatching, so a later schedule starts from null.
        WelroRoController.dispatch(false, 3);
        WelroRoController.delayedTask = null;
    }
}
