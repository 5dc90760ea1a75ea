/*
 * Receives the recommend list for the try-another dialog. It builds one avatar lookup request from
 * each entry that has an avatar map path and sends them with SocialApi.submitMediaList, with
 * AvatarSearchCallback taking the reply. On a null response, a non-zero code or missing data, it
 * logs where it can, sets the presenter's netError and closes the dialog. A network error is
 * logged and a RunnableTask is then scheduled on the main thread.
 */
package app.evaluation;

import android.text.TextUtils;

import app.analytics.EventType;
import app.calling.RunnableTask;
import app.network2.BaseResponseHandler;
import app.network2.SocialApi;
import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest;
import com.pelrito.meet.network.BaseResponse;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.TryAnotehrEventLog;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class RecommendCallback extends BaseResponseHandler {
	public final TryAnotherPresenter presenter;

	@Override
	public final void onResponse(Object resp) {
		BaseResponse baseResponse = (BaseResponse) resp;
		super.onResponse(baseResponse);

		if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
			final ArrayList<Recommend> recommends = (ArrayList<Recommend>) baseResponse.getData();

			if (recommends != null) {
				TryAnotherPresenter p = presenter;
				ArrayList<UserOssAvatarRequest> items = new ArrayList<>();

				for (Recommend r : recommends) {
					// Entries without a path are left out of the request but stay in the list, so
					// they keep their current avatar. For example, 3 recommends with one missing a
					// path give 2 requests.
					if (TextUtils.isEmpty(r.getAvatarMapPath())) continue;
					items.add(new UserOssAvatarRequest(r.getAvatarMapPath(), r.getBroadcasterId()));
				}

				SocialApi.submitMediaList(
						items,
						new AvatarSearchCallback(p, recommends)
				);
				// Returning here keeps a successful submit away from the failure handling below,
				// which every other path reaches.
				return;
			} else {
				LogServer.instance.logByType(
						EventType.TryAnotherCallEvent,
						new TryAnotehrEventLog(
								"get_recommend_empty",
								""
						)
				);
			}
		} else if (baseResponse != null) {
			LogServer.instance.logByType(
					EventType.TryAnotherCallEvent,
					new TryAnotehrEventLog(
							"get_recommend_sys_error",
							"" + baseResponse.getCode()
					)
			);
		}

		// A null response lands here too, with nothing logged, since neither branch above matches
		// it.
		presenter.netError = true;
		((TryAnotherDialog) presenter.view).dismiss();
	}

	@Override
	public final void onError(@NotNull Throwable err) {
		super.onError(err);
		LogServer.instance.logByType(
				EventType.TryAnotherCallEvent,
				new TryAnotehrEventLog(
						"get_recommend_net_error",
						"" + err.getMessage()
				)
		);
		AndroidSchedulers.mainThread().scheduleDirect(new RunnableTask(this, 1));
	}

	public RecommendCallback(TryAnotherPresenter param) {
		super();
		presenter = param;
	}
}
