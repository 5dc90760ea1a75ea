/*
 * Two strings that are set only in the constructor and read through getters; there are no setters.
 */
package com.brirotec.android.model;

/** One game of the game panel: its name and the icon shown on its row. */
public class JoyGameInfoModel {
    private String gameName;
    private String iconUrl;

    public JoyGameInfoModel(String gameName, String iconUrl) {
        this.gameName = gameName;
        this.iconUrl = iconUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
