/*
 * Holds one static subject of OpenGiftDialogReq values, shared by all code that references this
 * class.
 */
package app.live;

import com.pelrito.meet.biz.live.OpenGiftDialogReq;

import org.jetbrains.annotations.NotNull;

import app.security.SecurityLevelKt;

public final class OpenGiftDialogSubjects {
    @NotNull
    public static final relay.Subject<OpenGiftDialogReq> subject = SecurityLevelKt.createHolder("create<OpenGiftDialogReq>()");
}
