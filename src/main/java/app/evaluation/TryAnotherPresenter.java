/*
 * Handles the try-another dialog's events. A tapped recommend opens that broadcaster's detail and
 * closes the dialog. The close action sets closedByButton and closes it. On dismissal, one close
 * event is logged whose reason comes from the two flags.
 */
package app.evaluation;

import android.text.TextUtils;

import app.analytics.EventType;
import app.click2.DetailRouter;
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.TryAnotehrEventLog;

public final class TryAnotherPresenter implements TryAnotherContract {

	public final String callId;
	public String callerName;
	public final TryAnotherView view;
	public boolean closedByButton;
	public boolean netError;

	public TryAnotherPresenter(TryAnotherDialog v, String id, String callerName) {
		super();
		callId = id;
		this.callerName = callerName;
		// A null or empty name falls back to "Callee", and the dialog gets the same resolved
		// value.
		if (TextUtils.isEmpty(callerName)) {
			this.callerName = "Callee";
		}
		view = v;
		v.callerName = this.callerName;
	}

	@Override
	public final void onDismiss() {
		// The button flag takes precedence over netError; when neither is set, the close is logged
		// as back_key.
		if (closedByButton) {
			LogServer.instance.logByType(
					EventType.TryAnotherCallEvent,
					new TryAnotehrEventLog(
							"close",
							"button"
					)
			);
		} else if (netError) {
			LogServer.instance.logByType(
					EventType.TryAnotherCallEvent,
					new TryAnotehrEventLog(
							"close",
							"net_error"
					)
			);
		} else {
			LogServer.instance.logByType(
					EventType.TryAnotherCallEvent,
					new TryAnotehrEventLog(
							"close",
							"back_key"
					)
			);
		}
	}

	@Override
	public final void onRecommendClicked(Recommend recommend) {
		// Navigation starts before the dialog's activity is finished.
		DetailRouter.DetailNavigator.INSTANCE.openDetail(recommend.getBroadcasterId());
		((TryAnotherDialog) view).dismiss();
	}

	@Override
	public final void onClose() {
		closedByButton = true;
		((TryAnotherDialog) view).dismiss();
	}

}
