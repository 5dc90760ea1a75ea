/*
 * Banner adapter in which each page shows one drawable. A holder is inflated per page from a small
 * layout, and binding sets that page's drawable as the image view's background.
 */
package biz.synerel.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * <ul>
 * VIP页面Banner适配器
 * </ul>
 */
public final class BannerImageAdapter extends BannerAdapter<Drawable, BannerImageAdapter.ImageViewHolder> {
    public BannerImageAdapter(ArrayList<Drawable> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML, so they are
        // set by hand on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._banner_sub_layout, null);
        // Each page fills the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindView(ImageViewHolder holder, Drawable data, int position, int size) {
        // Set as a background, the drawable is stretched to the view's bounds instead of being
        // scaled by the image view's scale type.
        holder.imageView.setBackground(data);
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_iv);
        }
    }
}
