/*
 * Mutable holder for a video url and its md5 string, marked Keep so code shrinkers leave its
 * fields and accessors intact.
 */
package com.pelrito.meet.biz.live.bean;

@androidx.annotation.Keep
public final class AnimationVideo {
    private String md5;
    private String url;

    public final String getMd5() {
        return md5;
    }

    public final String getUrl() {
        return url;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
