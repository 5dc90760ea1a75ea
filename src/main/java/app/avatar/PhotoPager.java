/*
 * Runs a pager of photo views, with one page per string in urls. Pages are reused: destroyItem
 * parks a removed view in recycledViews, and instantiateItem takes a view from there before it
 * builds a new one. An image loads only when its page becomes the primary item, and that step also
 * rewrites the title as a position counter. The owner must set urls, activity and binding before
 * the pager asks for pages.
 */
package app.avatar;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.databinding.PagerFrameBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.image.SingleUrlImagePagerActivity;
import com.pelrito.meet.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PhotoPager   {

  public ArrayList<String> urls;
  public SingleUrlImagePagerActivity activity;
  public PagerFrameBinding binding;
  public LinkedList<PhotoView> recycledViews = new LinkedList<>();
  public PagerAdapter adapter = new PagerAdapter() {
    @Override
    public int getCount() {
      // A null url list counts as zero pages, so the pager shows nothing until urls is set.
      return PhotoPager.this.urls == null?0:PhotoPager.this.urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      PhotoView photoView;
      // A reused view still shows its last image until setPrimaryItem loads the one for this
      // position.
      if(PhotoPager.this.recycledViews.size() > 0) {
        photoView = (PhotoView)PhotoPager.this.recycledViews.remove();
      } else {
        photoView = new PhotoView(PhotoPager.this.activity, (AttributeSet)null);
      }

      container.addView(photoView);
      return photoView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      PhotoView photoView = (PhotoView)object;
      String url = (String)PhotoPager.this.urls.get(position);
      // Strings that start with "http" are wrapped in OssImageUrl before Glide loads them; any
      // other string goes to Glide as given.
      if(url.startsWith("http")) {
        com.bumptech.glide.Glide.with(PhotoPager.this.activity).load(TextUtils.isEmpty(url)?"":new OssImageUrl(url)).placeholder(R.drawable._bg_app_icon_grep).into(photoView);
      } else {
        com.bumptech.glide.Glide.with(PhotoPager.this.activity).load(url).placeholder(R.drawable._bg_app_icon_grep).into(photoView);
      }

      // Integer addition happens before the string concatenation, so position 0 of 5 urls gives "1
      // | 5".
      String title = position + 1 + " | " + PhotoPager.this.urls.size();
      PhotoPager.this.binding.titleText.setText(title);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      PhotoView photoView = (PhotoView)object;
      container.removeView(photoView);
      // remove() takes views from the head and add appends them at the tail, so parked views are
      // reused oldest first.
      PhotoPager.this.recycledViews.add(photoView);
    }
  };
}
