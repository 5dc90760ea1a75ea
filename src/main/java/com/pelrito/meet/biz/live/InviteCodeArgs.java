/*
 * Wraps one invite code in an immutable object, since the field is final and set only by the
 * constructor.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class InviteCodeArgs {
    private final String inviteCode;

    public InviteCodeArgs(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final String getInviteCode() {
        return this.inviteCode;
    }
}
