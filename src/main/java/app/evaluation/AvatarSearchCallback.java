/*
 * Handles the reply to the avatar lookup that RecommendCallback sends for a recommend list. On
 * success it updates each recommend's avatar and then hands the list to the dialog on the main
 * thread. Any other non-null reply, including code 0 with no data, sets the presenter's netError,
 * logs the code and still hands over the list unchanged. A network error logs its message and
 * hands the list over as well; a null reply does nothing.
 */
package app.evaluation;

import android.text.TextUtils;

import com.pelrito.meet.biz.liv.evaluation.mvp.Recommend;
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar;
import com.pelrito.meet.network.BaseResponse;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.TryAnotehrEventLog;

import app.analytics.EventType;
import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AvatarSearchCallback extends BaseResponseHandler {

	public final TryAnotherPresenter presenter;
	/**
	 * The same list the caller passed in; it is changed in place and then published to the dialog.
	 */
	public final List recommends;

	@Override
	public final void onResponse(Object resp) {
		BaseResponse baseResponse = (BaseResponse) resp;
		super.onResponse(baseResponse);

		if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
			ArrayList<UserOssAvatar> avatars = (ArrayList<UserOssAvatar>) baseResponse.getData();
			if (avatars != null) {
				// Replace each recommend's avatar with its resolved remote url
				HashMap<Object, UserOssAvatar> avatarMap = new HashMap<>();
				// Keyed by user id, so when ids repeat the later entry wins. Entries missing
				// either the avatar or the remote url are skipped and cannot override anything.
				for (UserOssAvatar avatar : avatars) {
					if (!TextUtils.isEmpty(avatar.getAvatar()) && !TextUtils.isEmpty(avatar.getRemoteUrl())) {
						avatarMap.put(avatar.getUserId(), avatar);
					}
				}
				for (Recommend recommend : (List<Recommend>) recommends) {
					UserOssAvatar avatar = avatarMap.get(recommend.getBroadcasterId());
					// A recommend with no matching entry keeps the avatar it already had.
					if (avatar == null) continue;
					recommend.setAvatar(avatar.getRemoteUrl());
				}
			}
			// Posted to the main thread so the dialog's field is written on the UI thread.
			AndroidSchedulers.mainThread().scheduleDirect(() -> { ((TryAnotherDialog) presenter.view).recommends = recommends; });
		} else if (baseResponse != null) {
			// With this flag set, the presenter's onDismiss reports net_error unless the close
			// button was used.
			presenter.netError = true;
			LogServer.instance.logByType(
					EventType.TryAnotherCallEvent,
					new TryAnotehrEventLog(
							"user_avatar_search_sys_error",
							"" + baseResponse.getCode()
					)
			);
			AndroidSchedulers.mainThread().scheduleDirect(() -> { ((TryAnotherDialog) presenter.view).recommends = recommends; });
		}
	}

	@Override
	public final void onError(@NotNull Throwable err) {
		super.onError(err);
		LogServer.instance.logByType(
				EventType.TryAnotherCallEvent,
				new TryAnotehrEventLog(
						"user_avatar_search_net_error",
						"" + err.getMessage()
				)
		);
		AndroidSchedulers.mainThread().scheduleDirect(() -> { ((TryAnotherDialog) presenter.view).recommends = recommends; });
	}

	public AvatarSearchCallback(TryAnotherPresenter param, ArrayList param2) {
		super();
		presenter = param;
		recommends = param2;
	}
}
