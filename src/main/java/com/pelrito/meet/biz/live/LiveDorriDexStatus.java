/*
 * Pairs a status string with a list of notices; the list is stored and returned by reference, so
 * edits through getContentObj() change this object's content.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveDorriDexStatus {

    private List<LiveDorriDexNotice> contentObj;
    private String status;

    public final List<LiveDorriDexNotice> getContentObj() {
        return this.contentObj;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setContentObj(List<LiveDorriDexNotice> contentObj) {
        this.contentObj = contentObj;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
