/*
 * Mutable record of one user's profile and settings values, keyed by uid and handed to the
 * settings repository to store and fetch.
 */
package app.db;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public final class SettingsBundle {

    public String name;
    public String phone;
    public String company;
    public String website;
    public String jobTitle;
    public String region;
    public String city;
    public String email;
    public String tag;
    public String signature;
    public String avatarUrl;
    /**
     * Starts as an empty string rather than null, matching its non-null annotations.
     */
    @NonNull
    @NotNull
    public String uid = "";
    public Integer count;
    public Integer age;
    public Integer score;
    public Integer level;
    public Integer height;
    public Integer rank;
    /**
     * Defaults to 0, while every other Integer here starts null.
     */
    public Integer status = 0;
    public Integer year;
    public Integer month;
    public Integer day;
    public Integer hour;
    public Integer minute;
}
