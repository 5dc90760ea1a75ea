/*
 * Serializable pair of a contribution count and a list of GuardianItem entries. The list is null
 * until set, and the getter returns the stored list itself, so a caller's changes to it show up
 * here.
 */
package com.pelrito.meet.biz.detail;

import java.io.Serializable;
import java.util.ArrayList;

import androidx.annotation.Keep;

@Keep
public final class Guardians implements Serializable {
    private int contribution;
    private ArrayList<GuardianItem> guardianData;

    public final int getContribution() {
        return this.contribution;
    }

    public final ArrayList<GuardianItem> getGuardianData() {
        return this.guardianData;
    }

    public final void setContribution(int i) {
        this.contribution = i;
    }

    public final void setGuardianData(ArrayList<GuardianItem> arrayList) {
        this.guardianData = arrayList;
    }
}
