/*
 * Follows AccountInfo to UserInfo to the user id and returns an empty string at the first null, so
 * callers never get null.
 */
package com.appsflyer.internal;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;

/** The signed-in user's id, for logs ("" when there is no account or user info). */
public final class m_2 {
    /**
     * The private constructor leaves only the static method to use.
     */
    private m_2() {
    }

    public static String a(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return "";
        }
        UserInfo userInfo = accountInfo.getUserInfo();
        if (userInfo == null || userInfo.getUserId() == null) {
            return "";
        }
        return userInfo.getUserId();
    }
}
