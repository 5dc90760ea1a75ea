package app.fastmatch;

/* Starts the match view once it has been laid out */
public final class FastMatchAnimStarter implements Runnable {
    public final FastMatchLayout layout;

    /**
     * Holds the layout so the start call can run later, after posting.
     */
    public FastMatchAnimStarter(FastMatchLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.binding.poplarView.startRipple();
    }
}
