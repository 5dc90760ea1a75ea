/*
 * Serializable holder for six invitation texts: a popup title, content and bottom line, a share
 * message, and a tips title and content. Each starts as "", so getters return non-null strings
 * unless a setter stores null. @Keep keeps code shrinkers from renaming the fields.
 */
package com.pelrito.meet.biz.entity;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class UserInvitationData implements Serializable {
    private String popUpBottom = "";
    private String popUpContent = "";
    private String popUpTitle = "";
    private String shareContent = "";
    private String tipsContent = "";
    private String tipsTitle = "";

    public final String getPopUpBottom() {
        return this.popUpBottom;
    }

    public final String getPopUpContent() {
        return this.popUpContent;
    }

    public final String getPopUpTitle() {
        return this.popUpTitle;
    }

    public final String getShareContent() {
        return this.shareContent;
    }

    public final String getTipsContent() {
        return this.tipsContent;
    }

    public final String getTipsTitle() {
        return this.tipsTitle;
    }

    public final void setPopUpBottom(String str) {
        this.popUpBottom = str;
    }

    public final void setPopUpContent(String str) {
        this.popUpContent = str;
    }

    public final void setPopUpTitle(String str) {
        this.popUpTitle = str;
    }

    public final void setShareContent(String str) {
        this.shareContent = str;
    }

    public final void setTipsContent(String str) {
        this.tipsContent = str;
    }

    public final void setTipsTitle(String str) {
        this.tipsTitle = str;
    }
}
