package app.live;

import com.brirotec.android.model.JoyGameInfoModel;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;
import com.pelrito.meet.biz.live.SearchLiveRoomItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Events the live room screen reacts to. getUserLevel may return null when no level is known
 * for the user.
 */
public interface LiveRoomCallbacks {

    void dismissDialogs();

    void hideGiftPanel();

    void onGameInfoLoaded(@NotNull JoyGameInfoModel info);

    void onKickedOut();

    /**
     * position is the slot of the linked user in the channel.
     */
    void onLinkUserUpdated(String channelId, int position, LiveRoomMsgLinkDataUser user);

    /**
     * state is an int code for the microphone state.
     */
    void onMicStateChanged(int state);

    void onNetworkError();

    void onRoomClosed();

    void onRoomEnterComplete();

    void onRoomItemSelected(@NotNull SearchLiveRoomItem item);

    void onRoomLeft();

    void onRoomResume();

    void onTitleChanged(String title);

    void onUsersLoaded(@NotNull ArrayList<UserInfo> userList);

    void refreshAll();

    void showDorriDexPanel();

    Integer getUserLevel(@NotNull String userId);

    void hideLoading();

    void showLoading();

    // Taps on the room's system tips in the chat list (message types 201, 202 and 203); a screen
    // that has nothing to do for one keeps the default.

    default void onAvatarClick() {
    }

    default void onNicknameClick() {
    }

    default void onMessageClick() {
    }

    /** A tap on the game room's footer (its audience count). */
    default void onActionClick() {
    }

    /** A tap on the room's price icon (ivOne of the stream and game room layouts); no screen shows a price widget yet. */
    default void showPriceWidget() {
    }
}
