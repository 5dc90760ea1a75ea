/*
 * A plain holder that its activity fills in. The adapter reads images on every call, so a new list
 * takes effect only after notifyDataSetChanged.
 */
package pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.PagerFrameBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * State of the full-screen image pager: its activity, binding and image urls, and the adapter that
 * shows one image a page.
 */
public final class PagerState {
    public Activity activity;
    public PagerFrameBinding binding;
    public ArrayList<String> images;
    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // A null list counts as zero pages instead of failing.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself: instantiateItem returns it and
            // destroyItem removes it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the image into the view asynchronously, and FIT_CENTER shows the whole
            // image without cropping or distortion.
            Glide.with(image).load(images.get(position)).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view frees any page the pager drops from its offscreen window.
            container.removeView((View) object);
        }
    };
}
