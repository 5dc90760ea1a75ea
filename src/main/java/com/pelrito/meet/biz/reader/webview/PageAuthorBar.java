/*
 * Plain data for an author bar: user id, avatar, nickname, follow status, height, and a string
 * tied to follow-button clicks.
 */
package com.pelrito.meet.biz.reader.webview;

import androidx.annotation.Keep;

@Keep
public class PageAuthorBar {

    public String userId;

    public String avatarUrl;

    public String nickName;

    public int followStatus;

    public int height;

    public PageAuthorBarEvents events;

    @Keep
    public class PageAuthorBarEvents {
        public String onFollowBtnClick;
    }
}
