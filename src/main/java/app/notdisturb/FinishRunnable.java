/*
 * Finishes the activity of the presenter reached through the given holder, looked up only when the
 * runnable runs.
 */
package app.notdisturb;

public final class FinishRunnable implements Runnable {

    public final NotDisturbPresenter.Holder activity;

    public FinishRunnable(NotDisturbPresenter.Holder activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getPresenter().getActivity().finish();
    }
}
