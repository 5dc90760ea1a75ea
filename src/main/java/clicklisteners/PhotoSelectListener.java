package clicklisteners;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;

import java.util.ArrayList;
import java.util.List;

import picker.OnSelectListener;
import app.live.callbacks.CoinsInfo;

/**
 * Writes the price chosen in the picker back onto the photo upload view, so a later upload carries
 * it.
 */
public final class PhotoSelectListener implements OnSelectListener {

    public final PhotoUploadView view;
    public final List items;

    public PhotoSelectListener(PhotoUploadView view, ArrayList list) {
        this.view = view;
        items = list;
    }

    @Override
    public void onSelect(int i) {
        // Out-of-range indexes are ignored and the previous price is kept. Items must all be
        // CoinsInfo price options, or the cast throws.
        if (i >= 0 && i < items.size()) {
            view.uploadPosition = ((CoinsInfo) items.get(i)).getCoins();
        }
    }
}
