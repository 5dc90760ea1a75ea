package clicklisteners;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView;

import java.util.ArrayList;
import java.util.List;

import picker.OnSelectListener;
import app.live.callbacks.CoinsInfo;

/**
 * Same as the photo picker listener, but sets the price on the video upload view.
 */
public final class VideoSelectListener implements OnSelectListener {

    public final VideoUploadView view;
    public final List items;

    public VideoSelectListener(VideoUploadView videoUploadView, ArrayList list) {
        view = videoUploadView;
        items = list;
    }

    @Override
    public void onSelect(int i) {
        // An index outside the list leaves the current price as it is. Items are cast to
        // CoinsInfo price option.
        if (i >= 0 && i < items.size()) {
            view.setUploadStatus(((CoinsInfo) items.get(i)).getCoins());
        }
    }
}
