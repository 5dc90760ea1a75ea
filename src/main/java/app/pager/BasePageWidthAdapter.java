package app.pager;

public abstract class BasePageWidthAdapter extends p1.a_2 {
    /**
     * Both methods return the superclass width. final stops subclasses from overriding them.
     */
    public final float getPageWidthAt(int i) {
        return super.getPageWidth(i);
    }

    @Override
    public final float getPageWidth(int i) {
        return super.getPageWidth(i);
    }
}
