// Stand-in for RongCloud IMKit's io.rong.imkit.model.UnreadRemindType (SDK not served).
package io.rong.imkit.model;

public enum UnreadRemindType {
    NO_REMIND, REMIND_WITH_COUNTING, REMIND_ONLY
}
