package com.pelrito.meet.biz.live;

import v6.a_2;

/**
 * Immutable wrapper for an invite code.
 */
@a_2
public final class InviteCodeArgs {
    private final String inviteCode;

    public InviteCodeArgs(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final String getInviteCode() {
        return this.inviteCode;
    }
}
