/*
 * Plain holder that groups a calling screen's view, presenter and activity.
 */
package app.calling;

import com.pelrito.meet.biz.liv.calling.CallingActivity;

public final class CallingComponents {
    public CallingView view;
    public CallingPresenter presenter;
    public CallingActivity activity;
}
