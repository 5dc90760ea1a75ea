package app.evaluation;

import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;

import mvp.BaseView;

/**
 * Events from the try-another dialog back to its presenter.
 */
public interface TryAnotherContract extends BaseView {
	void onDismiss();
	void onClose();
	void onRecommendClicked(Recommend recommend);
}
