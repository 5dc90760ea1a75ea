/*
 * Events the try-another dialog raises: dismissal, the close action and a tapped recommend.
 */
package app.evaluation;

import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;

import app.base.BaseView;

public interface TryAnotherContract extends BaseView {
	void onDismiss();
	void onClose();
	void onRecommendClicked(Recommend recommend);
}
