/*
 * Carries one int selectIndex, 0 until set; the setter accepts any value, including negatives,
 * with no range check.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
/**
 * 开启礼物对话框请求
 */
public final class OpenGiftDialogReq {
    /**
     * @param selectIndex 选择下标
     */
    private int selectIndex;

    public final int getSelectIndex() {
        return this.selectIndex;
    }

    public final void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
