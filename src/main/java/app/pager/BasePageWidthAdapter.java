/*
 * PagerAdapter base that keeps the default page width and also returns it through getPageWidthAt.
 * Both methods are final.
 */
package app.pager;

public abstract class BasePageWidthAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final float getPageWidthAt(int i) {
        return super.getPageWidth(i);
    }

    @Override
    public final float getPageWidth(int i) {
        return super.getPageWidth(i);
    }
}
