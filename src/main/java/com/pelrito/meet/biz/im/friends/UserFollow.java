/*
 * Event payload for follow and special-follow changes: the target user id, the new follow state,
 * and a source tag such as FRIEND_LIST, which the presenter sets when it publishes on
 * followerStream.
 */
package com.pelrito.meet.biz.im.friends;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class UserFollow {
    @NotNull
    private static final String CONVERSATION = "conversation";
    @NotNull
    public static final String FRIEND_LIST = "friend_list";
    @NotNull
    public static final FromHolder From = new FromHolder();
    private boolean follow;
    /**
     * Id and source start as empty strings, so they are never null unless a setter is given null.
     */
    private String userId = "";
    private String from = "";

    public static final class FromHolder {
    }

    public final boolean getFollow() {
        return this.follow;
    }
    public final String getFrom() {
        return this.from;
    }
    public final String getUserId() {
        return this.userId;
    }
    public final void setFollow(boolean follow) {
        this.follow = follow;
    }


    public final void setFrom(String from) {
        this.from = from;
    }


    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
