/*
 * Pager adapter over six fixed pages, each a text view labelled "0" to "5" with its own background
 * color. instantiateItem inflates a page, adds it to the container and returns the view itself as
 * the page key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view.
 */
package app.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavio.meet.R;
import com.pelrito.meet.base.BaseActivity;

import java.util.ArrayList;

public final class ColorPagerAdapter extends BasePageWidthAdapter {
    /**
     * Raw list; the casts in instantiateItem assume it holds only ColorItem entries.
     */
    public ArrayList items;
    public Context context;

    public static final class ColorItem {
        public String text;
        public int color;

        public ColorItem(String str, int i) {
            this.text = str;
            this.color = i;
        }
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The layout is inflated with a null parent and added afterwards, so layout params from
        // the layout's root are not applied against the container.
        View inflate = View.inflate(this.context, R.layout.lorsavio_live_room_item_pager, null);
        viewGroup.addView(inflate);
        // The id comes from the Facebook SDK's R class, so the page layout must define a view with
        // that id or setText fails on null.
        TextView textView = inflate.findViewById(com.facebook.R.id.text);
        textView.setText(((ColorItem) this.items.get(i)).text);
        textView.setBackgroundColor(((ColorItem) this.items.get(i)).color);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public ColorPagerAdapter(BaseActivity baseActivity) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        // Colors are fixed ARGB ints, one per label in list order.
        arrayList.add(new ColorItem("0", -16711936));
        this.items.add(new ColorItem("1", -16777216));
        this.items.add(new ColorItem("2", -16776961));
        this.items.add(new ColorItem("3", -65536));
        this.items.add(new ColorItem("4", -12303292));
        this.items.add(new ColorItem("5", -256));
        this.context = baseActivity;
    }
}
