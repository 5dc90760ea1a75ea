/*
 * Plain holder pairing a LuckyWin with a label, a detail text and a two-slot count array.
 */
package lucky;

import com.pelrito.meet.biz.live.LuckyWin;

import org.jetbrains.annotations.NotNull;

public final class LuckyInfo {

    public LuckyWin win;
    public String label;
    public String detail;
    @NotNull
    public int[] counts = new int[2];
}
