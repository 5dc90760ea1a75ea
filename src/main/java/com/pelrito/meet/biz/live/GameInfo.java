/*
 * Describes one game entry: id, name, rule text, URL, icon, open type and an extra string, each
 * with a getter and setter. Every field starts null, so readers must handle absent values. The
 * class is Serializable, so an instance can be written as a whole.
 */
package com.pelrito.meet.biz.live;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
public final class GameInfo implements Serializable {
    private String ext;
    /**
     * Boxed, so a missing game id reads as null rather than 0.
     */
    private Integer gameId;
    private String gameName;
    private String gameRule;
    private String gameUrl;
    private String icon;
    /**
     * Stored as a free string; no allowed values are checked here.
     */
    private String openType;

    public final String getExt() {
        return this.ext;
    }

    public final Integer getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final String getGameRule() {
        return this.gameRule;
    }

    public final String getGameUrl() {
        return this.gameUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getOpenType() {
        return this.openType;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public final void setGameRule(String gameRule) {
        this.gameRule = gameRule;
    }

    public final void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setOpenType(String openType) {
        this.openType = openType;
    }
}
