/*
 * Handles a user info server response. For kind 2, a response with a zero code and data pushes the
 * user's id, nickname and avatar into the RongIM user info cache and then into ChatManager's
 * cache; other kinds do nothing in accept. The class also acts as an ExoPlayer factory that
 * supplies one FLAC extractor.
 */
package app.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import app.chat2.ChatManager;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.network.BaseResponse;

import io.rong.imkit.RongIM;

import java.util.Objects;

public final class UserInfoCacheConsumer implements ExtractorsFactory, functions.ValueConsumer {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 2:
                BaseResponse response = (BaseResponse) obj;
                // A null response is ignored and nothing is cached.
                if (response != null) {
                    // A nonzero code or missing data counts as failure, and neither cache is
                    // touched.
                    if (response.getCode() != 0 || response.getData() == null) {
                        response.getMsg();
                    } else {
                        Objects.toString(response.getData());
                        // A null or empty avatar thumbnail URL leaves this as the empty string, so
                        // Uri.parse never receives null.
                        String str = "";
                        if (!TextUtils.isEmpty(((UserInfo) response.getData()).getAvatarThumbUrl())) {
                            str = ((UserInfo) response.getData()).getAvatarThumbUrl();
                        }
                        Uri uri = Uri.parse(str);
                        RongIM instance = RongIM.getInstance();
                        String userId = ((UserInfo) response.getData()).getUserId();
                        String nickname = ((UserInfo) response.getData()).getNickname();
                        // Builds RongIM's own UserInfo type, which is distinct from the app's
                        // entity of the same name.
                        instance.refreshUserInfoCache(
                                new io.rong.imlib.model.UserInfo(userId, nickname, uri));


                        // The app-side cache is updated only after RongIM's cache, using the same
                        // response data.
                        ChatManager.cacheUserInfo((UserInfo) response.getData());
                    }
                }
        }
    }

    public UserInfoCacheConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new array and FlacExtractor are built on each call.
        return new Extractor[] {new FlacExtractor()};
    }
}
