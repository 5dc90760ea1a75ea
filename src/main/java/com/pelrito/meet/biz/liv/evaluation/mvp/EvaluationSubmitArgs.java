/*
 * Carries one call rating for submission: the channel name (default empty), a score (default 1)
 * and a list of tags that stays null until setTags is called. @Keep keeps its member names through
 * code shrinking.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class EvaluationSubmitArgs {
    private String channelName = "";
    private Integer score = Integer.valueOf(1);
    private List<String> tags;

    public final String getChannelName() {
        return this.channelName;
    }

    public final Integer getScore() {
        return this.score;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setScore(Integer score) {
        this.score = score;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }
}
