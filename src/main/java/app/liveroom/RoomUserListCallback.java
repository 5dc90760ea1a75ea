/*
 * Turns a channel status reply into UserInfo objects for the presenter. Only a code of 0 with a
 * non-null data list is used. Each RoomUserInfo is copied into a new UserInfo, with defaults for a
 * missing gender or age. The built list and the reported total then go to updateRoomStats.
 */
package app.liveroom;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.RoomUserInfo;
import com.pelrito.meet.biz.live.RoomUserList;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import app.network2.BaseResponseHandler;

public final class RoomUserListCallback extends BaseResponseHandler {
    public final LiveRoomPresenter owner;

    @Override
    public final void onResponse(Object object) {
        BaseResponse response = (BaseResponse) object;
        // Any other code, a null response, or missing data is ignored silently, so the presenter
        // keeps its previous stats. The base handler is not called here.
        if (response != null && response.getCode() == 0) {
            RoomUserList roomUserList = (RoomUserList) response.getData();
            if (roomUserList != null) {
                List<RoomUserInfo> list = roomUserList.getList();
                if (list != null) {
                    LiveRoomPresenter presenter = owner;
                    // A fresh list is built each time, so the presenter receives a new object
                    // rather than the response's list.
                    ArrayList list2 = new ArrayList();
                    for (RoomUserInfo roomUserInfo : list) {
                        String userId = roomUserInfo.getUserId();
                        Integer genderValue = roomUserInfo.getGender();
                        // A missing gender becomes 1 and a missing age becomes 24; the other
                        // fields are passed through and may be null.
                        int gender = genderValue != null ? genderValue : 1;
                        String avatar = roomUserInfo.getAvatar();
                        // The same avatar value fills both the avatar and avatarUrl constructor
                        // parameters.
                        String avatarUrl = roomUserInfo.getAvatar();
                        String nickname = roomUserInfo.getNickname();
                        Integer userType = roomUserInfo.getUserType();
                        String country = roomUserInfo.getCountry();
                        Integer ageValue = roomUserInfo.getAge();
                        int age = ageValue != null ? ageValue : 24;
                        String avatarThumbUrl = roomUserInfo.getAvatarThumbUrl();
                        UserInfo userInfo = new UserInfo(
                                userId, gender, age, userType, country, nickname, avatar, avatarUrl, avatarThumbUrl, false);
                        userInfo.setAvatarThumbUrl(roomUserInfo.getAvatarThumbUrl());
                        // Rank is not a constructor parameter, so it is copied with a setter.
                        userInfo.setRank(roomUserInfo.getRank());
                        list2.add(userInfo);
                    }

                    RoomUserList roomUserList2 = (RoomUserList) response.getData();
                    // A null total becomes 0 and is widened to long for updateRoomStats.
                    Integer totalValue = roomUserList2 != null ? roomUserList2.getTotal() : null;
                    int total = totalValue != null ? totalValue : 0;
                    presenter.updateRoomStats(list2, (long) total);
                }
            }
        }
    }

    public RoomUserListCallback(LiveRoomPresenter presenter) {
        super();
        owner = presenter;
    }
}
