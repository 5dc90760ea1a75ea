/*
 * Holds one query user id behind a getter and setter and prints it through toString; @Keep keeps
 * the class from being removed by code shrinking.
 */
package com.pelrito.meet.biz.live;


import androidx.annotation.Keep;

import util.StringUtils;

import org.jetbrains.annotations.NotNull;

@Keep
public class LiveAdDataReg {
    @Override
    @NotNull
    public String toString() {
        // Passes the fixed prefix, the id (which may be null) and a closing parenthesis to
        // StringUtils.wrap and returns whatever text it yields.
        return StringUtils.wrap(new StringBuilder("LiveAdDataReg(queryUserId="), queryUserId, ')');
    }

    public final String getQueryUserId() {
        return this.queryUserId;
    }

    public final void setQueryUserId(String queryUserId) {
        this.queryUserId = queryUserId;
    }

    private String queryUserId;
}
