// Stand-in for RongCloud IMKit's io.rong.imkit.manager.IUnReadMessageObserver (SDK not served).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
