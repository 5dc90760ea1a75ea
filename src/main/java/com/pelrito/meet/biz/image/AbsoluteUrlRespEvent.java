/*
 * Immutable event pairing a success flag with a response whose payload is a list of UserOssAvatar
 * entries; both are set once in the constructor and only read through the getters.
 */
package com.pelrito.meet.biz.image;

import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar;
import com.pelrito.meet.network.BaseResponse;

import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
public final class AbsoluteUrlRespEvent {
    private final BaseResponse<ArrayList<UserOssAvatar>> resp;
    private final boolean success;

    public AbsoluteUrlRespEvent(boolean success, BaseResponse<ArrayList<UserOssAvatar>> resp) {
        this.success = success;
        this.resp = resp;
    }

    public final BaseResponse<ArrayList<UserOssAvatar>> getResp() {
        return this.resp;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
